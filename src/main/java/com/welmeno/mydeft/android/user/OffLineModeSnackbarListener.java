package com.welmeno.mydeft.android.user;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

/** What a screen does while the phone or the home's master is offline. */
public class OffLineModeSnackbarListener {

    /** The banner shown while offline; the screen shows and dismisses it. */
    public static Snackbar getSnackbar(View view, String message) {
        return Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
    }

    public static void disableEnableView(boolean enable, ViewGroup contentView) {
        CommonMethods.disableEnableView(enable, contentView);
    }
}
