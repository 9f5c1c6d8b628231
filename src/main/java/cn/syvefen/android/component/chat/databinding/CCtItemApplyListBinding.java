/*
 * Binds the c_ct_item_apply_list layout, whose root is a ConstraintLayout, to typed fields for an
 * agree button, a RingAvatarView avatar and four text views. Both inflate overloads build the tree
 * and hand its root to bind. bind looks up every child, and if one is absent it throws before any
 * binding object exists.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

public final class CCtItemApplyListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Declared as a TextView, so the view at btnAgree must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView btnAgree;
    /**
     * The view at ivHead is cast to RingAvatarView from cn.melvono.lib.ring_view.userheader, so a
     * view of any other class there makes bind throw ClassCastException.
     */
    @NonNull
    public final RingAvatarView ivHead;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;

    private CCtItemApplyListBinding(@NonNull ConstraintLayout root, @NonNull TextView btnAgree, @NonNull RingAvatarView ivHead, @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
        this.rootView = root;
        this.btnAgree = btnAgree;
        this.ivHead = ivHead;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemApplyListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemApplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only shapes layout params. The addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_apply_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemApplyListBinding bind(@NonNull View rootView) {
        // Lookups run btnAgree, ivHead, tvDesc, tvName, tvStatus, tvTime and stop at the first
        // absent id. For example, if btnAgree, ivHead and tvDesc are found but tvName is not,
        // tvStatus and tvTime are never searched and missingId holds tvName.
        int missingId;
        TextView btnAgree = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnAgree);
        if (btnAgree != null) {
            RingAvatarView ivHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, R.id.ivHead);
            if (ivHead != null) {
                TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDesc);
                if (tvDesc != null) {
                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
                    if (tvName != null) {
                        TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStatus);
                        if (tvStatus != null) {
                            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
                            if (tvTime != null) {
                                // Reached only when all six children were found. The root itself
                                // must be a ConstraintLayout for this cast to succeed.
                                return new CCtItemApplyListBinding((ConstraintLayout) rootView, btnAgree, ivHead, tvDesc, tvName, tvStatus, tvTime);
                            }
                            missingId = R.id.tvTime;
                        } else {
                            missingId = R.id.tvStatus;
                        }
                    } else {
                        missingId = R.id.tvName;
                    }
                } else {
                    missingId = R.id.tvDesc;
                }
            } else {
                missingId = R.id.ivHead;
            }
        } else {
            missingId = R.id.btnAgree;
        }
        // The resource name puts the absent view's id into the exception message instead of a bare
        // integer.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
