/*
 * Binds the item_background_atmosphere layout: a FrameLayout root holding a plain ImageView
 * (select_image) and a RoundImageView (src_image). inflate inflates the layout without attaching,
 * optionally adds it to parent, then calls bind. bind looks up both children and either returns
 * the binding or throws naming the missing id. The fields keep the views found at bind time.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class ItemBackgroundAtmosphereBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView selectImage;

    @NonNull
    public final RoundImageView srcImage;

    private ItemBackgroundAtmosphereBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView selectImage, @NonNull RoundImageView srcImage) {
        this.rootView = rootView;
        this.selectImage = selectImage;
        this.srcImage = srcImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBackgroundAtmosphereBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBackgroundAtmosphereBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params because attachToRoot is false. When attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.item_background_atmosphere, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBackgroundAtmosphereBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks here with id naming the missing view. Success returns inside the
        // block, so the code after it runs only on failure.
        missingId: {
            id = R.id.select_image;
            ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
            if (selectImage == null) {
                break missingId;
            }

            id = R.id.src_image;
            // findChildViewById is generic, and the RoundImageView type comes from this
            // assignment. A src_image view of another type throws ClassCastException rather than
            // returning null.
            RoundImageView srcImage = ViewBindings.findChildViewById(rootView, id);
            if (srcImage == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ItemBackgroundAtmosphereBinding((FrameLayout) rootView, selectImage,
                    srcImage);
        }
        // The message carries the resource name of the first missing id, either select_image or
        // src_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
