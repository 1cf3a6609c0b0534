// Stand-in for MPAndroidChart's PieChart (not served by the registry): a View that draws the
// slices of its PieData (sweep in proportion to each value, the set's colours, labels and values)
// and, on a tap, tells its listener which slice was hit (or that none was).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private PieData data;
    private OnChartValueSelectedListener listener;
    private float[] offsets = new float[4];
    private int entryLabelColor = Color.WHITE;
    private boolean drawCenterText = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** Forgets the data: nothing is drawn until setData. */
    public void clear() {
        data = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Draws at once: the stand-in has no animation. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private RectF circle() {
        float left = offsets[0] * density, top = offsets[1] * density;
        float w = getWidth() - left - offsets[2] * density, h = getHeight() - top - offsets[3] * density;
        float r = Math.max(0, Math.min(w, h) / 2f);
        float cx = left + w / 2f, cy = top + h / 2f;
        return new RectF(cx - r, cy - r, cx + r, cy + r);
    }

    /** Index of the slice at angle degrees (clockwise from 3 o'clock), or -1. */
    private int sliceAt(float degrees) {
        float sum = data.getYValueSum();
        if (sum <= 0) return -1;
        List<PieEntry> entries = data.getDataSet().getEntries();
        float start = 0;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getY() / sum;
            if (degrees >= start && degrees < start + sweep) return i;
            start += sweep;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        if (listener == null || data == null) return true;
        RectF c = circle();
        float dx = event.getX() - c.centerX(), dy = event.getY() - c.centerY();
        // A tap counts only on release and is hit-tested against the same unrotated angles,
        // clockwise from 3 o'clock.
        int index = Math.hypot(dx, dy) <= c.width() / 2f
                ? sliceAt((float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360)) : -1;
        if (index < 0) {
            listener.onNothingSelected();
        } else {
            PieEntry entry = data.getDataSet().getEntries().get(index);
            listener.onValueSelected(entry, new Highlight(index, entry.getY()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        RectF c = circle();
        float start = 0;
        List<PieEntry> entries = set.getEntries();
        // In this stub the slices start at 0 degrees (3 o'clock) with no centre hole.
        // MPAndroidChart's PieChart starts at a 270-degree rotation (12 o'clock) and draws a hole
        // by default.
        for (int i = 0; sum > 0 && i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getY() / sum;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawArc(c, start + set.getSliceSpace() / 2f, Math.max(0, sweep - set.getSliceSpace()), true, paint);
            double mid = Math.toRadians(start + sweep / 2f);
            float labelR = c.width() / 2f * (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? 1.1f : 0.6f);
            float x = c.centerX() + (float) (Math.cos(mid) * labelR), y = c.centerY() + (float) (Math.sin(mid) * labelR);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(entryLabelColor);
            paint.setTextSize(set.getValueTextSize() * density);
            if (entries.get(i).getLabel() != null) canvas.drawText(entries.get(i).getLabel(), x, y, paint);
            paint.setColor(set.getValueTextColor());
            canvas.drawText(String.valueOf(entries.get(i).getY()), x, y + paint.getTextSize(), paint);
            start += sweep;
        }
        // Here drawCenterText decides whether the description text is drawn. In MPAndroidChart it
        // governs the centre text set through setCenterText, and the description is governed by
        // its own enabled flag.
        if (drawCenterText && !description.getText().isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(description.getTextSize() * density);
            canvas.drawText(description.getText(), getWidth() - description.getXOffset() * density,
                    getHeight() - description.getYOffset() * density, paint);
        }
    }
}
