/*
 * Runs login as two chained requests. The token from the LoginUseCase result is saved, then
 * GetUserInfoUseCase runs, and only its success reaches onLoginSuccess. Both requests use
 * LoginObserver, which sends every kind of error to the listener's onLoginError through onFailed.
 * A failure in the second step also clears the saved state with PersonInfoUtil.exit, so the caller
 * sees either full success or an error.
 */
package com.syvanix.unicloudplatform.utils;

import android.content.Context;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.LoginUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.events.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录：密码换token并保存，再拉取用户信息（GetUserInfoUseCase缓存用户），全部成功才算登录成功。
 */
public class LoginUtils {

    private Context mContext;
    /**
     * Called directly on success and on each error, so it must not be null.
     */
    private ILoginResultListener listener;

    public LoginUtils(Context context, ILoginResultListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * 账号密码登录（登录页）
     */
    public void doLogin(String user, String pwd) {
        login(user, pwd, false);
    }

    /**
     * 注册成功后用手机号和密码自动登录，不经过登录页，所以由这里发LoginEvent
     */
    public void doRegisterLogin(String phone, String pwd) {
        login(phone, pwd, true);
    }

    /**
     * postLoginEvent is passed through to getUserInfo; doLogin passes false and doRegisterLogin
     * passes true.
     */
    private void login(String user, String pwd, final boolean postLoginEvent) {
        LoginRequestEntity requestEntity = new LoginRequestEntity();
        requestEntity.setUsername(user);
        requestEntity.setPassword(pwd);
        new LoginUseCase(new LoginRegisterRepositoyImp()).subscribe(new LoginObserver<BaseResponse<LoginResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<LoginResponseEntiy> response) {
                // The token is saved before the user-info request starts, which is why that step's
                // failure handler has something to clear.
                PersonInfoUtil.saveToken(response.getResult());
                getUserInfo(postLoginEvent);
            }
        }, requestEntity);
    }

    private void getUserInfo(final boolean postLoginEvent) {
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new LoginObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> response) {
                if (postLoginEvent) {
                    // Posted before onLoginSuccess, so the event goes out before the caller's
                    // success handling runs.
                    EventBus.getDefault().post(new LoginEvent());
                }
                listener.onLoginSuccess();
            }

            @Override
            protected void onFailed(String msg) {
                // 没拿到用户信息时不保留token，避免半登录状态
                PersonInfoUtil.exit();
                // Clearing happens first; the listener then gets the message through the base
                // onFailed.
                super.onFailed(msg);
            }
        }, new UserInfoRequestEntity());
    }

    /**
     * 所有错误都交给listener，由页面提示，不走BaseObserver的默认toast和跳登录页
     */
    private abstract class LoginObserver<T> extends BaseObserver<T> {

        /**
         * Overrides must call super for the listener to be told, as the user-info observer does
         * after clearing the session.
         */
        protected void onFailed(String msg) {
            listener.onLoginError(msg);
        }

        @Override
        public void onApiError(ApiResponseException e) {
            // API and token errors pass on the exception's own message, while network and other
            // errors use fixed string resources.
            onFailed(e.getMessage());
        }

        @Override
        public void onTokenError(ApiUnLoginException e) {
            onFailed(e.getMessage());
        }

        @Override
        public void onNetError(Exception e) {
            // mContext is used only here and in onOtherError, to load error strings.
            onFailed(mContext.getString(R.string.network_error));
        }

        @Override
        public void onOtherError(Exception e) {
            onFailed(mContext.getString(R.string.unknow_error));
        }
    }

    public interface ILoginResultListener {
        void onLoginSuccess();

        void onLoginError(String msg);
    }
}
