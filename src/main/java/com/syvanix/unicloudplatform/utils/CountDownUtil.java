/*
 * Drives a CountDownTimer built once in the constructor. start swaps the get-code view for the
 * counter, each tick writes the remaining seconds, and the finish swaps the two views back.
 */
package com.syvanix.unicloudplatform.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;

import com.flyco.roundview.RoundTextView;

/**
 * 获取验证码倒计时：计时中隐藏"获取验证码"，显示剩余秒数，结束后恢复。
 */
public class CountDownUtil {

    private final Activity activity;
    private final RoundTextView tvCount;
    private final RoundTextView tvGetCode;
    private final long totalTime;
    private final CountDownTimer timer;

    /**
     * total and step are boxed, so a null total or step throws on unboxing here.
     */
    public CountDownUtil(Activity activity, RoundTextView count, RoundTextView getCode, Long total, Long step) {
        this.activity = activity;
        this.tvCount = count;
        this.tvGetCode = getCode;
        this.totalTime = total;
        this.timer = new CountDownTimer(total, step) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 页面已关闭就停止计时
                if (CountDownUtil.this.activity.isFinishing()) {
                    cancel();
                    return;
                }
                // millisUntilFinished is often a little under a whole second. For example, 58990
                // ms rounds to "59s", where integer division would show "58s".
                tvCount.setText(Math.round(millisUntilFinished / 1000.0) + "s");
            }

            @Override
            public void onFinish() {
                tvCount.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.VISIBLE);
            }
        };
    }

    public void start() {
        tvGetCode.setVisibility(View.GONE);
        tvCount.setVisibility(View.VISIBLE);
        // For example, a total of 60000 ms shows "60s".
        tvCount.setText(totalTime / 1000 + "s");
        timer.start();
    }
}
