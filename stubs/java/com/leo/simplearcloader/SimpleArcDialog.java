// Stand-in for com.leo.simplearcloader.SimpleArcDialog (SimpleArcLoader, not served by the
// registry): a plain Dialog that shows a turning arc and, when the configuration has one, a line
// of text under it, while the app waits for data.
package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleArcDialog extends Dialog {

    private ArcConfiguration configuration;
    private ArcView arc;
    private TextView label;

    public SimpleArcDialog(Context context) {
        super(context);
        configuration = new ArcConfiguration(context);
    }

    public void setConfiguration(ArcConfiguration configuration) {
        this.configuration = configuration;
        if (arc != null) apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = dp(24);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        arc = new ArcView(getContext());
        box.addView(arc, new LinearLayout.LayoutParams(dp(56), dp(56)));
        label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, dp(12), 0, 0);
        box.addView(label);
        setContentView(box);
        apply();
    }

    @Override
    protected void onStart() {
        super.onStart();
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(configuration.getTurnMillis());
        turn.setInterpolator(new LinearInterpolator());
        turn.setRepeatCount(Animation.INFINITE);
        arc.startAnimation(turn);
    }

    @Override
    protected void onStop() {
        arc.clearAnimation();
        super.onStop();
    }

    private void apply() {
        arc.invalidate();
        String text = configuration.getText();
        label.setText(text);
        label.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getContext().getResources().getDisplayMetrics());
    }

    private class ArcView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();

        ArcView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = getWidth() / 10f;
            paint.setStrokeWidth(stroke);
            paint.setColor(configuration.getColor());
            bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            boolean ring = configuration.getLoaderStyle() == SimpleArcLoader.STYLE.COMPLETE_ARC;
            canvas.drawArc(bounds, -90, ring ? 330 : 270, false, paint);
        }
    }
}
