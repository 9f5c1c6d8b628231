/*
 * Binds the frag_pre_video layout in the same way: inflate builds the tree, and bind fetches each
 * required child by id and hands them to the private constructor, which exposes them as public
 * final fields. Any missing child makes bind throw instead of returning a partial binding. The
 * root must be a RelativeLayout and is reachable both through getRoot and through the root field.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class FragPreVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final View circle;
    @NonNull
    public final LinearLayout circleLayout;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView downloadToCol;
    @NonNull
    public final ImageView ivToPublish;
    /**
     * Named shareView although it is bound from R.id.share_to_souler, so searching for the field
     * name will not find its id.
     */
    @NonNull
    public final TextView shareView;
    @NonNull
    public final TextView toPublish;
    @NonNull
    public final LinearLayout topLayout;

    /**
     * Reached only from bind; rootView and root receive the same RelativeLayout instance.
     */
    private FragPreVideoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root, @NonNull ConstraintLayout bottomLayout, @NonNull View circle, @NonNull LinearLayout circleLayout, @NonNull ImageView close, @NonNull TextView downloadToCol, @NonNull ImageView ivToPublish, @NonNull TextView shareView, @NonNull TextView toPublish, @NonNull LinearLayout topLayout) {
        this.rootView = rootView;
        this.root = root;
        this.bottomLayout = bottomLayout;
        this.circle = circle;
        this.circleLayout = circleLayout;
        this.close = close;
        this.downloadToCol = downloadToCol;
        this.ivToPublish = ivToPublish;
        this.shareView = shareView;
        this.toPublish = toPublish;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragPreVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragPreVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, reaches bind; parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.frag_pre_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragPreVideoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        missingId: {
            // The cast comes before any lookup, so a rootView that is not a RelativeLayout fails
            // with ClassCastException even when every child id is present.
            RelativeLayout root = (RelativeLayout) rootView;

            // Lookups run in this order, so with both close and topLayout missing the message
            // names close.
            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.circle;
            View circle = ViewBindings.findChildViewById(rootView, id);
            if (circle == null) {
                break missingId;
            }

            id = R.id.circleLayout;
            LinearLayout circleLayout = ViewBindings.findChildViewById(rootView, id);
            if (circleLayout == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.download_to_col;
            TextView downloadToCol = ViewBindings.findChildViewById(rootView, id);
            if (downloadToCol == null) {
                break missingId;
            }

            id = R.id.iv_to_publish;
            ImageView ivToPublish = ViewBindings.findChildViewById(rootView, id);
            if (ivToPublish == null) {
                break missingId;
            }

            id = R.id.share_to_souler;
            TextView shareView = ViewBindings.findChildViewById(rootView, id);
            if (shareView == null) {
                break missingId;
            }

            id = R.id.to_publish;
            TextView toPublish = ViewBindings.findChildViewById(rootView, id);
            if (toPublish == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // The first argument repeats the cast of rootView, making root and rootView the same
            // object.
            return new FragPreVideoBinding((RelativeLayout) rootView, root, bottomLayout, circle,
                    circleLayout, close, downloadToCol, ivToPublish, shareView, toPublish,
                    topLayout);
        }
        // With R.id.close missing, the message reads like "Missing required view with ID:
        // <package>:id/close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
