/*
 * Binds eleven views of the fragment_profile layout to final fields under a LinearLayout root,
 * among them two ChipGroups, a RecyclerView, a CircleImageView and a TitleBar. The two inflate
 * methods both inflate that layout and pass its root to bind. bind searches the ids in declaration
 * order and stops and throws at the first missing one. Otherwise it hands all the views to the
 * private constructor.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.valbetor.core.widget.CircleImageView;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentProfileBinding implements ViewBinding {
    /**
     * This field is separate from fpRoot. It holds the view bind was given, while fpRoot holds
     * whatever view a child lookup found under the id fp_root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout fpActions;

    @NonNull
    public final ChipGroup fpFavScriptTags;

    @NonNull
    public final DrawableTextView fpIntroduce;

    @NonNull
    public final ChipGroup fpPersonalTags;

    @NonNull
    public final DrawableTextView fpPersonalTagsBtn;

    @NonNull
    public final RecyclerView fpPhotoWall;

    @NonNull
    public final TextView fpPicWallCount;

    @NonNull
    public final LinearLayout fpRoot;

    @NonNull
    public final DrawableTextView fpScriptTagsBtn;

    @NonNull
    public final CircleImageView pfAvatar;

    @NonNull
    public final TitleBar pfTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field is non-null from
     * construction on.
     */
    private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fpActions,
            @NonNull ChipGroup fpFavScriptTags, @NonNull DrawableTextView fpIntroduce,
            @NonNull ChipGroup fpPersonalTags, @NonNull DrawableTextView fpPersonalTagsBtn,
            @NonNull RecyclerView fpPhotoWall, @NonNull TextView fpPicWallCount,
            @NonNull LinearLayout fpRoot, @NonNull DrawableTextView fpScriptTagsBtn,
            @NonNull CircleImageView pfAvatar, @NonNull TitleBar pfTitle) {
        this.rootView = rootView;
        this.fpActions = fpActions;
        this.fpFavScriptTags = fpFavScriptTags;
        this.fpIntroduce = fpIntroduce;
        this.fpPersonalTags = fpPersonalTags;
        this.fpPersonalTagsBtn = fpPersonalTagsBtn;
        this.fpPhotoWall = fpPhotoWall;
        this.fpPicWallCount = fpPicWallCount;
        this.fpRoot = fpRoot;
        this.fpScriptTagsBtn = fpScriptTagsBtn;
        this.pfAvatar = pfAvatar;
        this.pfTitle = pfTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is left unattached and without layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation makes inflate return the LinearLayout root itself, not parent, so
        // bind always receives the layout root.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that could not be found.
        int id;
        // The ids use two prefixes, fp_ and pf_. The checks follow field order, not prefix, so
        // pf_avatar and pf_title are searched last.
        missingId: {
            id = R.id.fp_actions;
            LinearLayout fpActions = ViewBindings.findChildViewById(rootView, id);
            if (fpActions == null) {
                break missingId;
            }

            id = R.id.fp_fav_script_tags;
            ChipGroup fpFavScriptTags = ViewBindings.findChildViewById(rootView, id);
            if (fpFavScriptTags == null) {
                break missingId;
            }

            id = R.id.fp_introduce;
            DrawableTextView fpIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (fpIntroduce == null) {
                break missingId;
            }

            id = R.id.fp_personal_tags;
            ChipGroup fpPersonalTags = ViewBindings.findChildViewById(rootView, id);
            if (fpPersonalTags == null) {
                break missingId;
            }

            id = R.id.fp_personal_tags_btn;
            DrawableTextView fpPersonalTagsBtn = ViewBindings.findChildViewById(rootView, id);
            if (fpPersonalTagsBtn == null) {
                break missingId;
            }

            id = R.id.fp_photo_wall;
            RecyclerView fpPhotoWall = ViewBindings.findChildViewById(rootView, id);
            if (fpPhotoWall == null) {
                break missingId;
            }

            id = R.id.fp_pic_wall_count;
            TextView fpPicWallCount = ViewBindings.findChildViewById(rootView, id);
            if (fpPicWallCount == null) {
                break missingId;
            }

            // fp_root is looked up like any other child and is a distinct object from the root
            // view passed in.
            id = R.id.fp_root;
            LinearLayout fpRoot = ViewBindings.findChildViewById(rootView, id);
            if (fpRoot == null) {
                break missingId;
            }

            id = R.id.fp_script_tags_btn;
            DrawableTextView fpScriptTagsBtn = ViewBindings.findChildViewById(rootView, id);
            if (fpScriptTagsBtn == null) {
                break missingId;
            }

            // For example, if every fp_ view exists but pf_avatar is absent, nine lookups succeed
            // and id becomes R.id.pf_avatar. The block is then left, and pf_title is never
            // searched.
            id = R.id.pf_avatar;
            CircleImageView pfAvatar = ViewBindings.findChildViewById(rootView, id);
            if (pfAvatar == null) {
                break missingId;
            }

            id = R.id.pf_title;
            TitleBar pfTitle = ViewBindings.findChildViewById(rootView, id);
            if (pfTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even after all
            // eleven lookups have succeeded.
            return new FragmentProfileBinding((LinearLayout) rootView, fpActions, fpFavScriptTags,
                    fpIntroduce, fpPersonalTags, fpPersonalTagsBtn, fpPhotoWall, fpPicWallCount,
                    fpRoot, fpScriptTagsBtn, pfAvatar, pfTitle);
        }
        // Turns the failing id into its package:id/entry name, so the thrown message says which
        // profile view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
