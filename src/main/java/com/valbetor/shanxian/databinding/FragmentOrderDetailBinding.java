/*
 * Holds typed references to the views of the fragment_order_detail layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up fifteen child views by id in a fixed order and throws at the first one that is
 * absent. Otherwise it hands every view it found to the private constructor, whose final fields
 * then never change.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentOrderDetailBinding implements ViewBinding {
    /**
     * The layout's top-level view. bind casts the root it receives to LinearLayout, so a root of
     * any other type fails with ClassCastException, and only after all child lookups have
     * succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout fodBottomMenu;

    @NonNull
    public final DrawableTextView fodCall;

    @NonNull
    public final TextView fodCancel;

    @NonNull
    public final LinearLayout fodContent;

    @NonNull
    public final DrawableTextView fodCountdown;

    @NonNull
    public final RelativeLayout fodDetail;

    @NonNull
    public final TextView fodInfoOrderTitle;

    @NonNull
    public final TextView fodInfoOrderTxt;

    @NonNull
    public final TextView fodInfoOrderValue;

    @NonNull
    public final LinearLayout fodOrderInfo;

    @NonNull
    public final TextView fodOrderInfoTitle;

    @NonNull
    public final TextView fodPay;

    @NonNull
    public final TextView fodRefund;

    @NonNull
    public final TextView fodRoles;

    @NonNull
    public final TitleBar fodTitle;

    /**
     * Private so that instances come only from bind, which reaches this call only when every
     * argument is non-null.
     */
    private FragmentOrderDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout fodBottomMenu, @NonNull DrawableTextView fodCall,
            @NonNull TextView fodCancel, @NonNull LinearLayout fodContent,
            @NonNull DrawableTextView fodCountdown, @NonNull RelativeLayout fodDetail,
            @NonNull TextView fodInfoOrderTitle, @NonNull TextView fodInfoOrderTxt,
            @NonNull TextView fodInfoOrderValue, @NonNull LinearLayout fodOrderInfo,
            @NonNull TextView fodOrderInfoTitle, @NonNull TextView fodPay,
            @NonNull TextView fodRefund, @NonNull TextView fodRoles, @NonNull TitleBar fodTitle) {
        this.rootView = rootView;
        this.fodBottomMenu = fodBottomMenu;
        this.fodCall = fodCall;
        this.fodCancel = fodCancel;
        this.fodContent = fodContent;
        this.fodCountdown = fodCountdown;
        this.fodDetail = fodDetail;
        this.fodInfoOrderTitle = fodInfoOrderTitle;
        this.fodInfoOrderTxt = fodInfoOrderTxt;
        this.fodInfoOrderValue = fodInfoOrderValue;
        this.fodOrderInfo = fodOrderInfo;
        this.fodOrderInfoTitle = fodOrderInfoTitle;
        this.fodPay = fodPay;
        this.fodRefund = fodRefund;
        this.fodRoles = fodRoles;
        this.fodTitle = fodTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the exact view bind received, so an identity check against the inflated root
        // holds.
        return rootView;
    }

    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root unattached and without layout params from a
        // parent, so the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, while
        // a non-null parent still supplies layout params. Attaching is then done by hand, so bind
        // always sees the layout root.
        View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns id before searching, so when a view is absent the labeled block is left
     * with id naming that view. Views are checked in field order, and only the first absent one is
     * reported.
     */
    @NonNull
    public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that could not be found.
        int id;
        missingId: {
            // For example, if the layout has fod_bottom_menu but lacks fod_call, the first check
            // passes and the second breaks out with id equal to R.id.fod_call. The message then
            // ends with the resource name for fod_call.
            id = R.id.fod_bottom_menu;
            LinearLayout fodBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (fodBottomMenu == null) {
                break missingId;
            }

            id = R.id.fod_call;
            DrawableTextView fodCall = ViewBindings.findChildViewById(rootView, id);
            if (fodCall == null) {
                break missingId;
            }

            id = R.id.fod_cancel;
            TextView fodCancel = ViewBindings.findChildViewById(rootView, id);
            if (fodCancel == null) {
                break missingId;
            }

            id = R.id.fod_content;
            LinearLayout fodContent = ViewBindings.findChildViewById(rootView, id);
            if (fodContent == null) {
                break missingId;
            }

            id = R.id.fod_countdown;
            DrawableTextView fodCountdown = ViewBindings.findChildViewById(rootView, id);
            if (fodCountdown == null) {
                break missingId;
            }

            id = R.id.fod_detail;
            RelativeLayout fodDetail = ViewBindings.findChildViewById(rootView, id);
            if (fodDetail == null) {
                break missingId;
            }

            id = R.id.fod_info_order_title;
            TextView fodInfoOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (fodInfoOrderTitle == null) {
                break missingId;
            }

            id = R.id.fod_info_order_txt;
            TextView fodInfoOrderTxt = ViewBindings.findChildViewById(rootView, id);
            if (fodInfoOrderTxt == null) {
                break missingId;
            }

            id = R.id.fod_info_order_value;
            TextView fodInfoOrderValue = ViewBindings.findChildViewById(rootView, id);
            if (fodInfoOrderValue == null) {
                break missingId;
            }

            id = R.id.fod_order_info;
            LinearLayout fodOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (fodOrderInfo == null) {
                break missingId;
            }

            id = R.id.fod_order_info_title;
            TextView fodOrderInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (fodOrderInfoTitle == null) {
                break missingId;
            }

            id = R.id.fod_pay;
            TextView fodPay = ViewBindings.findChildViewById(rootView, id);
            if (fodPay == null) {
                break missingId;
            }

            id = R.id.fod_refund;
            TextView fodRefund = ViewBindings.findChildViewById(rootView, id);
            if (fodRefund == null) {
                break missingId;
            }

            id = R.id.fod_roles;
            TextView fodRoles = ViewBindings.findChildViewById(rootView, id);
            if (fodRoles == null) {
                break missingId;
            }

            id = R.id.fod_title;
            // This is the last lookup, so reaching the return means all fifteen views were found
            // and every constructor argument is non-null.
            TitleBar fodTitle = ViewBindings.findChildViewById(rootView, id);
            if (fodTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when
            // every child id was found.
            return new FragmentOrderDetailBinding((LinearLayout) rootView, fodBottomMenu, fodCall,
                    fodCancel, fodContent, fodCountdown, fodDetail, fodInfoOrderTitle,
                    fodInfoOrderTxt, fodInfoOrderValue, fodOrderInfo, fodOrderInfoTitle, fodPay,
                    fodRefund, fodRoles, fodTitle);
        }
        // getResourceName turns the int id into a readable name of the form package:id/entry, so
        // the error message names the absent view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means a layout that no longer matches these
        // fields fails at bind time, not at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
