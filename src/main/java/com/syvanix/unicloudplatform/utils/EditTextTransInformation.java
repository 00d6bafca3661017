/*
 * Each character of getOriginal is mapped to the character at the same index of getReplacement, so
 * both arrays must stay equal in length and matching in order, 'a' to 'A' and so on.
 */
package com.syvanix.unicloudplatform.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框显示时把小写字母显示为大写（身份证号的x），实际内容不变。
 */
public class EditTextTransInformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
