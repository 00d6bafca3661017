/*
 * Result screen shown after a password, registration or verification step, chosen by the tipsType
 * value that ARouter injects. initializeViewsAndData picks the texts and an optional route for
 * that type, then starts a five-second countdown. Either the countdown ending or a tap on the next
 * button runs the same exit: navigate to the route if one is set, ask for user info when the type
 * is 4, then finish with a result code. The presenter's user-info request keeps running after the
 * activity has finished.
 */
package com.syvanix.unicloudplatform.view.Tips;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpActivity;

@Route(path = "/ui/tips")
public class TipsActivity extends BaseMvpActivity<ITipsView, TipsPresenter> implements ITipsView {

    @BindView(R.id.toolbar_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.rtv_next)
    RoundTextView rtv_next;
    /**
     * Created in initializeViewsAndData and cancelled both on the button tap and in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private String title = "";
    private String message = "";
    private String countText = "";
    private String btnText = "";
    /**
     * Stays empty for types 3 to 6 and for unknown types, in which case the exit only finishes the
     * activity.
     */
    private String arouterPath = "";

    @Autowired(name = "tipsPage")
    int tipsType;


    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    public TipsPresenter createPrenter() {
        return new TipsPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        // The back bar is hidden but still takes up space, so the screen is left only through the
        // countdown or the button.
        back.setVisibility(View.INVISIBLE);
        setSomeOnClickListeners(rtv_next);
        switch (tipsType) {
            case 1:
                title = "密码已重置";
                message = "您的密码已重置，请前往登录页登录。";
                btnText = "去登录";
                countText = "%ss后自动跳转登录页";
                arouterPath = "/ui/login";
                break;
            case 2:
                title = "密码修改成功";
                message = "您的密码已修改成功，请前往登录页登录。";
                btnText = "去登录";
                countText = "%ss后自动跳转登录页";
                arouterPath = "/ui/login";
                break;
            case 3:
                title = "实名认证已提交";
                message = "您的实名认证信息已提交，我们会尽快为您完成认证。";
                btnText = "返回设置页面";
                countText = "%ss后返回设置页面";
                break;
            case 4:
                title = "注册成功";
                message = "您的账号已注册并登录成功，将自动返回首页";
                btnText = "返回首页";
                countText = "%ss后自动返回首页";
                break;
            case 5:
                title = "银联卡实名认证成功";
                message = "您的银联卡实名认证已成功。";
                btnText = "返回设置页面";
                countText = "%ss后返回设置页面";
                break;
            case 6:
                title = "人脸认证成功";
                message = "您的实名认证已成功。";
                btnText = "返回设置页面";
                countText = "%ss后返回设置页面";
                break;
        }
        // Any tipsType outside 1 to 6 matches no case, so the screen shows empty texts and the
        // countdown line stays blank.
        tv_title.setText(title);
        tv_message.setText(message);
        rtv_next.setText(btnText);

        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 3999 ms left is shown as 3 in the format's %s
                // placeholder.
                tv_count.setText(String.format(countText, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (!TextUtils.isEmpty(arouterPath)) {
                    ARouter.getInstance().build(arouterPath).navigation(TipsActivity.this);
                }
                // Type 4 is the only case that asks the presenter for user info; a successful
                // response posts a login event.
                if (tipsType == 4) {
                    getPresenter().getUserInfo(new UserInfoRequestEntity());
                }
                finishActivity();
            }
        };
        countDownTimer.start();
    }


    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.rtv_next:
                // Cancelling first keeps onFinish from running the same exit a second time.
                countDownTimer.cancel();
                if (!TextUtils.isEmpty(arouterPath)) {
                    ARouter.getInstance().build(arouterPath).navigation(TipsActivity.this);
                }
                if (tipsType == 4) {
                    getPresenter().getUserInfo(new UserInfoRequestEntity());
                }
                finishActivity();
                break;
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_tips;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the page before the countdown ends stops it, so onFinish cannot navigate or finish.
        countDownTimer.cancel();
    }

    private void finishActivity() {
        // Both exit paths end here, so the caller gets result code 1111 whenever this screen
        // closes through either of them.
        setResult(1111);
        finish();
    }
}
