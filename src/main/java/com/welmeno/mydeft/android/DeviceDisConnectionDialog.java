/*
 * Builds a message dialog that the user can only close with one of its two buttons, and each
 * button dismisses it before calling back into the context.
 */
package com.welmeno.mydeft.android;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Message dialogs of the device set-up screens: "Reconnect" and "Cancel" go back to the screen
 * (the context, which implements DeviceDisconnectionListener).
 */
public class DeviceDisConnectionDialog {

    public interface DeviceDisconnectionListener {
        void reconnect();

        void cancel();
    }

    private final Context context;

    public DeviceDisConnectionDialog(Context context) {
        this.context = context;
    }

    public Dialog getMsgDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // Back presses and outside touches are ignored, so the buttons are the only way the
        // listener hears back.
        builder.setCancelable(false);
        builder.setPositiveButton("Reconnect", (dialog, which) -> {
            dialog.dismiss();
            // A context that does not implement the listener only gets the dialog dismissed.
            if (context instanceof DeviceDisconnectionListener) {
                ((DeviceDisconnectionListener) context).reconnect();
            }
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
            if (context instanceof DeviceDisconnectionListener) {
                ((DeviceDisconnectionListener) context).cancel();
            }
        });
        // The dialog is returned unshown, so the caller must call show().
        return builder.create();
    }
}
