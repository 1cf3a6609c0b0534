// Stand-in for com.leo.simplearcloader.ArcConfiguration (SimpleArcLoader, not served by the
// registry): what a SimpleArcDialog shows: the arc's style, its turning speed and a line of text.
package com.leo.simplearcloader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public class ArcConfiguration {

    private SimpleArcLoader.STYLE loaderStyle = SimpleArcLoader.STYLE.SIMPLE_ARC;
    private int speedIndex = SimpleArcLoader.SPEED_SLOW;
    private String text;
    private final int color;

    public ArcConfiguration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        color = a.getColor(0, Color.rgb(0x1e, 0x88, 0xe5));
        a.recycle();
    }

    public ArcConfiguration(Context context, SimpleArcLoader.STYLE style) {
        this(context);
        loaderStyle = style;
    }

    public void setLoaderStyle(SimpleArcLoader.STYLE style) {
        loaderStyle = style;
    }

    public void setAnimationSpeedWithIndex(int index) {
        speedIndex = Math.max(0, index);
    }

    public void setText(String text) {
        this.text = text;
    }

    SimpleArcLoader.STYLE getLoaderStyle() {
        return loaderStyle;
    }

    /** One full turn takes 1.6 s at SPEED_SLOW and half as long for each step up. */
    long getTurnMillis() {
        return 1600L >> Math.min(speedIndex, 3);
    }

    String getText() {
        return text;
    }

    int getColor() {
        return color;
    }
}
