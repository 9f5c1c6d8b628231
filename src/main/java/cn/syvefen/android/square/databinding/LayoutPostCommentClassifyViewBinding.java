/*
 * Binds R.layout.layout_post_comment_classify_view, a ConstraintLayout root with four required
 * descendants: two plain Views and two TextViews. inflate builds the tree, and bind finds each
 * descendant by id in a fixed order. It returns a populated instance or throws a
 * NullPointerException that names the first id it cannot find.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class LayoutPostCommentClassifyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, like ivSwitchBg, so any widget class with this id satisfies the lookup;
     * only its presence is checked.
     */
    @NonNull
    public final View ivSelectBg;

    @NonNull
    public final View ivSwitchBg;

    @NonNull
    public final TextView tvClassifyNew;

    @NonNull
    public final TextView tvClassifyRecommend;

    private LayoutPostCommentClassifyViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull View ivSelectBg, @NonNull View ivSwitchBg, @NonNull TextView tvClassifyNew,
            @NonNull TextView tvClassifyRecommend) {
        this.rootView = rootView;
        this.ivSelectBg = ivSelectBg;
        this.ivSwitchBg = ivSwitchBg;
        this.tvClassifyNew = tvClassifyNew;
        this.tvClassifyRecommend = tvClassifyRecommend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPostCommentClassifyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPostCommentClassifyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params; attachment, when requested, is done by addView
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_post_comment_classify_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPostCommentClassifyViewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it identifies the missing view, e.g.
        // R.id.tvClassifyNew when both backgrounds are found but that TextView is not.
        int id;
        missingId: {
            id = R.id.ivSelectBg;
            View ivSelectBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectBg == null) {
                break missingId;
            }

            id = R.id.ivSwitchBg;
            View ivSwitchBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchBg == null) {
                break missingId;
            }

            id = R.id.tvClassifyNew;
            TextView tvClassifyNew = ViewBindings.findChildViewById(rootView, id);
            if (tvClassifyNew == null) {
                break missingId;
            }

            id = R.id.tvClassifyRecommend;
            TextView tvClassifyRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvClassifyRecommend == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root happens only after all four lookups succeed,
            // so a different root type throws ClassCastException here.
            return new LayoutPostCommentClassifyViewBinding((ConstraintLayout) rootView, ivSelectBg,
                    ivSwitchBg, tvClassifyNew, tvClassifyRecommend);
        }
        // getResourceName converts the numeric id into its package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
