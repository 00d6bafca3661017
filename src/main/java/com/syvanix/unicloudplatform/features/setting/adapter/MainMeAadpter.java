/*
 * Binds a list of MainMeAppsEntity items to two row layouts chosen by each item's type. For normal
 * rows, convert loads the icon with Glide, sets the name and fills a description line. The
 * description appears only when a token is stored in preferences and the item has a value
 * description. In that case the item's app id selects either a labelled, colour-highlighted format
 * or plain text. Rows of the empty-view type are inflated but never bound.
 */
package com.syvanix.unicloudplatform.features.setting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.features.setting.model.MainMeAppsEntity;

import java.util.List;

public class MainMeAadpter extends BaseMultiItemQuickAdapter<MainMeAppsEntity, BaseViewHolder> {

    private Context context;

    FrameLayout mEmptyLayout;

    /**
     * Registers the two item types, so each entity's getItemType must return LAYOUT_NORMAL or
     * LAYOUT_VIEW, the only types that have a layout.
     */
    public MainMeAadpter(Context context, List<MainMeAppsEntity> data) {
        super(data);
        this.context = context;
        addItemType(MainMeAppsEntity.LAYOUT_NORMAL, R.layout.item_main_me);
        addItemType(MainMeAppsEntity.LAYOUT_VIEW, R.layout.item_main_me_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMeAppsEntity item) {
        // LAYOUT_VIEW rows skip this block with nothing bound, so their layout shows only its
        // static content.
        if (helper.getItemViewType() == MainMeAppsEntity.LAYOUT_NORMAL) {
            ImageView imageView = helper.getView(R.id.my_account_gjj_img);
            // The placeholder is shown while the icon loads.
            Glide.with(context).load(item.getAppIconId()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into(imageView);
            helper.setText(R.id.my_account_gjj_dsc, item.getAppName());
            // The text is cleared explicitly rather than left alone because RecyclerView reuses
            // holders, which would otherwise keep a previous row's description.
            if (TextUtils.isEmpty(PreferenceUtils.getString("TOKEN")) || TextUtils.isEmpty(item.getValueDesc())) {
                helper.setText(R.id.tv_des, "");
            } else {

                String appId = item.getAppId();
                // A String switch on a null app id throws NullPointerException, so appId must be
                // set for every item that reaches this branch.
                switch (appId) {
                    case "100":
                        // With valueDesc "1280" (length 4) the span runs from 3 to 7, colouring
                        // just those four characters and leaving the label and unit in the default
                        // colour.
                        SpannableString msp = new SpannableString("全部 " + item.getValueDesc() + " 积分");
                        /**
                         * 前缀占三个字符（两个字加一个空格），所以高亮从3开始，到 item.getValueDesc().length() + 3 结束
                         */
                        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#437EEB")), 3, item.getValueDesc().length() + 3,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.tv_des, msp);

                        break;
                    case "140":
                        SpannableString msp2 = new SpannableString("剩余 " + item.getValueDesc() + " 次");
                        /**
                         * 前缀占三个字符（两个字加一个空格），所以高亮从3开始，到 item.getValueDesc().length() + 3 结束
                         */
                        msp2.setSpan(new ForegroundColorSpan(Color.parseColor("#437EEB")), 3, item.getValueDesc().length() + 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.tv_des, msp2);
                        break;
                    case "44":
                        SpannableString msp3 = new SpannableString("余额 " + item.getValueDesc() + " 元");
                        /**
                         * 前缀占三个字符（两个字加一个空格），所以高亮从3开始，到 item.getValueDesc().length() + 3 结束
                         */
                        msp3.setSpan(new ForegroundColorSpan(Color.parseColor("#437EEB")), 3, item.getValueDesc().length() + 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.tv_des, msp3);
                        break;
                    // Uses the same labels and highlighting as case 44.
                    case "143":
                        if (TextUtils.isEmpty(item.getValueDesc())) {
                            helper.setText(R.id.tv_des, "");
                        } else {
                            SpannableString msp4 = new SpannableString("余额 " + item.getValueDesc() + " 元");
                            /**
                             * 前缀占三个字符（两个字加一个空格），所以高亮从3开始，到 item.getValueDesc().length() + 3 结束
                             */
                            msp4.setSpan(new ForegroundColorSpan(Color.parseColor("#437EEB")), 3, item.getValueDesc().length() + 3,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.tv_des, msp4);
                        }

                        break;
                    // No label or unit is added, so the span from 0 to its length colours the
                    // whole valueDesc.
                    case "998":
                        SpannableString msp5 = new SpannableString(item.getValueDesc());
                        msp5.setSpan(new ForegroundColorSpan(Color.parseColor("#437EEB")), 0, item.getValueDesc().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.tv_des, msp5);
                        break;
                    // Any other app id shows valueDesc unformatted, in the default text colour.
                    default:
                        helper.setText(R.id.tv_des, item.getValueDesc());
                        break;


                }
            }


        }
    }
}
