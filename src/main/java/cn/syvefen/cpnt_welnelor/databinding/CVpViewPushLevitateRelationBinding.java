/*
 * Gives typed access to the seven child views of the c_vp_view_push_levitate_relation layout,
 * among them a RingAvatarView, a LottieAnimationView and a CircleCountProgress. inflate builds the
 * tree, optionally adds it to a parent, then passes the root to bind. bind finds each child by ID
 * and stops at the first absent one, so only a complete set reaches the private constructor.
 * getRoot returns the root cast to ConstraintLayout, so the layout's top element must be of that
 * type.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.levitate.CircleCountProgress;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpViewPushLevitateRelationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RingAvatarView ivHead;

    @NonNull
    public final LottieAnimationView lottieWave;

    @NonNull
    public final CircleCountProgress pbProgress;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private CVpViewPushLevitateRelationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull RingAvatarView ivHead,
            @NonNull LottieAnimationView lottieWave, @NonNull CircleCountProgress pbProgress,
            @NonNull TextView tvSubTitle, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivHead = ivHead;
        this.lottieWave = lottieWave;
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
    public static CVpViewPushLevitateRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewPushLevitateRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. Passing false keeps the return value
        // the inflated root instead of the parent, and the addView below does any attaching.
        View root = inflater.inflate(R.layout.c_vp_view_push_levitate_relation, parent, false);
        if (attachToParent) {
            // Calling with true and a null parent ends in NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewPushLevitateRelationBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // Lookups follow field order, so when several views are absent only the first in this
            // sequence is reported. If ivClose exists but ivHead does not, id is left at
            // R.id.ivHead.
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivHead;
            RingAvatarView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.lottieWave;
            LottieAnimationView lottieWave = ViewBindings.findChildViewById(rootView, id);
            if (lottieWave == null) {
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

            // The cast throws ClassCastException when the root passed to bind is not a
            // ConstraintLayout.
            return new CVpViewPushLevitateRelationBinding((ConstraintLayout) rootView, ivClose,
                    ivHead, lottieWave, pbProgress, tvSubTitle, tvSure, tvTitle);
        }
        // Resolves id to a package:type/entry name so the exception text says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
