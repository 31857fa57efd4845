/*
 * Binds an order-detail coupon layout whose ConstraintLayout root holds a cover image, description
 * and price texts, a divider and a store name view. The inflate overloads build that root and pass
 * it to bind, which looks the children up by id and reuses the root as fodRoot. getRoot and
 * fodRoot therefore return the same object.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class IncludeOrderDetailCouponBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fodInfoCover;

    @NonNull
    public final TextView fodInfoDes;

    @NonNull
    public final View fodInfoDivider;

    @NonNull
    public final TextView fodInfoPrice;

    /**
     * Same instance as rootView; it is taken from the root by a cast, not found by id.
     */
    @NonNull
    public final ConstraintLayout fodRoot;

    @NonNull
    public final DrawableTextView fodStoreName;

    private IncludeOrderDetailCouponBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView fodInfoCover, @NonNull TextView fodInfoDes,
            @NonNull View fodInfoDivider, @NonNull TextView fodInfoPrice,
            @NonNull ConstraintLayout fodRoot, @NonNull DrawableTextView fodStoreName) {
        this.rootView = rootView;
        this.fodInfoCover = fodInfoCover;
        this.fodInfoDes = fodInfoDes;
        this.fodInfoDivider = fodInfoDivider;
        this.fodInfoPrice = fodInfoPrice;
        this.fodRoot = fodRoot;
        this.fodStoreName = fodStoreName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeOrderDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeOrderDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters; attaching is done by the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.include_order_detail_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeOrderDetailCouponBinding bind(@NonNull View rootView) {
        int id;
        // On any absent child the block is left with id set to that child's id, and the code after
        // the block turns it into the error message.
        missingId: {
            id = R.id.fod_info_cover;
            ImageView fodInfoCover = ViewBindings.findChildViewById(rootView, id);
            if (fodInfoCover == null) {
                break missingId;
            }

            id = R.id.fod_info_des;
            TextView fodInfoDes = ViewBindings.findChildViewById(rootView, id);
            if (fodInfoDes == null) {
                break missingId;
            }

            id = R.id.fod_info_divider;
            View fodInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (fodInfoDivider == null) {
                break missingId;
            }

            id = R.id.fod_info_price;
            TextView fodInfoPrice = ViewBindings.findChildViewById(rootView, id);
            if (fodInfoPrice == null) {
                break missingId;
            }

            // The child search only looks below rootView, so the root's own id cannot be found
            // that way; the cast instead throws ClassCastException if the root is not a
            // ConstraintLayout, before fod_store_name is checked.
            ConstraintLayout fodRoot = (ConstraintLayout) rootView;

            id = R.id.fod_store_name;
            DrawableTextView fodStoreName = ViewBindings.findChildViewById(rootView, id);
            if (fodStoreName == null) {
                break missingId;
            }

            // fodRoot is passed twice, filling both the private rootView and the public fodRoot
            // field.
            return new IncludeOrderDetailCouponBinding(fodRoot, fodInfoCover, fodInfoDes,
                    fodInfoDivider, fodInfoPrice, fodRoot, fodStoreName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
