/*
 * Binds one ranked-user row of a settlement: a LinearLayout root with a ring avatar, a rank image
 * and a signature text. inflate creates the row, may add it to a parent, and passes the row to
 * bind. bind finds the three views in order, stops at the first missing one, and casts the root
 * before building the instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references for R.layout.c_vp_pvp_settle_item_reward_user: one top user of the settlement. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpPvpSettleItemRewardUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the RingAvatarView from the ring_view library, so the layout must declare that
     * exact class under this id.
     */
    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivRank;

    @NonNull
    public final TextView tvSignature;

    private CVpPvpSettleItemRewardUserBinding(@NonNull LinearLayout rootView, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivRank, @NonNull TextView tvSignature) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivRank = ivRank;
        this.tvSignature = tvSignature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpPvpSettleItemRewardUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's own layout_ attributes are not applied until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpPvpSettleItemRewardUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_pvp_settle_item_reward_user, parent, false);
        // Added only after inflation, so bind gets the row itself and never searches the rest of
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpPvpSettleItemRewardUserBinding bind(@NonNull View rootView) {
        int id;
        // If ivAvatar exists but ivRank does not, id ends as R.id.ivRank and tvSignature is not
        // checked, even if it is missing too.
        missingId: {
            id = R.id.ivAvatar;
            // A view with this id of another class makes this assignment throw a
            // ClassCastException, not the missing-view error.
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivRank;
            ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
            if (ivRank == null) {
                break missingId;
            }

            id = R.id.tvSignature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs only after all three views were found.
            return new CVpPvpSettleItemRewardUserBinding((LinearLayout) rootView, ivAvatar, ivRank, tvSignature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
