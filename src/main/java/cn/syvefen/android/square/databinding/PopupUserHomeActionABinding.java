/*
 * Binds the popup_user_home_action_a layout, a LinearLayout root with two FrameLayouts, a nested
 * LinearLayout and three TextViews, to public final fields. Its fields are those of
 * PopupUserHomeActionBinding plus llGift and tvGift. The inflate methods build the view tree and
 * pass its root to bind. bind looks up the six children in declaration order and constructs the
 * binding if every one is present; otherwise it throws, naming the first id it could not find.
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

public final class PopupUserHomeActionABinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flComment;

    @NonNull
    public final FrameLayout flLike;

    /**
     * llGift and tvGift are the two fields beyond those of PopupUserHomeActionBinding, and bind
     * requires both to be present.
     */
    @NonNull
    public final LinearLayout llGift;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvGift;

    @NonNull
    public final TextView tvLike;

    /**
     * Called only from bind once all six children are known to be non-null.
     */
    private PopupUserHomeActionABinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flComment, @NonNull FrameLayout flLike,
            @NonNull LinearLayout llGift, @NonNull TextView tvComment,
            @NonNull TextView tvGift, @NonNull TextView tvLike) {
        this.rootView = rootView;
        this.flComment = flComment;
        this.flLike = flLike;
        this.llGift = llGift;
        this.tvComment = tvComment;
        this.tvGift = tvGift;
        this.tvLike = tvLike;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupUserHomeActionABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupUserHomeActionABinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's LinearLayout root; with
        // attachToParent true a null parent throws at addView.
        View root = inflater.inflate(R.layout.popup_user_home_action_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupUserHomeActionABinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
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

            id = R.id.llGift;
            LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
            if (llGift == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvGift;
            TextView tvGift = ViewBindings.findChildViewById(rootView, id);
            if (tvGift == null) {
                break missingId;
            }

            id = R.id.tvLike;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top-level view is not a LinearLayout,
            // even when all six children were found.
            return new PopupUserHomeActionABinding((LinearLayout) rootView, flComment, flLike,
                    llGift, tvComment, tvGift, tvLike);
        }
        // For example, if flComment, flLike and llGift are present but tvComment is missing, id
        // was last set to R.id.tvComment before the break, so the message names tvComment and
        // tvGift and tvLike are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
