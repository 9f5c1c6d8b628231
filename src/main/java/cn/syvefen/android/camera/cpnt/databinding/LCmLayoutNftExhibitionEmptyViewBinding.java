/*
 * Binds the empty-state layout l_cm_layout_nft_exhibition_empty_view. inflate reads it and passes
 * the root to bind, which requires an ImageView under R.id.ivNftEmpty and a TextView under
 * R.id.tvNftEmpty, then casts the root to ConstraintLayout. The resulting binding keeps final
 * references to these two views and the root.
 */
package cn.syvefen.android.camera.cpnt.databinding;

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

import cn.syvefen.android.camera.cpnt.R;


public final class LCmLayoutNftExhibitionEmptyViewBinding implements ViewBinding {

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    private final ConstraintLayout rootView;

    private LCmLayoutNftExhibitionEmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
    }

    /**
     * The image is checked first, so a layout missing both views reports ivNftEmpty. The text view
     * is searched only after the image has been found.
     */
    @NonNull
    public static LCmLayoutNftExhibitionEmptyViewBinding bind(@NonNull View rootView) {
        int id = R.id.ivNftEmpty;
        ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (emptyImage != null) {
            id = R.id.tvNftEmpty;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText != null) {
                return new LCmLayoutNftExhibitionEmptyViewBinding((ConstraintLayout) rootView, emptyImage, emptyText);
            }
        }
        // getResourceName expands the last assigned id into a full resource name for the message,
        // and it runs only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LCmLayoutNftExhibitionEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With attachToParent true, a null parent throws NullPointerException at addView before any
     * view is bound.
     */
    @NonNull
    public static LCmLayoutNftExhibitionEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_layout_nft_exhibition_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
