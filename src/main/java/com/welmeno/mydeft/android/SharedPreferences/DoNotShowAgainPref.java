/*
 * Stores and reads boolean flags in a private preferences file named Do_not_show_again_pref.
 * setValueToSharedPref writes any key, while getPopUpMessageState reads only the popUpMessage key
 * and returns false until true has been saved.
 */
package com.welmeno.mydeft.android.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class DoNotShowAgainPref {

    public final String keyPrefpopUpMessage = "popUpMessage";

    private SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences("Do_not_show_again_pref", Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPrefEditor(Context context) {
        return getSharedPref(context).edit();
    }

    public void setValueToSharedPref(Context context, String key, boolean value) {

        // A null context turns the write into a silent no-op.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor prefEditor = getPrefEditor(context);

        prefEditor.putBoolean(key, value);
        prefEditor.apply();
    }

    public boolean getPopUpMessageState(Context context) {
        return getSharedPref(context).getBoolean(keyPrefpopUpMessage, false);
    }
}
