/*
 * Adds nothing of its own: the constructor hands the context and listener to
 * RecyclerItemClickListener, so taps behave identically.
 */
package com.welmeno.mydeft.android.user;

import android.content.Context;

/** The scheduler screens' name for RecyclerItemClickListener. */
public class RecyclerItemClickListenerAndDetector extends RecyclerItemClickListener {

    public RecyclerItemClickListenerAndDetector(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
}
