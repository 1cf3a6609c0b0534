// Stand-in for org.adw.library.widgets.discreteseekbar.DiscreteSeekBar (DiscreteSeekBar, not served
// by the registry): a seek bar over whole values from min to max, drawn by a plain SeekBar inside.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class DiscreteSeekBar extends FrameLayout {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final SeekBar bar;
    private int min = 0;
    private int max = 100;
    private int value = 0;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bar = new SeekBar(context);
        bar.setMax(max - min);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) change(min + progress, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the lowest value; max is raised to it if lower, and the value kept within range. */
    public void setMin(int min) {
        this.min = min;
        if (max < min) max = min;
        rangeChanged();
    }

    public int getMin() {
        return min;
    }

    /** Sets the highest value; min is lowered to it if higher, and the value kept within range. */
    public void setMax(int max) {
        this.max = max;
        if (min > max) min = max;
        rangeChanged();
    }

    public int getMax() {
        return max;
    }

    /** Sets the value, clamped to [min, max]; the listener hears of a change with fromUser false. */
    public void setProgress(int progress) {
        change(progress, false);
    }

    public int getProgress() {
        return value;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        bar.setEnabled(enabled);
    }

    private void rangeChanged() {
        bar.setMax(max - min);
        change(value, false);
    }

    private void change(int progress, boolean fromUser) {
        int clamped = Math.max(min, Math.min(max, progress));
        boolean changed = clamped != value;
        value = clamped;
        if (bar.getProgress() != value - min) bar.setProgress(value - min);
        if (changed && listener != null) listener.onProgressChanged(this, value, fromUser);
    }
}
