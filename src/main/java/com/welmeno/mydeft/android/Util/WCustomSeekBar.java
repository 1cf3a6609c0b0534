/*
 * Seek bar that, after the stock drawing, writes the current progress number in black text at a
 * horizontal spot proportional to progress, logging the computed coordinates.
 */
package com.welmeno.mydeft.android.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatSeekBar;

public class WCustomSeekBar extends AppCompatSeekBar {


    public WCustomSeekBar(Context context) {
        super(context);
    }

    public WCustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WCustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Progress as a fraction of max, scaled to the view width in pixels; for example, progress
        // 25 of max 100 on a 400 px wide view gives x = 100.
        int x = (int) ((double)this.getProgress() / (double)this.getMax() * (double)this.getWidth());
        float y = (float) this.getHeight();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(30f);
        Log.i("draw","x : "+x);
        Log.i("draw","y : "+(y - 30f));
        canvas.drawText(getProgress()+"",x,y+50f,paint);
    }
}
