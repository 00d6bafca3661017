/*
 * Hosts the bank-card real-name check: a two-step indicator sits above a container, and the first
 * form fragment is added to that container on start. That fragment reports the current step
 * through this activity's presenter (currentStepChange), and updateStep repaints the indicator.
 * The fragment then swaps in a second fragment. Collected values move between fragments as extras
 * under the EXTRA_ keys, put into this activity's own intent rather than into a new one.
 */
package com.syvanix.unicloudplatform.features.register;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.roundview.RoundTextView;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpActivity;
import com.syvanix.unicloudplatform.features.register.fragment.RegisterCardIdentify1Fragment;
import com.syvanix.unicloudplatform.features.register.presenter.RegisterCardIdentifyPresenter;
import com.syvanix.unicloudplatform.features.register.view.IRegisterCardIdentifyView;

@Route(path = "/ui/register_card_indetify")
public class RegisterCardIdentifyActivity extends BaseMvpActivity<IRegisterCardIdentifyView, RegisterCardIdentifyPresenter> implements IRegisterCardIdentifyView {

    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    @BindView(R.id.rtv_line1)
    RoundTextView line1;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Icons indexed by step number, highlighted and dimmed. Both arrays hold two entries, so only
     * steps 0 and 1 are valid indexes.
     */
    private int[] setpsEn = { R.mipmap.ic_indicate_1, R.mipmap.ic_indicate_2};
    private int[] setps = { R.mipmap.ic_no_indicate_1, R.mipmap.ic_no_indicate_2};

    @Override
    public RegisterCardIdentifyPresenter createPrenter() {
        return new RegisterCardIdentifyPresenter();
    }

    /**
     * Keys under which the form fragment stores the name, ID number, card number, phone and
     * recognised card attachment id in this activity's intent.
     */
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_IDCARD = "extra_idcard";
    public static final String EXTRA_CARD = "extra_card";
    public static final String EXTRA_PHONE= "extra_phone";
    public static final String EXTRA_CARDID = "extra_card_ID";

    @Override
    protected void initializeViewsAndData() {
        initUI();
        setSomeOnClickListeners();
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle("银联卡实名认证");

        // The first fragment is added only here, and its tag lets it be found again in the
        // fragment manager.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RegisterCardIdentify1Fragment fragment = new RegisterCardIdentify1Fragment();
        transaction.add(R.id.fl_content, fragment, "RegisterCardIdentify1Fragment");
        transaction.commit();
    }

    @Override
    protected void dealClickAction(View v) {

        switch (v.getId()) {
            default:
                break;

        }
    }

    @Override
    public void updateStep(int step) {
        // Step 0 highlights the first step and dims the second. Step 1 highlights both, so earlier
        // steps stay marked as done. Any other value leaves the indicator unchanged.
        switch (step) {
            case 0:
                changeStepStatus(0, tvFirst, line1, true);
                changeStepStatus(1, tvSec, null, false);
                break;
            case 1:
                changeStepStatus(0, tvFirst, line1, true);
                changeStepStatus(1, tvSec, null, true);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the icon from setpsEn or setps by step, and recolours the label and, when given, the
     * connector line. The second step passes null because it has no following line.
     */
    private void changeStepStatus(int step, TextView tv, RoundTextView line, boolean enable) {
        Drawable top;
        if (enable) {
            //有状态
            top = getResources().getDrawable(setpsEn[step]);
            //顶部图标
            tv.setTextColor(getResources().getColor(R.color.colorAccent));
            if (line != null) {
                line.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorAccent));
            }
        } else {
            top = getResources().getDrawable(setps[step]);
            tv.setTextColor(getResources().getColor(R.color.tv_sec));
            if (line != null) {
                line.getDelegate().setBackgroundColor(getResources().getColor(R.color.grey_200));
            }
        }
        /// 这一步必须要做,否则不会显示.
        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        tv.setCompoundDrawables(null, top, null, null);//只放上面
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_card_identification;
    }

}
