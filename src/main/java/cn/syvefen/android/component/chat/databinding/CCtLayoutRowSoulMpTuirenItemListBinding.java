/*
 * Gives typed access to the named views of the c_ct_layout_row_soul_mp_tuiren_item_list layout.
 * The inflate methods build the tree and pass its root to bind. bind looks up 12 required child
 * ids in a fixed order and passes them, with the root, to the private constructor. No instance is
 * built unless every lookup succeeds; the first missing id raises an exception naming that
 * resource.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

/**
 * All public fields are non-null for an instance's whole life, since only bind calls the private
 * constructor and only after every lookup succeeded.
 */
public final class CCtLayoutRowSoulMpTuirenItemListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field except rootLayout is bound in bind from the descendant whose id is
     * the snake_case form of its name, such as detail_without_avatar here; a layout view of a
     * different class makes that assignment throw a ClassCastException.
     */
    @NonNull
    public final LinearLayout detailWithoutAvatar;

    @NonNull
    public final TextView finalTagShadow;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final LinearLayout highLightCapsule;

    @NonNull
    public final TextView highLightText;

    @NonNull
    public final LinearLayout imageLine;

    @NonNull
    public final LinearLayout llNameTags;

    /**
     * The root itself, assigned by cast in bind rather than found by id, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout statusCapsule;

    @NonNull
    public final MateImageView statusIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout tagsLine;

    @NonNull
    public final TextView userName;

    /**
     * Stores references only; many arguments share LinearLayout or TextView types, so the argument
     * order in bind must match this list exactly, or views land in the wrong fields without a
     * compile error.
     */
    private CCtLayoutRowSoulMpTuirenItemListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout detailWithoutAvatar, @NonNull TextView finalTagShadow, @NonNull FrameLayout flAvatar, @NonNull LinearLayout highLightCapsule, @NonNull TextView highLightText, @NonNull LinearLayout imageLine, @NonNull LinearLayout llNameTags, @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout statusCapsule, @NonNull MateImageView statusIcon, @NonNull TextView statusText, @NonNull LinearLayout tagsLine, @NonNull TextView userName) {
        this.rootView = rootView;
        this.detailWithoutAvatar = detailWithoutAvatar;
        this.finalTagShadow = finalTagShadow;
        this.flAvatar = flAvatar;
        this.highLightCapsule = highLightCapsule;
        this.highLightText = highLightText;
        this.imageLine = imageLine;
        this.llNameTags = llNameTags;
        this.rootLayout = rootLayout;
        this.statusCapsule = statusCapsule;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.tagsLine = tagsLine;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutRowSoulMpTuirenItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call; the parent only supplies layout params,
     * and attaching happens through addView, which needs a non-null parent whenever attachToParent
     * is true.
     */
    @NonNull
    public static CCtLayoutRowSoulMpTuirenItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_row_soul_mp_tuiren_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that contains all 12 required ids; otherwise this throws
     * rather than returning a partial binding.
     */
    @NonNull
    public static CCtLayoutRowSoulMpTuirenItemListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Lookups run in this order and stop at the first null, so with fl_avatar and user_name
        // both absent the message names only fl_avatar.
        missingId: {
            id = R.id.detail_without_avatar;
            LinearLayout detailWithoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (detailWithoutAvatar == null) {
                break missingId;
            }

            id = R.id.final_tag_shadow;
            TextView finalTagShadow = ViewBindings.findChildViewById(rootView, id);
            if (finalTagShadow == null) {
                break missingId;
            }

            id = R.id.fl_avatar;
            FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = R.id.high_light_capsule;
            LinearLayout highLightCapsule = ViewBindings.findChildViewById(rootView, id);
            if (highLightCapsule == null) {
                break missingId;
            }

            id = R.id.high_light_text;
            TextView highLightText = ViewBindings.findChildViewById(rootView, id);
            if (highLightText == null) {
                break missingId;
            }

            id = R.id.image_line;
            LinearLayout imageLine = ViewBindings.findChildViewById(rootView, id);
            if (imageLine == null) {
                break missingId;
            }

            id = R.id.ll_name_tags;
            LinearLayout llNameTags = ViewBindings.findChildViewById(rootView, id);
            if (llNameTags == null) {
                break missingId;
            }

            id = R.id.status_capsule;
            LinearLayout statusCapsule = ViewBindings.findChildViewById(rootView, id);
            if (statusCapsule == null) {
                break missingId;
            }

            id = R.id.status_icon;
            MateImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tags_line;
            LinearLayout tagsLine = ViewBindings.findChildViewById(rootView, id);
            if (tagsLine == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // findChildViewById does not match the root, so rootLayout is the root cast directly;
            // a root of another class fails here with a ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new CCtLayoutRowSoulMpTuirenItemListBinding((ConstraintLayout) rootView, detailWithoutAvatar, finalTagShadow, flAvatar, highLightCapsule, highLightText, imageLine, llNameTags, rootLayout, statusCapsule, statusIcon, statusText, tagsLine, userName);
        }
        // id still holds the missing view's id; getResourceName gives its full name, in the form
        // package:id/name, for the unchecked NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
