/*
 * Stub loading view that always draws three dots pulsing out of phase in the theme's accent
 * colour; unlike the library, it reads no layout attributes such as indicatorName or
 * indicatorColor.
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (the library is not served here): three pulsing dots in the
 * theme's accent colour, animated while shown. smoothToShow/smoothToHide fade it in and out, hide removes it
 * at once.
 */
public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator pulse = ValueAnimator.ofFloat(0f, 1f);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        paint.setColor(found ? accent.data : Color.WHITE);
        pulse.setDuration(900);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.addUpdateListener(a -> invalidate());
    }

    public void hide() {
        animate().cancel();
        setVisibility(GONE);
        pulse.cancel();
    }

    public void smoothToShow() {
        animate().cancel();
        if (getVisibility() != VISIBLE) setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(300);
        if (!pulse.isStarted()) pulse.start();
    }

    public void smoothToHide() {
        animate().cancel();
        animate().alpha(0f).setDuration(300).withEndAction(this::hide);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) pulse.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        pulse.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!pulse.isStarted()) return;
        float fraction = (Float) pulse.getAnimatedValue();
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            float phase = (fraction + i / 3f) % 1f;
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase));
            canvas.drawCircle(getWidth() / 6f * (2 * i + 1), getHeight() / 2f, radius * scale, paint);
        }
    }
}
