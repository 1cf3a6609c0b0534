// Stand-in for MPAndroidChart (not served by the registry): the text a chart draws in its corner.
package com.github.mikephil.charting.components;

public class Description {
    String text = "";
    float textSize = 8f;
    float xOffset;
    float yOffset;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public float getTextSize() {
        return textSize;
    }
}
