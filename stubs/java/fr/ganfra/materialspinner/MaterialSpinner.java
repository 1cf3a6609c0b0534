// Stand-in for fr.ganfra.materialspinner.MaterialSpinner (MaterialSpinner, not served by the
// registry): a spinner whose position 0 is a hint item (the spinner's prompt) placed before the
// adapter's items, and which can show an error line under itself. Positions given to and read from
// the spinner count the hint; the item-selected listener gets adapter positions, -1 for the hint.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

public class MaterialSpinner extends AppCompatSpinner {

    private CharSequence error;
    private final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int basePaddingBottom;
    private SpinnerAdapter items;

    public MaterialSpinner(Context context) {
        super(context);
        init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        basePaddingBottom = getPaddingBottom();
        errorPaint.setColor(Color.rgb(0xd3, 0x2f, 0x2f));
        errorPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        items = adapter;
        // Here the hint is the spinner's prompt, and the hint row is added even when there is no
        // prompt, as an empty row. The library's MaterialSpinner takes its hint from the ms_hint
        // attribute and adds the hint row only when a hint is set.
        super.setAdapter(adapter == null ? null : new HintAdapter(adapter));
    }

    /** A negative position selects the hint. */
    @Override
    public void setSelection(int position) {
        super.setSelection(Math.max(position, 0));
    }

    /** The chosen adapter item, or null while the hint is shown. */
    @Override
    public Object getSelectedItem() {
        int position = getSelectedItemPosition();
        return items == null || position <= 0 ? null : items.getItem(position - 1);
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position - 1, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    /** Shows the text under the spinner; null removes it. */
    public void setError(CharSequence error) {
        this.error = error;
        int line = error == null ? 0 : (int) (errorPaint.getTextSize() * 1.5f);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), basePaddingBottom + line);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the error line is drawn here, unlike the library's MaterialSpinner, which also
        // draws its underline and floating label.
        super.onDraw(canvas);
        if (error != null) {
            canvas.drawText(error.toString(), getPaddingLeft(), getHeight() - basePaddingBottom
                    - errorPaint.descent(), errorPaint);
        }
    }

    private CharSequence hint() {
        CharSequence prompt = getPrompt();
        return prompt == null ? "" : prompt;
    }

    /** The adapter's items after one hint item. */
    private class HintAdapter extends BaseAdapter {
        private final SpinnerAdapter inner;

        HintAdapter(SpinnerAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return inner.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? hint() : inner.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? -1 : inner.getItemId(position - 1);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? IGNORE_ITEM_VIEW_TYPE : inner.getItemViewType(position - 1);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return position == 0 ? hintView(parent, false) : inner.getView(position - 1, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return position == 0 ? hintView(parent, true) : inner.getDropDownView(position - 1, convertView, parent);
        }

        private View hintView(ViewGroup parent, boolean dropDown) {
            TextView view = (TextView) android.view.LayoutInflater.from(parent.getContext()).inflate(dropDown
                    ? android.R.layout.simple_spinner_dropdown_item : android.R.layout.simple_spinner_item, parent, false);
            view.setText(hint());
            view.setTextColor(Color.GRAY);
            return view;
        }
    }
}
