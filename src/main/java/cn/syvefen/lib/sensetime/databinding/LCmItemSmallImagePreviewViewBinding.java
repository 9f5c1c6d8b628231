/*
 * Gives a thumbnail list item typed access to its preview image and selection frame in
 * l_cm_item_small_image_preview_view. bind finds both children and builds the binding only when
 * both exist; otherwise it throws, naming the missing one. inflate inflates the layout and
 * forwards it to bind.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

/**
 * Binding for l_cm_item_small_image_preview_view: the thumbnail and its selected-state frame.
 */
public final class LCmItemSmallImagePreviewViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MateImageView ivPreview;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View selectState;

    private LCmItemSmallImagePreviewViewBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView ivPreview, @NonNull View selectState) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.selectState = selectState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmItemSmallImagePreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemSmallImagePreviewViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here. Attaching happens on the next lines and needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_item_small_image_preview_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemSmallImagePreviewViewBinding bind(@NonNull View rootView) {
        // ivPreview is searched first, so when both views are missing the message names ivPreview.
        // selectState is looked up only after ivPreview is found.
        int id = R.id.ivPreview;
        MateImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
        if (ivPreview != null) {
            id = R.id.selectState;
            View selectState = ViewBindings.findChildViewById(rootView, id);
            if (selectState != null) {
                return new LCmItemSmallImagePreviewViewBinding((ConstraintLayout) rootView, ivPreview, selectState);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The name comes from Resources.getResourceName, for example ending in :id/selectState
        // when only the frame is missing.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
