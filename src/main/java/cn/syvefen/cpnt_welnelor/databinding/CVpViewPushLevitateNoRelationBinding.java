/*
 * Binds the views of the c_vp_view_push_levitate_no_relation layout to typed fields, so callers
 * reach them without looking each one up. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up nine child views by ID in a fixed order and calls the private
 * constructor only once all nine are found. The root has to be a ConstraintLayout, because bind
 * casts it before storing it for getRoot.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.levitate.CircleCountProgress;
import cn.syvefen.cpnt_welnelor.levitate.MultiAvatarView;

/**
 * Each instance covers one inflated tree. Its fields are final and set once, so they point at the
 * same views for as long as the binding is kept.
 */
public final class CVpViewPushLevitateNoRelationBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bgContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llDesc;

    @NonNull
    public final MultiAvatarView multiAvatarView;

    @NonNull
    public final CircleCountProgress pbProgress;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    private CVpViewPushLevitateNoRelationBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bgContainer, @NonNull ImageView icon, @NonNull ImageView ivClose,
            @NonNull LinearLayout llDesc, @NonNull MultiAvatarView multiAvatarView,
            @NonNull CircleCountProgress pbProgress, @NonNull TextView tvSubTitle,
            @NonNull TextView tvSure, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bgContainer = bgContainer;
        this.icon = icon;
        this.ivClose = ivClose;
        this.llDesc = llDesc;
        this.multiAvatarView = multiAvatarView;
        this.pbProgress = pbProgress;
        this.tvSubTitle = tvSubTitle;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPushLevitateNoRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewPushLevitateNoRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attachment is left to the explicit addView below, which keeps the return value the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.c_vp_view_push_levitate_no_relation, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, so that
            // combination requires a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also accepts a tree inflated elsewhere. The checks run in the same order as the fields, and
     * the first absent ID stops the search.
     */
    @NonNull
    public static CVpViewPushLevitateNoRelationBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it still holds the ID whose view was
            // not found. For example, if bgContainer and icon exist but ivClose does not, the
            // block is left with id equal to R.id.ivClose.
            id = R.id.bgContainer;
            LinearLayout bgContainer = ViewBindings.findChildViewById(rootView, id);
            if (bgContainer == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llDesc;
            LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
            if (llDesc == null) {
                break missingId;
            }

            id = R.id.multiAvatarView;
            MultiAvatarView multiAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (multiAvatarView == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            CircleCountProgress pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned a view. The cast throws
            // ClassCastException if the tree's root is not a ConstraintLayout.
            return new CVpViewPushLevitateNoRelationBinding((ConstraintLayout) rootView, bgContainer,
                    icon, ivClose, llDesc, multiAvatarView, pbProgress, tvSubTitle, tvSure,
                    tvTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the missing view, such as one ending in id/tvTitle, instead of showing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
