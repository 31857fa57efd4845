package com.valbetor.core.base;

import androidx.viewbinding.ViewBinding;

/**
 * A BaseFragment whose {@link #onLazyInit()} runs once, on the first resume while it is not hidden
 * (a ViewPager2 page or a hidden tab when it is first shown).
 */
public abstract class LazyFragment<VB extends ViewBinding> extends BaseFragment<VB> {

    private boolean loaded;

    @Override
    void afterInit() {
        // deferred to the first resume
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
     * @return whether {@link #onLazyInit()} has run
     */
    public boolean isLoaded() {
        return loaded;
    }
}
