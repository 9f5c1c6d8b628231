/*
 * Binds the item_photo_layout layout, a FrameLayout root holding six required children found by
 * ID. The inflate overloads build the tree and pass its root to bind. bind checks each child in
 * turn and throws on the first one that is missing. It builds the binding only when all six are
 * present.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ItemPhotoLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView checkmark;
    @NonNull
    public final FrameLayout gifMark;
    @NonNull
    public final View gifMask;
    @NonNull
    public final ImageView imageViewPhoto;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final View mask;
    /**
     * Holds the same FrameLayout as rootView, giving public access to the root under its own name.
     */
    @NonNull
    public final FrameLayout container;

    private ItemPhotoLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkmark, @NonNull FrameLayout gifMark,
                                  @NonNull View gifMask, @NonNull ImageView imageViewPhoto, @NonNull ImageView ivDelete,
                                  @NonNull View mask, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.checkmark = checkmark;
        this.gifMark = gifMark;
        this.gifMask = gifMask;
        this.imageViewPhoto = imageViewPhoto;
        this.ivDelete = ivDelete;
        this.mask = mask;
        this.container = container;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_photo_layout, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemPhotoLayoutBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when one returns null it still names that view for
        // the message below. Example: if checkmark, gif_mark and gif_mask are found but
        // imageview_photo is not, the error names imageview_photo.
        int id = R.id.checkmark;
        ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
        if(checkmark != null) {
            id = R.id.gif_mark;
            FrameLayout gifMark = ViewBindings.findChildViewById(rootView, id);
            if(gifMark != null) {
                id = R.id.gif_mask;
                View gifMask = ViewBindings.findChildViewById(rootView, id);
                if(gifMask != null) {
                    id = R.id.imageview_photo;
                    ImageView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
                    if(imageViewPhoto != null) {
                        id = R.id.iv_delete;
                        ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
                        if(ivDelete != null) {
                            id = R.id.mask;
                            View mask = ViewBindings.findChildViewById(rootView, id);
                            if(mask != null) {
                                // The root is cast once and passed twice, filling both rootView
                                // and container; a root that is not a FrameLayout fails here with
                                // ClassCastException.
                                FrameLayout container = (FrameLayout)rootView;
                                return new ItemPhotoLayoutBinding(container, checkmark, gifMark, gifMask, imageViewPhoto, ivDelete, mask, container);
                            }
                        }
                    }
                }
            }
        }

        // Converts the numeric ID of the first missing view into its readable resource name for
        // the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
