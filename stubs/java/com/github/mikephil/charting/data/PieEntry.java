// Stand-in for MPAndroidChart (not served by the registry): one slice, its value and label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        this(value, label, null);
    }

    public PieEntry(float value, String label, Object data) {
        super(value, data);
        this.label = label;
    }

    /** The slice's value (its y). */
    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
