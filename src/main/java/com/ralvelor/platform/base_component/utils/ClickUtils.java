/*
 * Throttles clicks with one process-wide timestamp shared by every caller; a target can opt out by
 * implementing the SupportFastClick marker interface.
 */
package com.ralvelor.platform.base_component.utils;

/**
 * 防止快速重复点击
 */
public class ClickUtils {

    /**
     * 实现此接口的对象允许快速连续点击
     */
    public interface SupportFastClick {
    }

    private static long sLastClickTime;

    public static boolean getSupportFastClick(Object target) {
        return target instanceof SupportFastClick;
    }

    /**
     * 距上一次点击不足 interval 毫秒时返回 true；否则记下本次点击时间并返回 false
     */
    public static boolean isFastRepeatClick(long interval) {
        long now = System.currentTimeMillis();
        // The window is measured from the last accepted click, because rejected clicks do not
        // update it: with interval 500 and a click accepted at 1000, a click at 1300 is rejected
        // and one at 1600 is accepted.
        if (now - sLastClickTime < interval) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
