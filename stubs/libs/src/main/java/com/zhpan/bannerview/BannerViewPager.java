/*
 * Stub banner on a ViewPager2 whose adapter maps looped positions back to list indices, so the
 * indicator and registered callbacks see indices into the data. create() applies the stored page
 * and indicator settings, so setters called after it take effect only at the next create().
 * Auto-play advances every 3000 ms while attached and untouched, and also follows resume and pause
 * when a lifecycle is set. Unlike the library, it reads no XML attributes and has no way to change
 * the interval, which the library offers through setInterval.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.zhpan.bannerview.BannerViewPager (the library is not served here), written from what the
 * app calls: pages on a ViewPager2, auto-play and loop as the caller sets them, page margin, reveal of the
 * neighbouring pages, a scaled multi-page style, page clicks and an indicator (the caller's, or a built-in one
 * at the bottom). Page callbacks and clicks report the item's index in the list.
 */
public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final int INTERVAL = 3000;

    private final ViewPager2 pager;
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private IIndicator indicator;
    private IndicatorView builtInIndicator;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean playing;
    private int pageMargin;
    private int revealLeft;
    private int revealRight;
    private int pageStyle;
    private float pageScale = 1f;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private int slideMode;
    private int indicatorStyle;
    private int normalColor = Color.parseColor("#88FFFFFF");
    private int checkedColor = Color.WHITE;
    private int normalWidth;
    private int checkedWidth;
    private Lifecycle lifecycle;

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) startLoop();
        else if (event == Lifecycle.Event.ON_PAUSE) stopLoop();
        else if (event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
            source.getLifecycle().removeObserver(this.lifecycleObserver);
        }
    };

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = pager.getCurrentItem() + 1;
                pager.setCurrentItem(next < count ? next : 0, next < count);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalWidth = checkedWidth = Math.round(8 * getResources().getDisplayMetrics().density);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter == null || adapter.mList.isEmpty()) return;
                int real = adapter.getRealPosition(position);
                if (indicator != null) indicator.onPageScrolled(real, positionOffset);
                for (ViewPager2.OnPageChangeCallback c : callbacks) {
                    c.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null || adapter.mList.isEmpty()) return;
                int real = adapter.getRealPosition(position);
                if (indicator != null) indicator.onPageSelected(real);
                for (ViewPager2.OnPageChangeCallback c : callbacks) c.onPageSelected(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : callbacks) c.onPageScrollStateChanged(state);
            }
        });
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != null) this.lifecycle.removeObserver(lifecycleObserver);
        this.lifecycle = lifecycle;
        lifecycle.addObserver(lifecycleObserver);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<? extends T> adapter) {
        @SuppressWarnings("unchecked")
        BaseBannerAdapter<T> a = (BaseBannerAdapter<T>) adapter;
        this.adapter = a;
        return this;
    }

    public BaseBannerAdapter<? extends T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        pageMargin = margin;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return setRevealWidth(revealWidth, revealWidth);
    }

    public BannerViewPager<T> setRevealWidth(int left, int right) {
        revealLeft = left;
        revealRight = right;
        return this;
    }

    /** Any style but 0 shows the neighbouring pages shrunk to scale in height. */
    public BannerViewPager<T> setPageStyle(int style, float scale) {
        pageStyle = style;
        pageScale = scale;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    /** Where the built-in indicator sits: 0 centre, 1 start, 2 end. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity == 1 ? Gravity.START : gravity == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        slideMode = mode;
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        return this;
    }

    /** Shows the list: builds the pages, applies the page and indicator settings and starts auto-play. */
    public void create(List<? extends T> data) {
        stopLoop();
        adapter.setData(data, canLoop);
        adapter.setPageClickListener(pageClickListener);
        pager.setAdapter(adapter);

        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle != 0) {
            transformer.addTransformer((page, position) ->
                    page.setScaleY(pageScale + (1 - pageScale) * (1 - Math.min(1f, Math.abs(position)))));
        }
        pager.setPageTransformer(transformer);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        if (revealLeft > 0 || revealRight > 0) {
            pages.setPadding(revealLeft + pageMargin, 0, revealRight + pageMargin, 0);
            pages.setClipToPadding(false);
            pager.setOffscreenPageLimit(1);
        }

        if (indicator == null && builtInIndicator == null) {
            builtInIndicator = new IndicatorView(getContext());
            int bottom = Math.round(10 * getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | indicatorGravity);
            lp.setMargins(bottom, 0, bottom, bottom);
            addView(builtInIndicator, lp);
        }
        IIndicator target = indicator != null ? indicator : builtInIndicator;
        target.setSliderColor(normalColor, checkedColor);
        target.setSliderWidth(normalWidth, checkedWidth);
        target.setSlideMode(slideMode);
        target.setIndicatorStyle(indicatorStyle);
        target.setPageSize(data.size());
        if (indicator == null) indicator = builtInIndicator;

        int start = adapter.isLooping() ? data.size() * (BaseBannerAdapter.LOOP_REPEAT / 2) : 0;
        pager.setCurrentItem(start, false);
        indicator.onPageSelected(0);
        startLoop();
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, true);
    }

    /** Goes to the page of the list's item at index; while looping, to the nearest copy of it. */
    public void setCurrentItem(int index, boolean smoothScroll) {
        if (adapter == null || adapter.mList.isEmpty()) return;
        int current = pager.getCurrentItem();
        int target = adapter.isLooping() ? current - adapter.getRealPosition(current) + index : index;
        pager.setCurrentItem(target, smoothScroll);
    }

    private void startLoop() {
        if (!playing && autoPlay && adapter != null && adapter.mList.size() > 1 && isAttachedToWindow()) {
            playing = true;
            postDelayed(loopTask, INTERVAL);
        }
    }

    private void stopLoop() {
        playing = false;
        removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) stopLoop();
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startLoop();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
