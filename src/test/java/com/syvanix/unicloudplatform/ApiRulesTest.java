package com.syvanix.unicloudplatform;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.events.LogoutEvent;
import com.syvanix.unicloudplatform.features.login.LoginActivity_bh;
import com.syvanix.unicloudplatform.features.login.presenter.LoginPresenter;
import com.syvanix.unicloudplatform.features.login.presenter.ReSetpwdPresenter;
import com.syvanix.unicloudplatform.features.login.presenter.RegisterPresenter;
import com.syvanix.unicloudplatform.features.login.view.ILoginView;
import com.syvanix.unicloudplatform.features.login.view.IReSetpwdView;
import com.syvanix.unicloudplatform.features.login.view.IRegisterView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the network jobs rest on: presenters, use cases and BaseObserver against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {
    private final List<String> calls = new ArrayList<>();
    /** The views the presenters report to, recording each call (held here: presenters keep only a weak reference). */
    private final Object view = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{IRegisterView.class, IReSetpwdView.class, ILoginView.class},
            (p, m, a) -> {
                calls.add(m.getName() + (a == null ? "" : ":" + a[0]));
                return null;
            });

    @Test
    public void smsCodeCheckedThenRegisterAndUserInfoWithTheNewToken() {
        TestApp.server();
        String phone = "13900000301";
        RegisterPresenter register = new RegisterPresenter();
        register.attachView((IRegisterView) view);
        register.getSmsCode(phone);
        assertEquals("onGetSmsSuccess", next());
        String code = TestApp.server().lastSmsCode(phone);
        register.checkSmsCode(phone, code.equals("0000") ? "1111" : "0000", "0");
        assertEquals("onFailed:验证码错误", next());
        register.checkSmsCode(phone, code, "0");
        assertEquals("onCheckSuccess", next());

        ReSetpwdPresenter regist = new ReSetpwdPresenter();
        regist.attachView((IReSetpwdView) view);
        regist.doRegister(phone, "pass301", code);
        assertEquals("onRegistSuccess", next());
        assertNotEquals("", PreferenceUtils.getString("TOKEN"));
        // the token goes back in the X-token header; the use case saves the user
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new Rec<>(), new UserInfoRequestEntity());
        assertEquals("onNext", next());
        assertEquals(phone, PersonInfoUtil.getUserInfo().getMobile());

        register.checkSmsCode(phone, code, "0");
        assertEquals("onHasRegister", next());
    }

    @Test
    public void loginWithWrongThenRightPassword() {
        String phone = "13900000302";
        TestApp.registerUser(phone, "pass302");
        LoginPresenter login = new LoginPresenter();
        login.attachView((ILoginView) view);
        login.doPWDLogin(TestApp.app(), phone, "wrong302");
        assertEquals("onLoginError:用户名或密码错误", next());
        assertEquals("", PreferenceUtils.getString("TOKEN"));
        assertEquals(null, PersonInfoUtil.getUserInfo());

        login.doPWDLogin(TestApp.app(), phone, "pass302");
        assertEquals("onLoginSuccess", next());
        assertNotEquals("", PreferenceUtils.getString("TOKEN"));
        assertEquals(phone, PersonInfoUtil.getUserInfo().getMobile());
    }

    @Test
    public void noTokenAndRefusedRequestReachTheirHandlers() {
        TestApp.server();
        EventBus.getDefault().register(this);
        try {
            new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new Rec<>(), new UserInfoRequestEntity());
            assertEquals("onTokenError:登录已失效，请重新登录", next());
            assertEquals("LogoutEvent", next());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(LoginActivity_bh.class.getName(),
                shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());

        GetSmsRequestEntity request = new GetSmsRequestEntity();
        request.setTelphoneNum("12345");
        new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new Rec<>(), request);
        assertEquals("onApiError:请输入正确的手机号", next());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        calls.add("LogoutEvent");
    }

    private String next() {
        TestApp.waitFor(() -> !calls.isEmpty());
        return calls.remove(0);
    }

    /** Records which handler BaseObserver chose, then lets it do its own part. */
    private class Rec<T> extends BaseObserver<T> {
        @Override
        public void onNext(T t) {
            calls.add("onNext");
        }

        @Override
        public void onApiError(ApiResponseException e) {
            calls.add("onApiError:" + e.getMessage());
            super.onApiError(e);
        }

        @Override
        public void onTokenError(ApiUnLoginException e) {
            calls.add("onTokenError:" + e.getMessage());
            super.onTokenError(e);
        }

        @Override
        public void onNetError(Exception e) {
            calls.add("onNetError");
        }

        @Override
        public void onOtherError(Exception e) {
            calls.add("onOtherError:" + e);
        }
    }
}
