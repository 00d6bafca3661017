// Stand-in for FlycoRoundView's RoundViewDelegate (not served): only the members this app calls.
package com.flyco.roundview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Draws a view's background as a rounded rectangle; colours start from the view's android:background colour. */
public class RoundViewDelegate {

    /**
     * Radius and stroke width are fixed here, and only the background and stroke colours can be
     * set; FlycoRoundView reads these values from the view's rv_ XML attributes.
     */
    private static final float CORNER_RADIUS_DP = 4f;
    private static final float STROKE_WIDTH_DP = 1f;

    private final View view;
    private final GradientDrawable drawable = new GradientDrawable();
    private int backgroundColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;

    public RoundViewDelegate(View view) {
        this.view = view;
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
        }
        if (background == null || background instanceof ColorDrawable) {
            setBgSelector();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    private void setBgSelector() {
        float density = view.getResources().getDisplayMetrics().density;
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(CORNER_RADIUS_DP * density);
        drawable.setStroke(Math.round(STROKE_WIDTH_DP * density), strokeColor);
        view.setBackground(drawable);
    }
}
