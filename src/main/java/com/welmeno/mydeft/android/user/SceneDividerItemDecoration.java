package com.welmeno.mydeft.android.user;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A divider line between the rows of a vertical list. */
public class SceneDividerItemDecoration extends DividerItemDecoration {

    public SceneDividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
