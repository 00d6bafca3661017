/*
 * Routes a tap on an app entry, banner, pop-up window or guide item either to a native ARouter
 * path or to the shared H5 container route "/ui/h5container". The overloads that take a type code
 * send "1" to doSkipNative, which uses the URL itself as the ARouter path. They send "2" and "3"
 * to one of the doSkip2H5 variants, which pass the URL and its metadata to the container as
 * extras. When a login flag equals "1", navigation waits until GetUserInfoUseCase emits a
 * user-info response, and native routes also check the stored auth status before opening. Flags
 * are compared as strings, so only the exact string "1" counts as set.
 */
package com.syvanix.unicloudplatform.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.syvanix.unicloudplatform.AppApplication;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.setting.model.MainMeAppsEntity;
import com.syvanix.unicloudplatform.view.CustomToast;

/**
 *      app 跳转拦截
 */
public class H5SkipInterceptor {

    private final String ZWID = "8";  //政务id
    private Activity activity;

    public H5SkipInterceptor() {
    }

    @SuppressLint("CheckResult")
    public H5SkipInterceptor(Activity activity) {
        this.activity = activity;
    }

    /**
     * 拦截方法-MainMeAppsEntity
     *
     * @param entity
     */
    @SuppressLint("CheckResult")
    public void interceptor(MainMeAppsEntity entity) {
        // A null entity is ignored. Type "1" also needs a non-empty URL; with an empty one no
        // other branch matches either, so nothing opens, and any type outside "1" to "3" likewise
        // does nothing.
        if (entity == null) {
            return;
        }
        if ("1".equals(entity.getAppType()) && !TextUtils.isEmpty(entity.getAppUrl())) {
            doSkipNative(entity.getAppUrl(), entity.getIsAuth(), entity.getIsNeedLogin());
        } else if ("2".equals(entity.getAppType())) {
            // Type "2" ignores the entity's login and auth flags: the X5 overload always waits for
            // a user-info response and then opens the container with the title hidden.
            interceptor(entity.getAppUrl(), true);
        } else if ("3".equals(entity.getAppType())) {
            // Type "3" opens the container with type 1 and the entity's name, id and icon id, and
            // keeps the top-right button, because the seven-argument doSkip2H5 sets no
            // isHideTopRight extra.
            doSkip2H5(1, entity.getAppName(), entity.getAppId(), entity.getAppUrl(), entity.getAppIconId(), entity.getIsAuth(), entity.getIsNeedLogin());
        }
    }

    /**
     * 拦截方法-BannerListBean
     *
     * @param entity
     */
    @SuppressLint("CheckResult")
    public void interceptor(AppMenuResponseEntity.BannerListBean entity) {
        // entity must be non-null here because it is read without a check; an empty URL returns
        // before the type is looked at.
        if (TextUtils.isEmpty(entity.getUrl())) {
            return;
        }
        if ("1".equals(entity.getUrlType())) {
            doSkipNative(entity.getUrl(), entity.getIsNeedAuth(), entity.getIsNeedLogin());
        } else if ("2".equals(entity.getUrlType())) {
            // Types "2" and "3" take the same path: container type 0, empty name and id, the
            // banner icon, and the top-right button hidden.
            doSkip2H5(0, "", "", entity.getUrl(), entity.getIcon(), entity.getIsNeedAuth(), entity.getIsNeedLogin(), true);
        } else if ("3".equals(entity.getUrlType())) {
            doSkip2H5(0, "", "", entity.getUrl(), entity.getIcon(), entity.getIsNeedAuth(), entity.getIsNeedLogin(), true);
        }
    }

    /**
     * 拦截方法-WindowsListBean
     *
     * @param entity
     */
    @SuppressLint("CheckResult")
    public void interceptor(AppConfigResponseEntiy.WindowsListBean entity) {
        if (TextUtils.isEmpty(entity.getUrl())) {
            return;
        }
        if ("1".equals(entity.getUrlType())) {
            doSkipNative(entity.getUrl(), entity.getIsNeedAuth(), entity.getIsNeedLogin());
        } else if ("2".equals(entity.getUrlType())) {
            // Same dispatch as the banner overload: types "2" and "3" both open container type 0
            // with the top-right button hidden.
            doSkip2H5(0, "", "", entity.getUrl(), entity.getIcon(), entity.getIsNeedAuth(), entity.getIsNeedLogin(), true);
        } else if ("3".equals(entity.getUrlType())) {
            doSkip2H5(0, "", "", entity.getUrl(), entity.getIcon(), entity.getIsNeedAuth(), entity.getIsNeedLogin(), true);
        }
    }

