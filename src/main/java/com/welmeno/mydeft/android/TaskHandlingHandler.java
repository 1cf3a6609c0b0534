package com.welmeno.mydeft.android;

import android.os.Handler;
import android.os.HandlerThread;

/** A background thread with a Handler for work posted from the UI (NotificationActivity). */
public class TaskHandlingHandler extends HandlerThread {
    private Handler handler;

    public TaskHandlingHandler(String name) {
        super(name);
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler(getLooper());
    }

    /** Null until the thread has started and prepared its looper. */
    public Handler getHandler() {
        return handler;
    }
}
