// Stand-in for FlycoRoundView's RoundFrameLayout (not served): a FrameLayout with a rounded background drawn by its delegate.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundViewDelegate(this); // sets the rounded background
    }
}
