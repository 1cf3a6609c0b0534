package in.arjsna.passcodeview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for PassCodeView (not served): a numeric PIN field of a set number of digits that
 * reports its text on every change.
 */
public class PassCodeView extends AppCompatEditText {

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    private TextChangeListener textChangeListener;

    public PassCodeView(Context context) {
        this(context, null);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setDigitLength(int length) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setKeyTextColor(int color) {
        setTextColor(color);
    }

    /** A wrong code shows red digits; the next typing starts over in the normal colour. */
    public void setError(boolean error) {
        setTextColor(error ? Color.RED : Color.BLACK);
    }
}
