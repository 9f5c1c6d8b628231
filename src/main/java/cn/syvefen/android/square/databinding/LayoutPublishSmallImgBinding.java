/*
 * Wraps the small publish image layout, exposing its LinearLayout root and one CardView child
 * found by id. inflate builds the tree and passes it to bind, which either finds the child and
 * builds the binding or throws with the missing id's resource name.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class LayoutPublishSmallImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView container;

    private LayoutPublishSmallImgBinding(@NonNull LinearLayout rootView,
                                         @NonNull CardView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPublishSmallImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPublishSmallImgBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params, and attaching happens below, so bind always gets
        // the inflated root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_publish_small_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPublishSmallImgBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the error names the view that is missing.
        int id;
        missingId:
        {
            id = R.id.container;
            CardView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Reached only when the container lookup succeeded; the root must be a LinearLayout or
            // the cast throws.
            return new LayoutPublishSmallImgBinding((LinearLayout) rootView, container);
        }
        // id can only be R.id.container here, the sole lookup in the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
