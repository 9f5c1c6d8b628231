/*
 * Turns c_sq_item_recommend_user into typed fields: inflate creates the view tree and hands it to
 * bind, bind looks up the seven child views by id and calls the private constructor, and getRoot
 * returns the FrameLayout. Fields are final and set once in the constructor, so a binding
 * describes one inflated tree; calling bind on another view gives another binding. A missing id or
 * a root of another type ends bind with an exception rather than a partial binding.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

/**
 * Typed views of c_sq_item_recommend_user: one recommended user in the card (avatar, name, follow button, cover, description, reason, close). The root must be a FrameLayout.
 */
public final class CSqItemRecommendUserBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LottieAnimationView lotFollow;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReason;

    private CSqItemRecommendUserBinding(@NonNull FrameLayout rootView, @NonNull RingAvatarView avatar, @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull LottieAnimationView lotFollow, @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvReason) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.lotFollow = lotFollow;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvReason = tvReason;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params apply, then adds the root
        // itself when asked; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_sq_item_recommend_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks each view up by its id; the first one missing is named in the exception. */
    @NonNull
    public static CSqItemRecommendUserBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was not
        // found, and views found before it are dropped. For example, if iv_cover is absent, avatar
        // and ivClose are found, id holds R.id.iv_cover, and control skips to the exception.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.lot_follow;
            LottieAnimationView lotFollow = ViewBindings.findChildViewById(rootView, id);
            if (lotFollow == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_reason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            // Only reached when all seven views exist; the cast throws ClassCastException if the
            // root is not a FrameLayout.
            return new CSqItemRecommendUserBinding((FrameLayout) rootView, avatar, ivClose, ivCover, lotFollow, tvDesc, tvName, tvReason);
        }
        // getResourceName gives the full package:type/entry name of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
