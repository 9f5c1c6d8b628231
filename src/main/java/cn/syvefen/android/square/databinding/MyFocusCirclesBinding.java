/*
 * Binds the my_focus_circles layout, a LinearLayout root with two TextViews, an ImageView, a
 * nested LinearLayout and a RecyclerView, to public final fields. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing view to bind, and both paths
 * end in bind. bind checks the five children in declaration order and either constructs the
 * binding or throws for the first child it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class MyFocusCirclesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView circleAll;

    @NonNull
    public final ImageView circleAllArrow;

    @NonNull
    public final TextView circleCenter;

    /**
     * circleEmpty is typed as LinearLayout, so the view with this id must be a LinearLayout or
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout circleEmpty;

    /**
     * bind only locates the RecyclerView; it sets no adapter or layout manager, so those are left
     * to whoever holds the binding.
     */
    @NonNull
    public final RecyclerView circleRv;

    private MyFocusCirclesBinding(@NonNull LinearLayout rootView, @NonNull TextView circleAll,
            @NonNull ImageView circleAllArrow, @NonNull TextView circleCenter,
            @NonNull LinearLayout circleEmpty, @NonNull RecyclerView circleRv) {
        this.rootView = rootView;
        this.circleAll = circleAll;
        this.circleAllArrow = circleAllArrow;
        this.circleCenter = circleCenter;
        this.circleEmpty = circleEmpty;
        this.circleRv = circleRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): there is no parent, so no container layout
     * parameters are applied to the root.
     */
    @NonNull
    public static MyFocusCirclesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyFocusCirclesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the LinearLayout root rather than parent.
        View root = inflater.inflate(R.layout.my_focus_circles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyFocusCirclesBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.circleAll;
            TextView circleAll = ViewBindings.findChildViewById(rootView, id);
            if (circleAll == null) {
                break missingId;
            }

            id = R.id.circleAllArrow;
            ImageView circleAllArrow = ViewBindings.findChildViewById(rootView, id);
            if (circleAllArrow == null) {
                break missingId;
            }

            id = R.id.circleCenter;
            TextView circleCenter = ViewBindings.findChildViewById(rootView, id);
            if (circleCenter == null) {
                break missingId;
            }

            id = R.id.circleEmpty;
            LinearLayout circleEmpty = ViewBindings.findChildViewById(rootView, id);
            if (circleEmpty == null) {
                break missingId;
            }

            id = R.id.circleRv;
            RecyclerView circleRv = ViewBindings.findChildViewById(rootView, id);
            if (circleRv == null) {
                break missingId;
            }

            // Reached only after all five lookups returned non-null, which is what lets every
            // field carry @NonNull.
            return new MyFocusCirclesBinding((LinearLayout) rootView, circleAll, circleAllArrow,
                    circleCenter, circleEmpty, circleRv);
        }
        // Resolves the failing numeric id to its resource name through the view's Resources; for
        // example, a layout without circleRv passes the first four checks and the message names
        // circleRv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
