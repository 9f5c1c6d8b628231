/*
 * Wraps the inflated item_publish_small_photo_layout tree and exposes its two required ImageView
 * children and its FrameLayout root as final fields. Both inflate overloads end in bind, and so
 * does handing over an existing tree. bind looks up each child by ID in a fixed order and stops at
 * the first one that is absent. On success it builds the binding through the private constructor.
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


public final class ItemPublishSmallPhotoLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageviewPhoto;

    @NonNull
    public final ImageView ivDelete;

    /**
     * Holds the same object as rootView, because bind casts the root view once and passes that
     * result as this field.
     */
    @NonNull
    public final FrameLayout root;

    private ItemPublishSmallPhotoLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageviewPhoto,
                                               @NonNull ImageView ivDelete,
                                               @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.imageviewPhoto = imageviewPhoto;
        this.ivDelete = ivDelete;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPublishSmallPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated tree is attached nowhere and the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPublishSmallPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach forced to false and attaches by hand afterwards, so the value
        // handed to bind is always the layout root and not the parent.
        View view = inflater.inflate(R.layout.item_publish_small_photo_layout, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemPublishSmallPhotoLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block to the error path below. id is reassigned
        // before each lookup, so it still names the view that was missing.
        missingId:
        {
            id = R.id.imageview_photo;
            ImageView imageviewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imageviewPhoto == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            FrameLayout root = (FrameLayout)rootView;

            return new ItemPublishSmallPhotoLayoutBinding((FrameLayout)rootView, imageviewPhoto,
                    ivDelete, root);
        }
        // Turns the numeric ID into its resource name, so a missing iv_delete is reported by name
        // rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
