/*
 * An image view that clips its drawing to a rounded rectangle covering the whole view, with the
 * corner radius taken from one class-wide static value.
 */
package com.welmeno.mydeft.android.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {
    /**
     * Static, so changing it affects every instance on its next draw; the same value is used for
     * both the x and y corner radii.
     */
    public static float radius = 18.0f;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping must happen before super.onDraw, otherwise the image would be painted with
        // square corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
