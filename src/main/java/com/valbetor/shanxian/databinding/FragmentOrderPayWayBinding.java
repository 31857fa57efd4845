/*
 * Binds the six child views of the fragment_order_pay_way layout, among them a RadioGroup and a
 * TitleBar, to final fields under a LinearLayout root. Both inflate methods inflate that layout
 * and pass its root to bind. bind resolves the views in declaration order, throws at the first one
 * that is absent, and otherwise builds the object through the private constructor.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentOrderPayWayBinding implements ViewBinding {
    /**
     * This is the same object bind was given. It must be a LinearLayout, or the final cast in bind
     * fails.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView opwCountdown;

    @NonNull
    public final ImageView opwIcon;

    @NonNull
    public final TextView opwMoney;

    @NonNull
    public final TextView opwPay;

    @NonNull
    public final RadioGroup opwPayGroup;

    @NonNull
    public final TitleBar opwTitle;

    private FragmentOrderPayWayBinding(@NonNull LinearLayout rootView,
            @NonNull TextView opwCountdown, @NonNull ImageView opwIcon, @NonNull TextView opwMoney,
            @NonNull TextView opwPay, @NonNull RadioGroup opwPayGroup, @NonNull TitleBar opwTitle) {
        this.rootView = rootView;
        this.opwCountdown = opwCountdown;
        this.opwIcon = opwIcon;
        this.opwMoney = opwMoney;
        this.opwPay = opwPay;
        this.opwPayGroup = opwPayGroup;
        this.opwTitle = opwTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderPayWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderPayWayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from returning parent, so bind receives the layout root.
        // Here parent only contributes layout params.
        View root = inflater.inflate(R.layout.fragment_order_pay_way, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderPayWayBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that could not be found.
        int id;
        // For example, with opw_countdown, opw_icon and opw_money present but opw_pay absent, the
        // fourth check breaks out while id still holds R.id.opw_pay. The last two ids are never
        // looked up.
        missingId: {
            id = R.id.opw_countdown;
            TextView opwCountdown = ViewBindings.findChildViewById(rootView, id);
            if (opwCountdown == null) {
                break missingId;
            }

            id = R.id.opw_icon;
            ImageView opwIcon = ViewBindings.findChildViewById(rootView, id);
            if (opwIcon == null) {
                break missingId;
            }

            id = R.id.opw_money;
            TextView opwMoney = ViewBindings.findChildViewById(rootView, id);
            if (opwMoney == null) {
                break missingId;
            }

            id = R.id.opw_pay;
            TextView opwPay = ViewBindings.findChildViewById(rootView, id);
            if (opwPay == null) {
                break missingId;
            }

            id = R.id.opw_pay_group;
            RadioGroup opwPayGroup = ViewBindings.findChildViewById(rootView, id);
            if (opwPayGroup == null) {
                break missingId;
            }

            id = R.id.opw_title;
            TitleBar opwTitle = ViewBindings.findChildViewById(rootView, id);
            if (opwTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views. The cast to LinearLayout can still
            // throw if the root is some other type.
            return new FragmentOrderPayWayBinding((LinearLayout) rootView, opwCountdown, opwIcon,
                    opwMoney, opwPay, opwPayGroup, opwTitle);
        }
        // Resolves the stored id to its package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
