/*
 * Binds a rectangle seat layout whose root is a ConstraintLayout holding an avatar, a card image
 * and three text views. The one-argument inflate delegates with no parent. The three-argument form
 * inflates detached, optionally adds the root to parent, and then calls bind. bind finds all five
 * children by ID in a fixed order, casts the root, and throws naming the first child that is
 * missing.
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

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.pvp.PvpSeatUserAvatarView;

public final class CVpViewRectangleSeatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PvpSeatUserAvatarView avatarHead;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOrderNum;

    @NonNull
    public final TextView tvPredicted;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private CVpViewRectangleSeatBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull PvpSeatUserAvatarView avatarHead, @NonNull ImageView ivCard, @NonNull TextView tvName,
                                        @NonNull TextView tvOrderNum, @NonNull TextView tvPredicted) {
        this.rootView = rootView;
        this.avatarHead = avatarHead;
        this.ivCard = ivCard;
        this.tvName = tvName;
        this.tvOrderNum = tvOrderNum;
        this.tvPredicted = tvPredicted;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewRectangleSeatBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container from which to create layout params
        // for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewRectangleSeatBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached. parent, if given, only supplies layout params for the root,
        // and attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.c_vp_view_rectangle_seat, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewRectangleSeatBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.avatarHead;
            PvpSeatUserAvatarView avatarHead = ViewBindings.findChildViewById(rootView, id);
            if (avatarHead == null) {
                break missingId;
            }

            id = R.id.ivCard;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOrderNum;
            TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }

            id = R.id.tvPredicted;
            TextView tvPredicted = ViewBindings.findChildViewById(rootView, id);
            if (tvPredicted == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root makes
            // bind throw ClassCastException rather than the missing-view error.
            return new CVpViewRectangleSeatBinding((ConstraintLayout) rootView, avatarHead, ivCard,
                    tvName, tvOrderNum, tvPredicted);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
