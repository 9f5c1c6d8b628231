/*
 * Binds the c_usr_home_empty layout, a LinearLayout with an empty-state text and image, to typed
 * fields. inflate produces the tree and hands its root to bind, which requires both children to
 * exist before building the binding.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class CUsrHomeEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ImageView postEmptyImage;

    private CUsrHomeEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
            @NonNull ImageView postEmptyImage) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.postEmptyImage = postEmptyImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * In this parentless variant, the returned root has no layout params from a parent and must be
     * attached by the caller.
     */
    @NonNull
    public static CUsrHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_home_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrHomeEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // emptyText is looked up first, so it is the one named in the exception when both
            // children are absent.
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.post_empty_image;
            ImageView postEmptyImage = ViewBindings.findChildViewById(rootView, id);
            if (postEmptyImage == null) {
                break missingId;
            }

            // This is reached only after both lookups returned non-null, which keeps the @NonNull
            // annotations on the fields true.
            return new CUsrHomeEmptyBinding((LinearLayout) rootView, emptyText, postEmptyImage);
        }
        // The exception is a NullPointerException carrying the resource name, for example that of
        // R.id.post_empty_image if only the image is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
