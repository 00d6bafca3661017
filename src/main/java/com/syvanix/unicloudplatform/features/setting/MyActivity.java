/*
 * Shows the user's avatar, nickname and phone in a list header above a flat list of apps grouped
 * under section title rows. Setup, pull-to-refresh, LoginEvent and UserInfoEvent each ask the
 * presenter for user info and for the app list. The success callbacks redraw the header and
 * rebuild the shared list in place. A stored "TOKEN" preference gates taps: when it is empty, a
 * LogoutEvent is posted and the login route is opened. Because this activity also finishes on
 * LogoutEvent, such a tap closes this screen as well, once the activity is registered on the bus.
 */
package com.syvanix.unicloudplatform.features.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpActivity;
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

@Route(path = "/ui/my")
public class MyActivity extends BaseMvpActivity<IMainMeView, MainMePresenter> implements IMainMeView {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ImageView ivHeader;
    TextView tvName;
    TextView tvTip;
    RelativeLayout rlInfo;

    private long mCurrentTime = 0;
    int mDistance = 0;
    int maxDistance = 210;

    private EmptyViewUtils mEmptyViewUtils;

    private MainMeAadpter mainMeAadpter;
    /**
     * Handed to the adapter when it is built, and afterwards only cleared and refilled, never
     * reassigned, so the adapter and onGetAppsSuccess work on the same list instance.
     */
    private List<MainMeAppsEntity> meAppsEntities = new ArrayList<>();

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("我的");
        getToolbarHelper().enableBack(this);
        maxDistance = DeviceUtils.dp2px(this, 200);
        mEmptyViewUtils = new EmptyViewUtils(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyActivity.this));
        mainMeAadpter = new MainMeAadpter(this, meAppsEntities);
        recyclerView.setAdapter(mainMeAadpter);
        // Inflated with no parent and added as the adapter's header, so initHeader has to find its
        // views through this header view rather than through the activity.
        View headerView = LayoutInflater.from(MyActivity.this).inflate(R.layout.layout_my_header, null);
        mainMeAadpter.addHeaderView(headerView);
        //非token 界面点击弹到登錄頁
        mainMeAadpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty or absent token counts as logged out, so the item is not opened and the
                // user is sent to the login route instead.
                if (TextUtils.isEmpty(PreferenceUtils.getString("TOKEN"))) {
                    EventBus.getDefault().post(new LogoutEvent());
                    ARouter.getInstance().build("/ui/login").navigation();
                } else {
                    new H5SkipInterceptor(MyActivity.this).interceptor(meAppsEntities.get(position));
                }
            }
        });
        // Keeps the header visible while the list is empty, so the avatar row and the empty view
        // show together before any apps arrive or when none are returned.
        mainMeAadpter.setHeaderAndEmpty(true);
        mainMeAadpter.setEmptyView(mEmptyViewUtils.getEmptyView());
        // Must run before initUI and before the user-data calls below, because both use the header
        // fields it assigns and would otherwise find them null.
        initHeader(headerView);
        initUI();
        // With a stored token and cached user info, the header is filled at once; otherwise the
        // logged-out placeholder stays until the request below returns.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("TOKEN")) && PersonInfoUtil.getUserInfo() != null) {
            setUserData(PersonInfoUtil.getUserInfo());
        } else {
            initUserData();
        }
        //获取用户信息
        UserInfoRequestEntity userInfoRequestEntity = new UserInfoRequestEntity();
        // Both requests are sent whether or not a token exists, so on success a cached header is
        // overwritten with fresh data.
        getPresenter().getUserInfo(userInfoRequestEntity);
        //获取应用
        getPresenter().getUserApps();

    }

    private void initHeader(View headerView) {
        ivHeader = headerView.findViewById(R.id.iv_header);
        tvName = headerView.findViewById(R.id.tv_name);
        tvTip = headerView.findViewById(R.id.tv_tip);
        rlInfo = headerView.findViewById(R.id.rl_info);
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        // Registers the header's info row so that its taps reach dealClickAction.
        setSomeOnClickListeners(rlInfo);
        // Pull-to-refresh repeats the two startup requests. Only the app-list callbacks stop the
        // spinner; the user-info ones do not.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //获取用户信息
                UserInfoRequestEntity userInfoRequestEntity = new UserInfoRequestEntity();
                getPresenter().getUserInfo(userInfoRequestEntity);
                //获取应用
                getPresenter().getUserApps();
            }
        });
    }

    private void initUserData() {
        // Shows the logged-out image through the same rounding transform used for real avatars,
        // and uses the same image on error.
        RequestOptions mOptions = new RequestOptions().transform(new GlideRoundTransform(MyActivity.this, 180)).error(R.mipmap.ic_unlogin);
        Glide.with(this).load(R.mipmap.ic_unlogin).apply(mOptions).into(ivHeader);
        tvName.setText("未登录");
        tvTip.setText("请点击登录");
    }

    /**
     * 初始化请求身份的值
     */
    private void setUserData(UserInfoResponseEntiy infoResponseEntiy) {
        tvName.setText(infoResponseEntiy.getNickname());
        // The mobile number is passed through StringUtils.normalReplaceWithStar before display,
        // not shown as returned.
        tvTip.setText(StringUtils.normalReplaceWithStar(infoResponseEntiy.getMobile()));
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_login_default)
                .transform(new GlideRoundTransform(this, 180)).error(R.mipmap.ic_login_default);
        // Placeholder and error are both the default login image, so a missing or unloadable
        // headImg leaves that image in place.
        Glide.with(this).load(infoResponseEntiy.getHeadImg()).apply(options).into(ivHeader);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_my;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent logoutEvent) {
        // Also runs when this activity itself posts LogoutEvent after a tap while logged out.
        finish();
    }

    /**
     * Sends the same requests as a pull-to-refresh, so a login redraws both the header and the app
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEvent loginEvent) {
        //获取用户信息
        UserInfoRequestEntity userInfoRequestEntity = new UserInfoRequestEntity();
        getPresenter().getUserInfo(userInfoRequestEntity);
        //获取应用
        getPresenter().getUserApps();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(UserInfoEvent userInfoEvent) {
        //获取用户信息
        UserInfoRequestEntity userInfoRequestEntity = new UserInfoRequestEntity();
        // A profile change, such as a new nickname, reloads the header and the app list the same
        // way.
        getPresenter().getUserInfo(userInfoRequestEntity);
        //获取应用
        getPresenter().getUserApps();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void dealClickAction(View v) {
        // The token check comes before the switch, so while logged out every tap, including one on
        // the info row, leads to login rather than the account screen.
        if (TextUtils.isEmpty(PreferenceUtils.getString("TOKEN"))) {
            EventBus.getDefault().post(new LogoutEvent());
            ARouter.getInstance().build("/ui/login").navigation();
            return;
        }
        switch (v.getId()) {
            case R.id.rl_info:
                ARouter.getInstance().build("/ui/account").navigation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public MainMePresenter createPrenter() {
        return new MainMePresenter();
    }

    @Override
    public void getUserInfoSuccess(UserInfoResponseEntiy entiy) {
        // The push alias is set again on every successful user-info response, before the header is
        // redrawn.
        JpushAliasHelper.setAlias(MyActivity.this);
        setUserData(entiy);
    }

    @Override
    public void getUserInfoFailed(String errMsg) {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onFialed(String errMsg) {
        CustomToast.showToast(this, errMsg);
    }

    @Override
    public void onGetAppsFailed() {
        // Stops the refresh spinner on failure too, so a failed pull does not keep spinning.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onGetAppsSuccess(List<MineAppsResponseEntity> entities) {
        refreshLayout.finishRefresh();
        // Flattens the groups into one list: each group adds a LAYOUT_VIEW title entry, followed
        // by one LAYOUT_NORMAL entry per app. For groups of 2 and 3 apps, the list holds 1+2+1+3 =
        // 7 entries. An empty response leaves the list empty, and the empty view shows under the
        // header.
        meAppsEntities.clear();
        for (int i = 0; i < entities.size(); i++) {
            //添加分类标题
            MainMeAppsEntity entity = new MainMeAppsEntity();
            entity.setItemType(MainMeAppsEntity.LAYOUT_VIEW);
            meAppsEntities.add(entity);
            for (MineAppsResponseEntity.AppListBean bean : entities.get(i).getAppList()) {
                //添加其他数据
                MainMeAppsEntity mainMeAppsEntity = new MainMeAppsEntity().changeEntity(bean);
                mainMeAppsEntity.setItemType(MainMeAppsEntity.LAYOUT_NORMAL);
                meAppsEntities.add(mainMeAppsEntity);
            }
        }
        // A single full notify after the rebuild, since the whole list was replaced rather than
        // edited item by item.
        mainMeAadpter.notifyDataSetChanged();
    }
}
