/*
 * Home tab fragment that loads user info through MainHomePresenter and opens an H5 container page
 * for whatever address is typed into its text field. fetchData asks the presenter for user info,
 * and initUI adjusts the search bar's height and padding for the status bar and wires the button.
 * A button click builds a router request to "/ui/h5container".
 */
package com.syvanix.unicloudplatform.features.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.flyco.systembar.SystemBarHelper;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpFragment;
import com.syvanix.unicloudplatform.features.main.fragment.presenter.MainHomePresenter;
import com.syvanix.unicloudplatform.features.main.fragment.view.IMainHomeView;

public class MainHomeFragment extends BaseMvpFragment<IMainHomeView, MainHomePresenter> implements IMainHomeView {

    public static MainHomeFragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.btn_login)
    RoundTextView btn_login;
    @BindView(R.id.publish_content)
    EditText content;

    @Override
    public MainHomePresenter createPresenter() {
        return new MainHomePresenter();
    }

    @Override
    protected boolean forceFetchData() {
        return true;
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void fetchData() {
        UserInfoRequestEntity entity = new UserInfoRequestEntity();
        // The request entity is sent with no fields set.
        getPresenter().getUserInfo(entity);
    }

    @Override
    protected void initialize() {
        initUI();
    }

    private void initUI() {
        SystemBarHelper.setHeightAndPadding(getActivity(), ll_search);
        // Only btn_login is registered, matching the single id handled in dealClickAction.
        setSomeOnClickListeners(btn_login);
    }

    @Override
    protected void dealClickAction(View view) {
        if (view.getId() == R.id.btn_login) {
            // Extras are type 0, appName "标题" (title), appId "0", an empty icon, auth and login
            // flags "0" and the top-right control hidden. appUrl is the field text trimmed, so "
            // abc  " becomes "abc" and a blank field sends an empty string.
            ARouter.getInstance()
                    .build("/ui/h5container")
                    .withInt("type", 0)
                    .withString("appName","标题")
                    .withString("appId","0")
                    .withString("appUrl",content.getText().toString().trim())
                    .withString("appIcon", "")
                    .withString("isNeedAuth","0")
                    .withString("isNeedLogin", "0")
                    .withBoolean("isHideTopRight",true)
                    .navigation();
        }
    }

    @Override
    public void onGetUserSuccess() {

    }

    @Override
    public void onNeedLogin() {

    }
}
