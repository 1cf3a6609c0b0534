/*
 * Keeps one tappable icon drawn over other apps while the service runs. onStartCommand inflates
 * the layout, builds overlay window parameters and adds the view through the WindowManager.
 * floatingView also marks whether the icon is on screen, and onDestroy removes the icon through
 * the same windowManager and clears the field. A tap on the icon starts VoiceActivationActivity in
 * a new task.
 */
package com.welmeno.mydeft.android.Service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.VoiceActivation.VoiceActivationActivity;

/**
 * The voice command icon that the home menu creates (after the draw-over-apps permission): it
 * floats over other screens and opens VoiceActivationActivity when tapped.
 */
public class VoiceService extends Service {
    private WindowManager windowManager;
    private View floatingView;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so a client that tries to bind gets no interface; the icon exists only
        // through started commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Home may start the service again; the icon is added only once.
        if (floatingView == null) {
            floatingView = LayoutInflater.from(this).inflate(R.layout.content_floating, null);
            // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays instead of
            // TYPE_PHONE, and older releases lack that constant.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            // FLAG_NOT_FOCUSABLE leaves key input and the keyboard with the app underneath, and
            // TRANSLUCENT lets the icon's transparent parts show through.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            // Places the icon in the top-start corner; no x or y offset is set.
            params.gravity = Gravity.TOP | Gravity.START;
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context
            // such as a service.
            floatingView.setOnClickListener(v -> startActivity(new Intent(this, VoiceActivationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.addView(floatingView, params);
        }
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance has a null floatingView and adds the icon again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (floatingView != null) {
            // windowManager is set whenever floatingView is, so it is non-null here.
            windowManager.removeView(floatingView);
            floatingView = null;
        }
        super.onDestroy();
    }
}
