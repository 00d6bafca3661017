package com.syvanix.unicloudplatform;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.syvanix.unicloudplatform.base.BaseObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A refused connection reaches BaseObserver.onNetError. The app's Retrofit client is a singleton that reads the base
 * URL once; the extra (empty) instrumented package gives this class a Robolectric sandbox of its own, so its client
 * points at a closed port while the other tests' client, in their sandbox, keeps the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syvanix.unicloudplatform.neterrortest")
public class NetErrorTest {

    @Test
    public void refusedConnectionReachesOnNetError() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        List<String> calls = new ArrayList<>();
        GetSmsRequestEntity request = new GetSmsRequestEntity();
        request.setTelphoneNum("13900000303");
        String before = System.getProperty("smartcity.baseUrl");
        System.setProperty("smartcity.baseUrl", "http://127.0.0.1:" + port + "/");
        try {
            // the client is built while the request is made, here
            new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<Object>() {
                @Override
                public void onNext(Object o) {
                    calls.add("onNext");
                }

                @Override
                public void onNetError(Exception e) {
                    calls.add("onNetError");
                    super.onNetError(e);
                }
            }, request);
        } finally {
            if (before == null) {
                System.clearProperty("smartcity.baseUrl");
            } else {
                System.setProperty("smartcity.baseUrl", before);
            }
        }
        TestApp.waitFor(() -> !calls.isEmpty());
        assertEquals("[onNetError]", calls.toString());
        assertEquals("网络异常，确认网络链接", ShadowToast.getTextOfLatestToast());
    }
}
