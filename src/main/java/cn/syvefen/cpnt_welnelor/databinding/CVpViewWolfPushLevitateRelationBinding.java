/*
 * Gives typed, non-null access to seven views beneath the root of one layout. inflate builds the
 * tree and hands its root to bind. bind searches the root's descendants for each id in order and
 * stops at the first one missing, throwing NullPointerException with its resource name; otherwise
 * it builds an instance through the private constructor.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.levitate.CircleCountProgress;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed handles to the views of c_vp_view_wolf_push_levitate_relation.
 */
public final class CVpViewWolfPushLevitateRelationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final LottieAnimationView effectView;

    /**
     * progressView is a CircleCountProgress: it starts at progress 0 of max 100, clamps progress
     * to 0..max and max to at least 1. So max 10 with progress 15 draws a full 360-degree ring.
     */
    @NonNull
    public final CircleCountProgress progressView;

    @NonNull
    public final TextView tvAccept;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final TextView tvTopic;

    private CVpViewWolfPushLevitateRelationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull RingAvatarView ivAvatar, @NonNull LottieAnimationView effectView, @NonNull CircleCountProgress progressView, @NonNull TextView tvAccept, @NonNull TextView tvSignature, @NonNull TextView tvTopic) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivAvatar = ivAvatar;
        this.effectView = effectView;
        this.progressView = progressView;
        this.tvAccept = tvAccept;
        this.tvSignature = tvSignature;
        this.tvTopic = tvTopic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object on each call; it is the view given to bind, and every public
        // field lies beneath it.
        return rootView;
    }

    @NonNull
    public static CVpViewWolfPushLevitateRelationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater makes no layout params, and the root's size from the XML
        // waits until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewWolfPushLevitateRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout's own top view; with
        // attachToParent true, the root is added by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_view_wolf_push_levitate_relation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewWolfPushLevitateRelationBinding bind(@NonNull View rootView) {
        // id is set before each lookup and kept after a break; with both effectView and tvTopic
        // absent, the lookups stop at effectView and only it is reported.
        int id;
        missingId: {
            id = R.id.ivClose;
            // findChildViewById searches below rootView, not rootView itself, so the root cannot
            // satisfy an id; a root that is not a ViewGroup yields null at the first check.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.effectView;
            LottieAnimationView effectView = ViewBindings.findChildViewById(rootView, id);
            if (effectView == null) {
                break missingId;
            }

            id = R.id.progressView;
            CircleCountProgress progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tvAccept;
            TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tvSignature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.tvTopic;
            TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
            if (tvTopic == null) {
                break missingId;
            }

            // All seven lookups have passed; the cast throws ClassCastException if the top view is
            // not a ConstraintLayout.
            return new CVpViewWolfPushLevitateRelationBinding((ConstraintLayout) rootView, ivClose, ivAvatar, effectView, progressView, tvAccept, tvSignature, tvTopic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
