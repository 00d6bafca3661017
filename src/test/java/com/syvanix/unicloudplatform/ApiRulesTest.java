/*
 * Checks which BaseObserver handler each kind of backend reply reaches, by running real use cases
 * against the test backend. The Rec observer and the EventBus subscriber onLogout both append to
 * the shared calls list. next() runs the main looper until an entry is there, then removes the
 * oldest, so assertions read events in the order they arrived. The timeout test swaps the
 * computation scheduler for a TestScheduler, so advancing its virtual clock is what sends the
 * unanswered request again.
 */
package com.syvanix.unicloudplatform;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.MineAppsUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.events.LogoutEvent;
import com.syvanix.unicloudplatform.features.login.LoginActivity_bh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;

/**
 * The rules the network requests rest on, through the use cases and BaseObserver against the backend stand-in (the
 * login, SMS code and register rules are LoginRegisterTest's; a refused connection is NetErrorTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void noTokenAndRefusedRequestReachTheirHandlers() {
        // server() starts the backend once and sets the base URL property, so it must run before
        // any use case builds its request.
        TestApp.server();
        // Registering lets onLogout record the LogoutEvent in the same list, so the test checks
        // that the token error comes before the logout.
        EventBus.getDefault().register(this);
        // No login precedes this request, and the test expects the reply to reach onTokenError,
        // which posts the logout and asks for the login screen.
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new Rec<>(), new UserInfoRequestEntity());
        assertEquals("onTokenError:登录已失效，请重新登录", next());
        assertEquals("LogoutEvent", next());
        assertEquals(LoginActivity_bh.class.getName(), TestApp.nextStarted().getComponent().getClassName());

        GetSmsRequestEntity request = new GetSmsRequestEntity();
        // A five-digit number is refused by the backend as an API error, and BaseObserver also
        // shows its message as a toast.
        request.setTelphoneNum("12345");
        new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new Rec<>(), request);
        assertEquals("onApiError:请输入正确的手机号", next());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTimedOutRequestIsSentOnceMore() {
        TestApp.server();
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        // The counter is an array so the lambda in the anonymous repository can increment it: the
        // first call returns never(), and the second delegates to the real repository.
        int[] tries = {0};
        try {
            new MineAppsUseCase(new HomeRepositoyImp() {
                @Override
                public Observable<BaseResponse<List<MineAppsResponseEntity>>> getMineApps(BaseRequestEntity entity) {
                    // the server does not answer the first request
                    return Observable.defer(() -> ++tries[0] == 1 ? Observable.never() : super.getMineApps(entity));
                }
            }).subscribe(new Rec<>(), new BaseRequestEntity());
            // Waiting for the first attempt means the clock advance lands after that attempt has
            // subscribed.
            TestApp.waitFor(() -> tries[0] == 1);
            // After 15 seconds of virtual time the retry calls getMineApps again, tries becomes 2,
            // and the real reply reaches onNext.
            clock.advanceTimeBy(15, TimeUnit.SECONDS);
            assertEquals("onNext", next());
            assertEquals(2, tries[0]);
        } finally {
            // Resetting the hooks keeps the TestScheduler from reaching later tests in the same
            // sandbox.
            RxJavaHooks.reset();
        }
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        calls.add("LogoutEvent");
    }

    private String next() {
        // Replies come to the main looper from a background thread; waitFor idles it and fails
        // after 15 seconds.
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
            // Calling super keeps BaseObserver's own handling, such as the toast the first test
            // checks.
            super.onApiError(e);
        }

        @Override
        public void onTokenError(ApiUnLoginException e) {
            calls.add("onTokenError:" + e.getMessage());
            super.onTokenError(e);
        }
    }
}
