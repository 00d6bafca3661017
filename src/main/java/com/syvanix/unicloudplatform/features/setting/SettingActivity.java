/*
 * Settings screen that shows the signed-in user's profile, checks for an app update, and turns
 * taps on its rows into profile navigation, the system settings, cache clearing, an update
 * download, logout, or web pages for the service agreement and the privacy policy. On start it
 * creates the download manager and asks the presenter for the user info and the update status. The
 * results come back through the ISettingView callbacks getUserInfoSuccess and onUpdateDotVisible,
 * and the second of these stores the update bean that the version row reads later. Name, phone and
 * avatar are always taken from PersonInfoUtil, both after the info request and whenever a
 * UserInfoEvent arrives.
 */
package com.syvanix.unicloudplatform.features.setting;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpActivity;
import com.syvanix.unicloudplatform.events.LogoutEvent;
import com.syvanix.unicloudplatform.events.UserInfoEvent;
import com.syvanix.unicloudplatform.features.setting.presenter.SettingPresenter;
import com.syvanix.unicloudplatform.features.setting.view.ISettingView;
import com.syvanix.unicloudplatform.jpush.JpushAliasHelper;
import com.syvanix.unicloudplatform.utils.FileUtil;
import com.syvanix.unicloudplatform.utils.GlideRoundTransform;
import com.syvanix.unicloudplatform.utils.StringUtils;
import com.syvanix.unicloudplatform.utils.download.AppDownloadManager;
import com.syvanix.unicloudplatform.utils.download.AppUpdateBean;
import com.syvanix.unicloudplatform.utils.download.DownLoadDialog;
import com.syvanix.unicloudplatform.utils.download.NumberProgressBar;
import com.syvanix.unicloudplatform.view.CustomToast;
import com.syvanix.unicloudplatform.view.EnsureTipsDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 设置页面
 */
@Route(path = "/ui/setting")
public class SettingActivity extends BaseMvpActivity<ISettingView, SettingPresenter> implements ISettingView {

