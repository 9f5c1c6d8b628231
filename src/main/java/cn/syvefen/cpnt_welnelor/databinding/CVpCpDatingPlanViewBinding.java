/*
 * Gives typed access to the c_vp_cp_dating_plan_view layout: a ConstraintLayout root holding an
 * avatar container, a background image, two RingAvatarView avatars and a name text. Callers either
 * inflate it, which creates the tree and routes it through bind, or call bind on a view tree they
 * already have. bind must find all five children before the private constructor runs, so every
 * public field is non-null for the life of the binding.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpCpDatingPlanViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout cpAvatarContainer;

    @NonNull
    public final ImageView cpDatingPlaneBg;

    /**
     * secondAvatar and startAvatar share the RingAvatarView type, so only their ids tell them
     * apart in bind.
     */
    @NonNull
    public final RingAvatarView secondAvatar;

    @NonNull
    public final RingAvatarView startAvatar;

    @NonNull
    public final TextView tvCpName;

    private CVpCpDatingPlanViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cpAvatarContainer, @NonNull ImageView cpDatingPlaneBg, @NonNull RingAvatarView secondAvatar, @NonNull RingAvatarView startAvatar, @NonNull TextView tvCpName) {
        this.rootView = rootView;
        this.cpAvatarContainer = cpAvatarContainer;
        this.cpDatingPlaneBg = cpDatingPlaneBg;
        this.secondAvatar = secondAvatar;
        this.startAvatar = startAvatar;
        this.tvCpName = tvCpName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpCpDatingPlanViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params; the caller must add the returned
        // root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpCpDatingPlanViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here, because attaching is always left to the
        // addView call below.
        View root = inflater.inflate(R.layout.c_vp_cp_dating_plan_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpCpDatingPlanViewBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // cpAvatarContainer is checked first, so a layout lacking both it and tvCpName reports
            // cpAvatarContainer.
            id = R.id.cpAvatarContainer;
            FrameLayout cpAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (cpAvatarContainer == null) {
                break missingId;
            }

            id = R.id.cpDatingPlaneBg;
            ImageView cpDatingPlaneBg = ViewBindings.findChildViewById(rootView, id);
            if (cpDatingPlaneBg == null) {
                break missingId;
            }

            id = R.id.secondAvatar;
            RingAvatarView secondAvatar = ViewBindings.findChildViewById(rootView, id);
            if (secondAvatar == null) {
                break missingId;
            }

            id = R.id.startAvatar;
            RingAvatarView startAvatar = ViewBindings.findChildViewById(rootView, id);
            if (startAvatar == null) {
                break missingId;
            }

            id = R.id.tvCpName;
            TextView tvCpName = ViewBindings.findChildViewById(rootView, id);
            if (tvCpName == null) {
                break missingId;
            }

            // Throws ClassCastException instead of the missing-view error if the root is not a
            // ConstraintLayout.
            return new CVpCpDatingPlanViewBinding((ConstraintLayout) rootView, cpAvatarContainer,
                    cpDatingPlaneBg, secondAvatar, startAvatar, tvCpName);
        }
        // getResourceName maps the numeric id back to its package:type/name string. For example, a
        // missing name text is reported with a name ending in id/tvCpName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
