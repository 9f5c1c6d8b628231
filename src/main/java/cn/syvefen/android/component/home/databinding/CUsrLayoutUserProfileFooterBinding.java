/*
 * Binds the profile footer layout, whose root is a ConstraintLayout holding an image, a
 * LinearLayout and three text views. inflate builds the tree from the layout resource and passes
 * its root to bind. bind looks up the five children in a fixed order: iv_abnormal_img,
 * ll_abnormal, tv_abnormal_reason, tvInvite, then tv_refresh. It returns a binding only if all
 * five are found, and otherwise throws an exception naming the first id that is missing. For
 * example, if only tv_refresh is absent, the first four lookups succeed and the exception message
 * names tv_refresh.
 */
package cn.syvefen.android.component.home.databinding;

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

import cn.syvefen.android.component.home.R;

public final class CUsrLayoutUserProfileFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAbnormalImg;

    @NonNull
    public final LinearLayout llAbnormal;

    @NonNull
    public final TextView tvAbnormalReason;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final TextView tvRefresh;

    private CUsrLayoutUserProfileFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAbnormalImg, @NonNull LinearLayout llAbnormal,
            @NonNull TextView tvAbnormalReason, @NonNull TextView tvInvite,
            @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.ivAbnormalImg = ivAbnormalImg;
        this.llAbnormal = llAbnormal;
        this.tvAbnormalReason = tvAbnormalReason;
        this.tvInvite = tvInvite;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutUserProfileFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutUserProfileFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; addView does that below, and it needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_layout_user_profile_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutUserProfileFooterBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id pointing at the failing view
        // and the remaining lookups are skipped.
        missingId: {
            id = R.id.iv_abnormal_img;
            ImageView ivAbnormalImg = ViewBindings.findChildViewById(rootView, id);
            if (ivAbnormalImg == null) {
                break missingId;
            }

            id = R.id.ll_abnormal;
            LinearLayout llAbnormal = ViewBindings.findChildViewById(rootView, id);
            if (llAbnormal == null) {
                break missingId;
            }

            id = R.id.tv_abnormal_reason;
            TextView tvAbnormalReason = ViewBindings.findChildViewById(rootView, id);
            if (tvAbnormalReason == null) {
                break missingId;
            }

            // This id resource is named tvInvite, in camel case, while the other ids in this
            // layout use snake case.
            id = R.id.tvInvite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new CUsrLayoutUserProfileFooterBinding((ConstraintLayout) rootView, ivAbnormalImg,
                    llAbnormal, tvAbnormalReason, tvInvite, tvRefresh);
        }
        // The resource name of the failing id goes into the exception, so a layout edit that drops
        // a view is reported by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
