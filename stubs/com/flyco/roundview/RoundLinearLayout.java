// Stand-in for FlycoRoundView's RoundLinearLayout (not served): a LinearLayout with a rounded background drawn by its delegate.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundViewDelegate(this); // sets the rounded background
    }
}
