/*
 * Binds the fragment_organize layout, whose root is a DropDownMenu, together with a nested
 * refresh-list layout. bind looks up the single child id fn_list and hands that subtree to
 * LayoutRefreshRvBinding.bind. It then reuses the root itself as the filter menu, so getRoot and
 * foFilter return the same object.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.filter.DropDownMenu;

public final class FragmentOrganizeBinding implements ViewBinding {
    @NonNull
    private final DropDownMenu rootView;

    /**
     * This is a binding for an included layout, not a plain view, so its inner views are reached
     * through that binding's own fields.
     */
    @NonNull
    public final LayoutRefreshRvBinding fnList;

    @NonNull
    public final DropDownMenu foFilter;

    private FragmentOrganizeBinding(@NonNull DropDownMenu rootView,
            @NonNull LayoutRefreshRvBinding fnList, @NonNull DropDownMenu foFilter) {
        this.rootView = rootView;
        this.fnList = fnList;
        this.foFilter = foFilter;
    }

    @Override
    @NonNull
    public DropDownMenu getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrganizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind receives the DropDownMenu root, then adds it to parent by
        // hand if asked. parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_organize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrganizeBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that could not be found.
        int id;
        missingId: {
            id = R.id.fn_list;
            View fnList = ViewBindings.findChildViewById(rootView, id);
            if (fnList == null) {
                break missingId;
            }
            // The nested views are resolved by the included layout's own bind, working against the
            // subtree found above.
            LayoutRefreshRvBinding binding_fnList = LayoutRefreshRvBinding.bind(fnList);

            // The filter menu is the root view itself.
            DropDownMenu foFilter = (DropDownMenu) rootView;

            // The root and foFilter arguments are the same cast of rootView, so a root that is not
            // a DropDownMenu fails here with ClassCastException.
            return new FragmentOrganizeBinding((DropDownMenu) rootView, binding_fnList, foFilter);
        }
        // Only fn_list can be reported here, since it is the single id this method looks up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
