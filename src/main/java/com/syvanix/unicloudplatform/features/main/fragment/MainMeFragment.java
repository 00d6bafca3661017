/*
 * Shows the signed-in user's profile header and a list of their apps grouped under title rows.
 * Both requests are sent to MainMePresenter from fetchData, from pull-to-refresh, and from the
 * LoginEvent and UserInfoEvent subscribers. Results come back through the IMainMeView callbacks,
 * which fill the header and the app list. Login state is judged by whether the TOKEN preference is
 * empty. Without a token, app and header clicks post LogoutEvent and open the login route instead
 * of acting. meAppsEntities is the one list shared with the adapter, rebuilt in place on every
 * successful apps load.
 */
package com.syvanix.unicloudplatform.features.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpFragment;
import com.syvanix.unicloudplatform.bridge.H5SkipInterceptor;
import com.syvanix.unicloudplatform.events.LoginEvent;
import com.syvanix.unicloudplatform.events.LogoutEvent;
import com.syvanix.unicloudplatform.events.UserInfoEvent;
import com.syvanix.unicloudplatform.features.main.fragment.presenter.MainMePresenter;
import com.syvanix.unicloudplatform.features.main.fragment.view.IMainMeView;
import com.syvanix.unicloudplatform.features.setting.adapter.MainMeAadpter;
import com.syvanix.unicloudplatform.features.setting.model.MainMeAppsEntity;
import com.syvanix.unicloudplatform.jpush.JpushAliasHelper;
import com.syvanix.unicloudplatform.utils.GlideRoundTransform;
import com.syvanix.unicloudplatform.utils.StringUtils;
import com.syvanix.unicloudplatform.view.CustomToast;
import com.syvanix.unicloudplatform.view.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MainMeFragment extends BaseMvpFragment<IMainMeView, MainMePresenter> implements IMainMeView {

    /**
     * The adapter is given this same instance, and onGetAppsSuccess clears and refills it rather
     * than reassigning it. The click listener also indexes into it, so replacing the reference
     * would leave the adapter and the listener reading a stale list.
     */
    private List<MainMeAppsEntity> meAppsEntities = new ArrayList<>();
    private MainMeAadpter mainMeAadpter;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;//头部标题

    //空布局
    private EmptyViewUtils mEmptyViewUtils;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    ImageView ivHeader;
    TextView tvName;
    TextView tvTip;
    RelativeLayout rlInfo;

    @Override
    public MainMePresenter createPresenter() {
        return new MainMePresenter();
    }

    public static MainMeFragment newInstance(String param) {

        Bundle args = new Bundle();
        MainMeFragment fragment = new MainMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_me;
    }

    @Override
    protected void fetchData() {
        // A fresh request entity is built with no fields set. The same pattern repeats in every
        // place that reloads user info.
        UserInfoRequestEntity entity = new UserInfoRequestEntity();
        getPresenter().getUserInfo(entity);
        getPresenter().getUserApps();

    }

    @Override
    protected boolean forceFetchData() {
        return true;
    }

    @Override
    protected void initialize() {
        tvTitle.setText("我的");
        tvTitle.setTextColor(Color.parseColor("#FF333333"));

        // Provides the view the adapter shows when meAppsEntities is empty.
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainMeAadpter = new MainMeAadpter(getActivity(), meAppsEntities);
        recyclerView.setAdapter(mainMeAadpter);

        // The header is inflated without a parent and handed to the adapter, which places it above
        // the app rows. Its child views are looked up afterwards by initHeader.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_header, null);
        mainMeAadpter.addHeaderView(view);
        mainMeAadpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // TextUtils.isEmpty treats a null token the same as an empty one. Posting
                // LogoutEvent leads to the logout subscriber below, which resets the header to its
                // logged-out look before the login screen opens.
                if (TextUtils.isEmpty(PreferenceUtils.getString("TOKEN"))) {
                    EventBus.getDefault().post(new LogoutEvent());
                    ARouter.getInstance().build("/ui/login").navigation();
                    return;
                }
                new H5SkipInterceptor(getActivity()).interceptor(meAppsEntities.get(position));

            }
        });
        // Keeps the profile header on screen together with the empty view when no apps are loaded.
        mainMeAadpter.setHeaderAndEmpty(true);
        mainMeAadpter.setEmptyView(mEmptyViewUtils.getEmptyView());
        initHeader(view);

        initUI();
        // The cached user info is shown straight away only when a token exists and PersonInfoUtil
        // returns non-null. Otherwise the header shows the logged-out state until
        // getUserInfoSuccess replaces it.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("TOKEN")) && PersonInfoUtil.getUserInfo() != null) {
            setUserData(PersonInfoUtil.getUserInfo());
        } else {
            initUserData();
        }

        // Pull-to-refresh repeats both requests. The refresh indicator is finished when the apps
        // request ends, in onGetAppsSuccess or onGetAppsFailed.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                UserInfoRequestEntity entity = new UserInfoRequestEntity();
                getPresenter().getUserInfo(entity);
                getPresenter().getUserApps();
            }
        });


    }

    /**
     * Runs on the main thread because it changes header views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent event) {
        initUserData();
    }

    /**
     * After login, both requests are repeated so the header and app list reflect the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEvent event) {
        UserInfoRequestEntity entity = new UserInfoRequestEntity();
        getPresenter().getUserInfo(entity);
        getPresenter().getUserApps();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(UserInfoEvent userInfoEvent) {
        UserInfoRequestEntity entity = new UserInfoRequestEntity();
        getPresenter().getUserInfo(entity);
        getPresenter().getUserApps();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Must run before initUI, setUserData or initUserData, since all of them use these fields.
     */
    private void initHeader(View view) {
        ivHeader = view.findViewById(R.id.iv_header);
        tvName = view.findViewById(R.id.tv_name);
        tvTip = view.findViewById(R.id.tv_tip);
        rlInfo = view.findViewById(R.id.rl_info);
    }

    /**
     * Only rl_info is registered, so it is the only view that reaches dealClickAction.
     */
    private void initUI() {
        setSomeOnClickListeners(rlInfo);
    }

    @Override
    protected void dealClickAction(View view) {
        // The token check comes before the switch, so a logged-out user is sent to login whichever
        // registered view was tapped.
        if (TextUtils.isEmpty(PreferenceUtils.getString("TOKEN"))) {
            EventBus.getDefault().post(new LogoutEvent());
            ARouter.getInstance().build("/ui/login").navigation();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_info:
                ARouter.getInstance().build("/ui/account").navigation();
                break;
        }
    }

    //设置没有登录的情况
    private void initUserData() {
        // The logged-out icon is used both as the source and as the error fallback, with
        // GlideRoundTransform given 180 to round the avatar.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(getActivity(), 180))
                .error(R.mipmap.ic_unlogin);
        Glide.with(this).load(R.mipmap.ic_unlogin)
                .apply(requestOptions).into(ivHeader);

        tvName.setText("未登录");
        tvTip.setText("请点击登录");

    }

    //设置用户信息
    private void setUserData(UserInfoResponseEntiy entiy) {
        // The mobile number passes through StringUtils.normalReplaceWithStar before display. The
        // avatar URL from getHeadImg falls back to ic_login_default while loading and on error.
        tvName.setText(entiy.getNickname());
        tvTip.setText(StringUtils.normalReplaceWithStar(entiy.getMobile()));
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_login_default)
                .transform(new GlideRoundTransform(getActivity(), 180))
                .error(R.mipmap.ic_login_default);
        Glide.with(this).load(entiy.getHeadImg())
                .apply(requestOptions).into(ivHeader);
    }

    @Override
    public void getUserInfoSuccess(UserInfoResponseEntiy userInfoEntiy) {
        // The JPush alias is set on every successful user info load, before the header is updated.
        JpushAliasHelper.setAlias(getActivity());
        setUserData(userInfoEntiy);

    }

    @Override
    public void getUserInfoFailed(String msg) {

    }

    @Override
    public void onNetError() {

    }


    @Override
    public void onFialed(String message) {
        // Shows the given message as a toast.
        CustomToast.showToast(getActivity(), message);
    }

    @Override
    public void onGetAppsFailed() {
        // Apps failure still ends the pull-to-refresh animation. Nothing on the user info path
        // does this.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onGetAppsSuccess(List<MineAppsResponseEntity> homeShowAppsEntitiyList) {
        refreshLayout.finishRefresh();
        // The rows are rebuilt from scratch each time. For example, two groups holding 3 and 2
        // apps become 7 rows: title, 3 apps, title, 2 apps. An empty result leaves the list empty,
        // so the adapter shows the empty view.
        meAppsEntities.clear();

        for (int i = 0; i < homeShowAppsEntitiyList.size(); i++) {
            //添加标题的位置
            MainMeAppsEntity titleEntity = new MainMeAppsEntity();
            // A title row carries only its item type; no group data is copied into it.
            titleEntity.setItemType(MainMeAppsEntity.LAYOUT_VIEW);
            meAppsEntities.add(titleEntity);

            //添加title下面的图标
            for (MineAppsResponseEntity.AppListBean appListBean : homeShowAppsEntitiyList.get(i).getAppList()) {
                MainMeAppsEntity appEntity = new MainMeAppsEntity().changeEntity(appListBean);
                appEntity.setItemType(MainMeAppsEntity.LAYOUT_NORMAL);
                meAppsEntities.add(appEntity);
            }

        }
        // The whole list was replaced, so the adapter is told about every row at once rather than
        // about individual changes.
        mainMeAadpter.notifyDataSetChanged();
    }
}