    /**
     * 拦截方法-GuideListBean
     *
     * @param entity
     */
    @SuppressLint("CheckResult")
    public void interceptor(AppConfigResponseEntiy.GuideListBean entity) {

        if (entity == null) {
            return;
        }
        // Guide items differ from banners in four ways: the null check is on the entity rather
        // than the URL, type "3" maps to container type 1, the item id is forwarded as appId, and
        // the top-right button stays visible.
        if ("1".equals(entity.getUrlType()) && !TextUtils.isEmpty(entity.getUrl())) {
            doSkipNative(entity.getUrl(), entity.getIsNeedAuth(), entity.getIsNeedLogin());
        } else if ("2".equals(entity.getUrlType())) {
            doSkip2H5(0, "", entity.getId(), entity.getUrl(), "", entity.getIsNeedAuth(), entity.getIsNeedLogin());
        } else if ("3".equals(entity.getUrlType())) {
            doSkip2H5(1, "", entity.getId(), entity.getUrl(), "", entity.getIsNeedAuth(), entity.getIsNeedLogin());
        }
    }

    /**
     * 拦截方法
     * "urlType": "1": 原生 、 "2" / "3": H5
     * "appName": "应用名称",
     * "appId": "应用Id",
     * "appUrl": "应用url", // 最终跳转的url
     * "appIcon": "应用图标",
     * "isNeedAuth": "是否需要认证", // "1":需要 ；  其他:不需要
     * "isNeedLogin": "是否需要登录"  // "1":需要 ；  其他:不需要
     */
    @SuppressLint("CheckResult")
    public void interceptor(String urlType, String appName, String appId, String appUrl, String appIcon, String isNeedAuth, String isNeedLogin) {
        // Generic form of the same dispatch. For example, urlType "3" with isNeedLogin "0" skips
        // the user-info call and opens container type 1 at once, while urlType "3" with
        // isNeedLogin "1" opens it only after user info arrives.
        if ("1".equals(urlType) && !TextUtils.isEmpty(appUrl)) {
            doSkipNative(appUrl, isNeedAuth, isNeedLogin);
        } else if ("2".equals(urlType)) {
            doSkip2H5(0, appName, appId, appUrl, appIcon, isNeedAuth, isNeedLogin);
        } else if ("3".equals(urlType)) {
            doSkip2H5(1, appName, appId, appUrl, appIcon, isNeedAuth, isNeedLogin);
        }
    }

    /**
     * 拦截方法，需要登录和认证
     */
    @SuppressLint("CheckResult")
    public void interceptor(String urlType, String appName, String appUrl) {
        // Passes "1" for both flags, so a native target opens only after user info loads and the
        // auth status is "1"; for H5 targets the auth flag is only forwarded as an extra, because
        // doSkip2H5 checks login alone.
        if ("1".equals(urlType) && !TextUtils.isEmpty(appUrl)) {
            doSkipNative(appUrl, "1", "1");
        } else if ("2".equals(urlType)) {
            doSkip2H5(0, appName, "", appUrl, "", "1", "1");
        } else if ("3".equals(urlType)) {
            doSkip2H5(1, appName, "", appUrl, "", "1", "1");
        }
    }

    /**
     * 拦截方法-H5，隐藏右上角按钮
     *
     * @param appUrl
     */
    @SuppressLint("CheckResult")
    public void interceptor(String appUrl, String appName, String appId, String isNeedAuth, String isNeedLogin) {
        // Always opens container type 0 with no icon; whether user info is fetched first still
        // depends on isNeedLogin.
        doSkip2H5(0, appName, appId, appUrl, "", isNeedAuth, isNeedLogin, true);
    }

    /**
     * 拦截方法-H5，无需登录，隐藏右上角按钮
     *
     * @param appUrl
     */
    @SuppressLint("CheckResult")
    public void interceptor(String appUrl, String appName) {
        // Navigates immediately with no user-info call and sends only type, name, URL and the hide
        // flag; appId, the icon and the auth and login extras are absent.
        ARouter.getInstance().build("/ui/h5container")
                .withInt("type", 0)
                .withString("appName", appName)
                .withString("appUrl", appUrl)
                .withBoolean("isHideTopRight", true)//隐藏右上角按钮
                .navigation();
    }

