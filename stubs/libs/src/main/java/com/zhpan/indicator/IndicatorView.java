/*
 * Draws one rounded mark per page, spaced by the normal width, and passes colour and width from
 * the current mark to the next as the scroll offset grows. Because the two shares always add up to
 * one, the total width stays the same, so onMeasure asks for exactly that room. Fewer than two
 * pages measure to zero width and draw nothing.
 */
package com.zhpan.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.base.IIndicator;

/**
 * Stand-in for com.zhpan.indicator.IndicatorView (the indicator library is not served here): one mark per page,
 * the selected one in the checked colour (and, for bars, the checked width), following the scroll unless the
 * slide mode is 0.
 */
public class IndicatorView extends View implements IIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private int pageSize;
    private int current;
    private float offset;
    private int normalColor = Color.LTGRAY;
    private int checkedColor = Color.WHITE;
    private int normalWidth;
    private int checkedWidth;
    private int slideMode;
    private int style;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalWidth = checkedWidth = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        current = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    @Override
    public void setSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
    }

    @Override
    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    @Override
    public void setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (slideMode == 0) return;
        current = position;
        offset = positionOffset;
        invalidate();
    }

    private int selectedWidth() {
        return style == 0 ? normalWidth : checkedWidth;
    }

    private int markHeight() {
        return style == 0 ? normalWidth : Math.max(1, normalWidth / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize < 2 ? 0 : (pageSize - 1) * normalWidth * 2 + selectedWidth();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(markHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize < 2) return;
        int next = (current + 1) % pageSize;
        float height = markHeight();
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < pageSize; i++) {
            // The share of "selected" each mark has: the current page gives it up to the next while scrolling.
            float share = i == current ? 1 - offset : i == next ? offset : 0;
            float width = normalWidth + (selectedWidth() - normalWidth) * share;
            paint.setColor((Integer) argb.evaluate(share, normalColor, checkedColor));
            rect.set(x, top, x + width, top + height);
            canvas.drawRoundRect(rect, height / 2, height / 2, paint);
            x += width + normalWidth;
        }
    }
}
