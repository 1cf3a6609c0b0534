/*
 * Moves input focus along a chain of one-character fields: each field keeps only its newest
 * character and, once filled, passes focus to the next field if one is set.
 */
package com.welmeno.mydeft.android.Util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class GenericTextWatcher implements TextWatcher {

    private EditText etCurrent, etNext;

    public GenericTextWatcher(EditText etCurrent, EditText etNext) {
        this.etCurrent = etCurrent;
        this.etNext = etNext;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    public void afterTextChanged(Editable editable) {

        String text = editable.toString();
        if(etNext != null) {
            if(text.length() == 1) {
                etNext.requestFocus();
            }
        }
        if(text.length() > 1) { // if the editText holds more than one character, keep only the last one
            etCurrent.setText( String.valueOf( text.charAt( text.length() - 1 ) ));
            // Index 1 puts the cursor after the single remaining character.
            etCurrent.setSelection(1);
        }

    }
}
