/*
 * Binds a layout made of a FrameLayout root holding one required ImageView looked up by id.
 * inflate creates the layout and delegates to bind, which returns a binding holding both views or
 * throws, naming the missing id.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;


public final class CtNftExhibitionWishListEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    private CtNftExhibitionWishListEmptyBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtNftExhibitionWishListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the caller is responsible for attaching getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftExhibitionWishListEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching; attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.ct_nft_exhibition_wish_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtNftExhibitionWishListEmptyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With a single lookup, a failure here always reports ivImage.
        missingId: {
            id = R.id.ivImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root that is not a
            // FrameLayout.
            return new CtNftExhibitionWishListEmptyBinding((FrameLayout) rootView, image);
        }
        // getResourceName converts the numeric id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
