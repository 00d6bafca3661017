/*
 * Sends the password login through the repository, passes each response through filterWebService,
 * and applies the executor schedulers. Unlike the other use cases here, there is no timeout or
 * retry, so the login is sent once and the observer waits as long as the underlying call takes.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.login;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.login.LoginRegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import rx.Observable;
import rx.functions.Func1;

// 密码登录
public class LoginUseCase extends UseCase<BaseResponse<LoginResponseEntiy>, LoginRequestEntity> {

    private LoginRegisterRepository repository;

    public LoginUseCase(LoginRegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<LoginResponseEntiy>> interactor(LoginRequestEntity requestEntity) {
        // concatMap keeps responses in order and waits for each filterWebService Observable to
        // complete before handling the next. The scheduler transform is composed last, so it
        // applies to the whole chain.
        return repository.pwdLogin(requestEntity).concatMap(new Func1<BaseResponse<LoginResponseEntiy>, Observable<? extends BaseResponse<LoginResponseEntiy>>>() {
            @Override
            public Observable<? extends BaseResponse<LoginResponseEntiy>> call(BaseResponse<LoginResponseEntiy> response) {
                return response.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
