// Stand-in for MPAndroidChart (not served by the registry): the slices of a pie and how to draw them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Colors and sizes are stored exactly as given, with no conversion or clamping.
 */
public class PieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    final List<PieEntry> entries;
    final String label;
    int[] colors = {Color.GRAY};
    float sliceSpace;
    float valueTextSize = 13f;
    int valueTextColor = Color.BLACK;
    ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /**
     * The value is stored as given, unlike MPAndroidChart, which clamps it to 0–20 dp and converts
     * it to pixels.
     */
    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setXValuePosition(ValuePosition position) {
        xValuePosition = position;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }
}
