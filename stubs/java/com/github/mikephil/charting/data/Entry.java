// Stand-in for MPAndroidChart (not served by the registry): a chart value with its extra data.
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;
    private final Object data;

    public Entry(float y, Object data) {
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
