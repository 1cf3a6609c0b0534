/*
 * Wraps a SimpleArcDialog that the constructor configures once, with a slow simple-arc loader and
 * a fixed message; showDialog and dismissDialog act only when the dialog's showing state needs to
 * change.
 */
package com.welmeno.mydeft.android.Util;

import android.content.Context;

import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

public class LoadingDialog {

    private String message = "Breathe ..." ;
    private Context context ;
    private SimpleArcDialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        initLoadingDialog();
    }
    private void initLoadingDialog() {
        dialog = new SimpleArcDialog(context);
        ArcConfiguration configuration = new ArcConfiguration(context);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText(message);
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        // Neither an outside touch nor back press closes the dialog, so it stays open until code
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public SimpleArcDialog getLoadingDialog(){
        return dialog;
    }

    public void showDialog(){
        if(dialog == null) return;
        // The isShowing check makes repeated calls do nothing.
        if(!dialog.isShowing())dialog.show();
    }

    public void dismissDialog(){
        if(dialog == null) return;
        if(dialog.isShowing())dialog.dismiss();
    }
}
