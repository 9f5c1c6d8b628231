/*
 * Binds the popup_user_home_action layout, a LinearLayout root with two FrameLayouts and two
 * TextViews, to public final fields. Callers get an instance from inflate, which builds the tree
 * and optionally attaches it, or from bind on an existing view. bind finds the four children in
 * order and builds the binding only if none is missing; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class PopupUserHomeActionBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the view callers add to a window or container.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flComment;

    @NonNull
    public final FrameLayout flLike;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvLike;

    private PopupUserHomeActionBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flComment, @NonNull FrameLayout flLike,
            @NonNull TextView tvComment, @NonNull TextView tvLike) {
        this.rootView = rootView;
        this.flComment = flComment;
        this.flLike = flLike;
        this.tvComment = tvComment;
        this.tvLike = tvLike;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupUserHomeActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false, because addView is called on parent
     * otherwise.
     */
    @NonNull
    public static PopupUserHomeActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is this layout's root, as bind needs,
        // while a given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.popup_user_home_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupUserHomeActionBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order, so when several views are missing only the first in this
            // sequence, starting with flComment, is reported.
            id = R.id.flComment;
            FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
            if (flComment == null) {
                break missingId;
            }

            id = R.id.flLike;
            FrameLayout flLike = ViewBindings.findChildViewById(rootView, id);
            if (flLike == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvLike;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            return new PopupUserHomeActionBinding((LinearLayout) rootView, flComment, flLike,
                    tvComment, tvLike);
        }
        // For example, a layout missing only tvLike passes three checks, breaks with id equal to
        // R.id.tvLike, and the exception message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