    /**
     * These view fields are assigned by SettingActivity_ViewBinding and set back to null by its
     * unbind, so they can only be used while the binding is alive.
     */
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_setting_notify)
    LinearLayout llSettingNotify;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * 退出登录返回码
     */
    public static final int RESULT_LOGOUT = 3100;
    @BindView(R.id.tv_private)
    TextView tv_private;
    @BindView(R.id.ll_private_setting)
    LinearLayout ll_private_setting;
    @BindView(R.id.line_private_setting)
    View line_private_setting;
    @BindView(R.id.update_app_version)
    TextView update_app_version;
    /**
     * Stays null until onUpdateDotVisible stores a bean, and the version row treats null as
     * meaning no newer version is available.
     */
    private AppUpdateBean appUpdateBean;
    /**
     * Replaced on every onDoUpdate call and read from inside the progress listener to switch its
     * button or dismiss it.
     */
    private DownLoadDialog downLoadDialog;
    /**
     * Created in initializeViewsAndData, then resumed in onResume and paused in onDestroy; the
     * version row and the update dialog both use this one instance.
     */
    AppDownloadManager mDownloadManager;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;


    @Override
    public SettingPresenter createPrenter() {
        return new SettingPresenter();
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initializeViewsAndData() {
        mDownloadManager = new AppDownloadManager(this);
        // The two requests are independent, and each fills the screen only when its callback
        // arrives, so the screen first shows its layout defaults.
        getPresenter().getUserInfo(new UserInfoRequestEntity());
        getPresenter().checkUpdate();//检测版本更新
        // These are exactly the views that dealClickAction switches on by id, so a view left out
        // here would never reach its case.
        setSomeOnClickListeners(rlInfo, llSettingNotify, llClearCache, llVersionUpdate, tvLogout, flBack, tv_xieyi, tv_yinsi);

        // The version label is a fixed string and is not read from the update bean.
        update_app_version.setText("V1.1.0");
    }


    @Override
    public boolean useEventBus() {
        // Returning true opts this screen into the event bus, which the @Subscribe method
        // refreshUserInfo needs in order to receive UserInfoEvent.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mDownloadManager) {
            mDownloadManager.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mDownloadManager) {
            mDownloadManager.onPause();
        }
    }

    /**
     * Reads the cached profile rather than a parameter, so the info callback and the event refresh
     * show the same data; the mobile number is masked with stars, and the avatar is drawn round
     * with the default image as placeholder and on error.
     */
    private void setUserData() {
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        tvName.setText(userInfo.getNickname());
        tvPhone.setText(StringUtils.normalReplaceWithStar(userInfo.getMobile()));
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_login_default)
                .transform(new GlideRoundTransform(this, 180))
                .error(R.mipmap.ic_login_default);
        Glide.with(this).load(userInfo.getHeadImg()).apply(requestOptions).into(ivHeader);
    }

    /**
     * MAIN thread mode means the text and image views are touched on the UI thread even when the
     * event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(UserInfoEvent event) {
        //用户信息变更后刷新显示数据
        setUserData();
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_info:
                //跳转个人信息页面

                ARouter.getInstance().build("/ui/account")
                        .navigation();
                break;
            case R.id.ll_setting_notify:
                //通知开关设置
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case R.id.ll_clear_cache:
                //清除缓存
                EnsureTipsDialog ensureTipsDialog = new EnsureTipsDialog(this, "清除缓存", "确认清除全部缓存吗？", new EnsureTipsDialog.IOnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        // The size must be measured before the delete on the next line, otherwise
                        // the toast would report the emptied folder; dividing twice by 1024 turns
                        // bytes into megabytes.
                        String cacheSizeMb = FileUtil.calculateFileSize(AppConstans.FilePath.getImageCacheFile(SettingActivity.this)) / 1024L / 1024L + "";

                        FileUtil.deleteFile(AppConstans.FilePath.getImageCacheFile(SettingActivity.this));
                        CustomToast.showToast(SettingActivity.this, String.format(getResources().getString(R.string.clear_cache), cacheSizeMb));

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                ensureTipsDialog.setCancelText("取消");
                ensureTipsDialog.setEnsureText("清除");
                ensureTipsDialog.show();

                break;
            case R.id.ll_version_update:

                // The check for a download already in progress comes first, so a second tap during
                // a download never opens another dialog.
                if (!mDownloadManager.isCanShowDownLoad()) {
                    CustomToast.showToast(this, "正在更新中...");
                    return;
                }
                // Null also covers a tap made before the update check has answered, so in that
                // case the toast says the app is already up to date.
                if (null == appUpdateBean) {
                    CustomToast.showToast(this, "您已是最新版本");
                    return;
                }

                onDoUpdate(appUpdateBean);
                //版本更新

                break;
            case R.id.tv_logout:
                //退出登录
                EnsureTipsDialog exitDialog = new EnsureTipsDialog(this, "", "是否退出登录？", new EnsureTipsDialog.IOnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        CustomToast.showToast(SettingActivity.this, "退出账号");
                        // The order matters: stored person info and the push alias are cleared
                        // first, then the result code is set before finish so the caller receives
                        // RESULT_LOGOUT, and the LogoutEvent tells any subscribers.
                        PersonInfoUtil.exit();
                        //注销极光推送别名
                        JpushAliasHelper.removeAlias(SettingActivity.this);
                        setResult(RESULT_LOGOUT);
                        EventBus.getDefault().post(new LogoutEvent());
                        finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                exitDialog.show();
                break;
            case R.id.tv_xieyi:
                ARouter.getInstance().build("/ui/h5container")
                        .withString("appUrl", "https://www.community.example/life/mobile/index.html#/agreement/service")
                        .withBoolean("isHideTitle", true)
                        .navigation();
                break;
            case R.id.tv_yinsi:
                ARouter.getInstance().build("/ui/h5container")
                        .withString("appUrl", "https://www.community.example/life/mobile/index.html#/agreement/privacy")
                        .withBoolean("isHideTitle", true)
                        .navigation();
                break;
            default:
                break;
        }

    }

    @Override
    public void onUpdateDotVisible(boolean isShow, AppUpdateBean appUpdateBean) {
        Log.d("setting=====", "onUpdateDotVisible");
        this.appUpdateBean = appUpdateBean;
    }

    @Override
    public void getUserInfoSuccess(UserInfoResponseEntiy userInfo) {
        setUserData();
        // Only user type "2" shows the info row and its divider, with the row text set to the
        // community auth status; every other type, including null, hides both.
        if (TextUtils.equals("2",userInfo.getUserType())) //该用户类型显示信息设置
        {
            ll_private_setting.setVisibility(View.VISIBLE);
            line_private_setting.setVisibility(View.VISIBLE);
            tv_private.setText(userInfo.getCommunityAuthStatus());//认证状态
        }
        else
        {
            ll_private_setting.setVisibility(View.GONE);//隐藏信息设置
            line_private_setting.setVisibility(View.GONE);//隐藏信息设置分割线
        }

    }

    /**
     * Builds the update dialog; its setUpdate callback attaches the progress listener and starts
     * the APK download, and onDoInstall hands installation to the download manager.
     */
    public void onDoUpdate(final AppUpdateBean appUpdateBean) {
        downLoadDialog = new DownLoadDialog(this, appUpdateBean, new DownLoadDialog.OnUpdateClick() {
            @Override
            public void setUpdate(final NumberProgressBar mProgressBar) {
                mDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                    @Override
                    public void update(int rate, int total) {
                        // A zero total cannot be used as a divisor, so the download is cancelled
                        // and the dialog closed.
                        if (total == 0) {
                            mDownloadManager.cancel();
                            downLoadDialog.dismiss();
                        } else {
                            // Example: rate 512 and total 2048 give 0.25 at two decimals with
                            // half-up rounding, times 100 is 25.00, and intValue makes the
                            // progress 25.
                            BigDecimal itemRate = new BigDecimal(rate).divide(new BigDecimal(total), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100));
                            int progress = itemRate.intValue();//设置进度
                            if (mProgressBar != null) {
                                mProgressBar.setProgress(progress);
                            }
                            if (progress == 100)//修改dialog的按钮状态
                            {
                                downLoadDialog.changeBtn();
                            }
                        }
                    }
                });
                // The listener is registered before the download starts, so the first progress
                // reports reach the bar.
                mDownloadManager.downloadApk(appUpdateBean.getUpdateUrl(), appUpdateBean.getUpdateTitle(), appUpdateBean.getUpdateInfo());
            }

            @Override
            public void onDoInstall() {
                mDownloadManager.doInstall(SettingActivity.this);
            }
        });

        downLoadDialog.show();
    }

}
