/*
 * Binds the fragment_organize_publish layout: a CoordinatorLayout root holding an app bar, a tab
 * strip, a title bar and an included refresh list. Inflation always ends in bind, which checks
 * seven ids in field order and throws at the first one that is absent. bind also wraps the fop_lv
 * subtree in its own LayoutRefreshRvBinding. When every view is present, the private constructor
 * stores them in final fields alongside the root.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentOrganizePublishBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout fopAbl;

    @NonNull
    public final TextView fopChange;

    /**
     * Holds the binding of the included list layout rather than its root view; no separate View
     * field is kept for fop_lv.
     */
    @NonNull
    public final LayoutRefreshRvBinding fopLv;

    @NonNull
    public final TextView fopPrice;

    @NonNull
    public final ConstraintLayout fopScript;

    @NonNull
    public final TabLayout fopTab;

    @NonNull
    public final TitleBar fopTitle;

    private FragmentOrganizePublishBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout fopAbl, @NonNull TextView fopChange,
            @NonNull LayoutRefreshRvBinding fopLv, @NonNull TextView fopPrice,
            @NonNull ConstraintLayout fopScript, @NonNull TabLayout fopTab,
            @NonNull TitleBar fopTitle) {
        this.rootView = rootView;
        this.fopAbl = fopAbl;
        this.fopChange = fopChange;
        this.fopLv = fopLv;
        this.fopPrice = fopPrice;
        this.fopScript = fopScript;
        this.fopTab = fopTab;
        this.fopTitle = fopTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrganizePublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrganizePublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the CoordinatorLayout root instead of parent. When a parent
        // is given, it still sets the root's layout params.
        View root = inflater.inflate(R.layout.fragment_organize_publish, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrganizePublishBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that could not be found.
        int id;
        // id is overwritten before each lookup, so after a break it names exactly the view that
        // was absent, and the views after it are never searched.
        missingId: {
            id = R.id.fop_abl;
            AppBarLayout fopAbl = ViewBindings.findChildViewById(rootView, id);
            if (fopAbl == null) {
                break missingId;
            }

            id = R.id.fop_change;
            TextView fopChange = ViewBindings.findChildViewById(rootView, id);
            if (fopChange == null) {
                break missingId;
            }

            id = R.id.fop_lv;
            View fopLv = ViewBindings.findChildViewById(rootView, id);
            if (fopLv == null) {
                break missingId;
            }
            // Runs only after fop_lv was found. Any exception the nested bind throws propagates
            // out of this method unchanged, without the message built below.
            LayoutRefreshRvBinding binding_fopLv = LayoutRefreshRvBinding.bind(fopLv);

            // For example, if fop_price is absent, id was set to R.id.fop_price before the search.
            // The exception names fop_price even though fop_abl, fop_change and fop_lv were
            // already found.
            id = R.id.fop_price;
            TextView fopPrice = ViewBindings.findChildViewById(rootView, id);
            if (fopPrice == null) {
                break missingId;
            }

            id = R.id.fop_script;
            ConstraintLayout fopScript = ViewBindings.findChildViewById(rootView, id);
            if (fopScript == null) {
                break missingId;
            }

            id = R.id.fop_tab;
            TabLayout fopTab = ViewBindings.findChildViewById(rootView, id);
            if (fopTab == null) {
                break missingId;
            }

            id = R.id.fop_title;
            TitleBar fopTitle = ViewBindings.findChildViewById(rootView, id);
            if (fopTitle == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast throws ClassCastException after
            // all lookups have succeeded.
            return new FragmentOrganizePublishBinding((CoordinatorLayout) rootView, fopAbl,
                    fopChange, binding_fopLv, fopPrice, fopScript, fopTab, fopTitle);
        }
        // Converts the failing id to its package:id/entry name, so the message identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
