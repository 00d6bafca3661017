/*
 * Adds nothing to AppCompatEditText; it has only the (Context, AttributeSet) constructor, which
 * LayoutInflater calls when building the view from XML.
 */
package com.ralvelor.platform.uikit.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框，用于布局
 */
public class BHEditText extends AppCompatEditText {

    public BHEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
