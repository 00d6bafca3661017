package com.syvanix.unicloudplatform.utils;

import android.widget.EditText;

public class StringUtils {

    /**
     * 手机号中间四位打星：13812341234 → 138****1234；不足7位的原样返回
     */
    public static String normalReplaceWithStar(String str) {
        if (str == null || str.length() < 7) {
            return str;
        }
        return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
    }

    /**
     * 输入框内容，去掉首尾空格
     */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 输入框内容转大写（身份证号末位x）
     */
    public static String getUpperText(EditText editText) {
        return getText(editText).toUpperCase();
    }
}
