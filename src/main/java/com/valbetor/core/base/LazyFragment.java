package com.valbetor.core.base;

import androidx.viewbinding.ViewBinding;

/**
 * A BaseFragment whose {@link #onLazyInit()} runs on the first resume while it is not hidden (a
 * ViewPager2 page when it is first shown, a hidden tab when it is first shown), once per view.
 */
public abstract class LazyFragment<VB extends ViewBinding> extends BaseFragment<VB> {

    private boolean loaded;

    @Override
    void afterInit() {
        loaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) lazyInit();
    }

    private void lazyInit() {
        if (loaded || isHidden() || getView() == null) return;
        loaded = true;
        onLazyInit();
    }

    /**
     * @return whether {@link #onLazyInit()} has run for the current view
     */
    public boolean isLoaded() {
        return loaded;
    }
}
