/*
 * ID-card verification screen. Its only handled tap, the bank-card row, opens the bank-card
 * verification route and waits for a result. When that screen comes back with result code 20002
 * for request 20001, this screen sets result 112 and finishes, so completion is passed further up
 * to whoever opened it.
 */
package com.syvanix.unicloudplatform.features.register;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundLinearLayout;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpActivity;
import com.syvanix.unicloudplatform.features.register.presenter.IRegisterdentifyPresenter;
import com.syvanix.unicloudplatform.features.register.view.IRegisterIdentifyView;

@Route(path = "/ui/register_indetify")
public class RegisterIdentifyActivity extends BaseMvpActivity<IRegisterIdentifyView, IRegisterdentifyPresenter> implements IRegisterIdentifyView {


    @BindView(R.id.rtv_bank)
    RoundLinearLayout rtv_bank;

    @Override
    public IRegisterdentifyPresenter createPrenter() {
        return new IRegisterdentifyPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        setSomeOnClickListeners(rtv_bank);
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle("身份证认证");
    }

    @Override
    protected void dealClickAction(View v) {

        switch (v.getId()) {
            case R.id.rtv_bank:
                // The path must match RegisterCardIdentifyActivity's @Route, and 20001 must match
                // the request code checked in onActivityResult.
                ARouter.getInstance().build("/ui/register_card_indetify").navigation(this,20001);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out with a cancelled result, leaves this screen open
        // so the user can try again.
        if (requestCode==20001&&resultCode==20002){
            setResult(112);
            finish();
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_register_identify;
    }

}
