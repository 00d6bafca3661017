/*
 * Stateless validators for form input. Every method returns false for null. Three are a single
 * regular expression; the ID and bank card checks add a checksum after the format test, though the
 * 15-digit ID is format only.
 */
package com.syvanix.unicloudplatform.utils;

import android.text.TextUtils;

/**
 * 输入校验：字母数字、密码规则、手机号、身份证号、银行卡号。
 */
public class CheckStringUtils {

    /**
     * Weights for the first 17 ID digits, paired with them by index in personIdValidation.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 只含字母或数字（空串也算，输入框删除时会传入空串）
     */
    public static boolean checkLettersOrNumbers(String str) {
        return str != null && str.matches("[a-zA-Z0-9]*");
    }

    /**
     * 密码规则：6-16位字母或数字（见 tips_pass_rule_login）
     */
    public static boolean checkPass(String pass) {
        return pass != null && pass.matches("^[0-9A-Za-z]{6,16}$");
    }

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 身份证号：18位（末位按ISO 7064 MOD 11-2校验，x不分大小写）或老的15位
     */
    public static boolean personIdValidation(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (id.length() == 15) {
            return id.matches("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
        }
        if (!id.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$")) {
            return false;
        }
        int sum = 0;
        // The regex above guarantees digits in positions 0 to 16, so each character minus '0' is 0
        // to 9.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The weighted sum modulo 11 picks the expected last character. For example, a sum of 112
        // gives 112 % 11 = 2, so the ID must end in X or x.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * 银行卡号：16-19位数字，Luhn校验
     */
    public static boolean bankCardValidation(String cardNo) {
        if (cardNo == null || !cardNo.matches("^\\d{16,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int n = cardNo.charAt(i) - '0';
            // Every second digit from the right is doubled, and a result over 9 has 9 subtracted.
            // For example, 8 becomes 16 and then 7.
            if (doubleIt) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
