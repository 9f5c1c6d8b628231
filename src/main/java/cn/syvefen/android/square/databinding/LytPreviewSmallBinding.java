/*
 * Binds the small preview layout: a LinearLayout root holding an ImageView and a plain View, both
 * looked up by id. inflate passes the built tree to bind. bind finds both children in order and
 * either builds the binding or throws, naming the first id it could not find.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class LytPreviewSmallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * Typed as plain View, so a view of any class can carry this id without breaking the lookup.
     */
    @NonNull
    public final View ivSelected;

    private LytPreviewSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
                                   @NonNull View ivSelected) {
        this.rootView = rootView;
        this.image = image;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LytPreviewSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LytPreviewSmallBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lyt_preview_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LytPreviewSmallBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the error names the view that is missing.
        int id;
        // Lookups run image first, then iv_selected. If both are absent, the error names only
        // image, because the first failure leaves the block.
        missingId:
        {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            View ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // Both children were found; the root cast still requires a LinearLayout.
            return new LytPreviewSmallBinding((LinearLayout) rootView, image, ivSelected);
        }
        // Resolves the failed id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
