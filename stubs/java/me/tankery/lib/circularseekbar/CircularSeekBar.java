// Stand-in for me.tankery.lib:circularSeekBar (not served by the registry). The app only declares
// it in fragment_appliance_view (a field of FragmentApplianceViewBinding) and calls no member, so
// this is a plain View that draws its circular track.
package me.tankery.lib.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularSeekBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(8f);
        track.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f - track.getStrokeWidth();
        if (radius > 0) canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, track);
    }
}
