package com.welmeno.mydeft.android.Util;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Backspace in an empty code box clears the box before it and moves there (the one-digit code
 * boxes of the verification screens; GenericTextWatcher moves forward).
 */
public class GenericKeyEvent implements View.OnKeyListener {
    private final EditText currentView;
    private final EditText previousView;

    public GenericKeyEvent(EditText currentView, EditText previousView) {
        this.currentView = currentView;
        this.previousView = previousView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
                && currentView.getText().toString().isEmpty() && previousView != null) {
            previousView.setText(null);
            previousView.requestFocus();
            return true;
        }
        return false;
    }
}