    /**
     * 拦截方法-X5
     *
     * @param appUrl
     */
    @SuppressLint("CheckResult")
    public void interceptor(String appUrl, boolean isHideTitle) {
        // Always fetches user info before opening. The boolean is sent as isHideTitle, which is a
        // different extra from the isHideTopRight used by the other hiding variants.
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> entiy) {
                ARouter.getInstance().build("/ui/h5container")
                        .withInt("type", 0)
                        .withString("appUrl", appUrl)
                        .withBoolean("isHideTitle", isHideTitle)
                        .navigation();
            }
        }, new UserInfoRequestEntity());
    }
    /**
     * 跳转--原生
     *
     * @param appUrl
     * @param isNeedAuth
     * @param isNeedLogin
     */
    @SuppressLint("CheckResult")
    private void doSkipNative(String appUrl, String isNeedAuth, String isNeedLogin){
        // Only isNeedLogin "1" leads to the user-info call; with any other value the auth flag is
        // never consulted and the route opens directly.
        if ("1".equals(isNeedLogin)) {
            new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
                @Override
                public void onNext(BaseResponse<UserInfoResponseEntiy> entiy) {
                    // The auth status is read from PersonInfoUtil, not from the response passed to
                    // onNext. Status "1", or any isNeedAuth other than "1", opens the route.
                    if ("1".equals(isNeedAuth) && !"1".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {  //需要实名认证
                        // Status mapping: empty or "0" asks the user to verify before use, "2"
                        // asks them to verify again, and "3" asks them to wait until verification
                        // succeeds; any other value shows no toast and opens nothing.
                        if (TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getAuthStatus()) || "0".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                            CustomToast.showToast(AppApplication.getAppApplication(), "请认证后再使用");
                        } else if ("2".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                            CustomToast.showToast(AppApplication.getAppApplication(), "请重新认证后再使用");
                        } else if ("3".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                            CustomToast.showToast(AppApplication.getAppApplication(), "请等待认证成功后再使用");
                        }
                    } else {
                        // appUrl is used directly as the ARouter path, so native entries must
                        // carry a route path rather than a web address.
                        ARouter.getInstance().build(appUrl)
                                .navigation();
                    }
                }
            }, new UserInfoRequestEntity());
        } else {
            ARouter.getInstance().build(appUrl)
                    .navigation();
        }
    }

    /**
     * 跳转--H5
     *
     * @param type
     * @param appName
     * @param appId
     * @param appUrl
     * @param appIcon
     * @param isNeedAuth
     * @param isNeedLogin
     */
    @SuppressLint("CheckResult")
    private void doSkip2H5(int type, String appName, String appId, String appUrl, String appIcon, String isNeedAuth, String isNeedLogin){
        // With isNeedLogin "1", navigation happens only inside onNext, so the container opens
        // after the user-info response and not at all if none is emitted; otherwise it opens at
        // once. Both branches send the same extras, and the auth flag is forwarded without being
        // checked.
        if ("1".equals(isNeedLogin)) {
            new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
                @Override
                public void onNext(BaseResponse<UserInfoResponseEntiy> entiy) {
                    // The extra keys are the names the /ui/h5container target reads values by, so
                    // renaming a key here changes what that target receives.
                    ARouter.getInstance().build("/ui/h5container")
                            .withInt("type", type)
                            .withString("appName", appName)
                            .withString("appId", appId)
                            .withString("appUrl", appUrl)
                            .withString("appIcon", appIcon)
                            .withString("isNeedAuth", isNeedAuth)
                            .withString("isNeedLogin", isNeedLogin)
                            .navigation();
                }
            }, new UserInfoRequestEntity());
        } else {
            ARouter.getInstance().build("/ui/h5container")
                    .withInt("type", type)
                    .withString("appName", appName)
                    .withString("appId", appId)
                    .withString("appUrl", appUrl)
                    .withString("appIcon", appIcon)
                    .withString("isNeedAuth", isNeedAuth)
                    .withString("isNeedLogin", isNeedLogin)
                    .navigation();
        }
    }


    /**
     * 跳转--H5     isHideTopRight参数用于隐藏右上角按钮
     *
     * @param type
     * @param appName
     * @param appId
     * @param appUrl
     * @param appIcon
     * @param isNeedAuth
     * @param isNeedLogin
     * @param isHideTopRight
     */
    @SuppressLint("CheckResult")
    private void doSkip2H5(int type, String appName, String appId, String appUrl, String appIcon, String isNeedAuth, String isNeedLogin,boolean isHideTopRight){
            // Identical to the seven-argument variant except for the isHideTopRight boolean, which
            // is sent in both branches; keep the two methods in step when adding extras.
            if ("1".equals(isNeedLogin)) {
            new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
                @Override
                public void onNext(BaseResponse<UserInfoResponseEntiy> entiy) {
                    ARouter.getInstance().build("/ui/h5container")
                            .withInt("type", type)
                            .withString("appName", appName)
                            .withString("appId", appId)
                            .withString("appUrl", appUrl)
                            .withString("appIcon", appIcon)
                            .withString("isNeedAuth", isNeedAuth)
                            .withString("isNeedLogin", isNeedLogin)
                            .withBoolean("isHideTopRight",isHideTopRight)//隐藏右上角按钮
                            .navigation();
                }
            }, new UserInfoRequestEntity());
        } else {
            ARouter.getInstance().build("/ui/h5container")
                    .withInt("type", type)
                    .withString("appName", appName)
                    .withString("appId", appId)
                    .withString("appUrl", appUrl)
                    .withString("appIcon", appIcon)
                    .withString("isNeedAuth", isNeedAuth)
                    .withString("isNeedLogin", isNeedLogin)
                    .withBoolean("isHideTopRight",isHideTopRight)//隐藏右上角按钮
                    .navigation();
        }
    }
}
