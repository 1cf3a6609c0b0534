package com.allattentionhere.fabulousfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for FabulousFilter's filter sheet root (not served): a plain frame for its content. */
public class AAH_FilterView extends FrameLayout {

    public AAH_FilterView(Context context) {
        super(context);
    }

    public AAH_FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
