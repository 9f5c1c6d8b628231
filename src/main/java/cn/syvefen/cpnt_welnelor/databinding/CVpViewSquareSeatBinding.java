/*
 * Binds a square seat layout with the same five children as the rectangle seat binding: an avatar
 * view, a card image, and name, order and prediction texts, all under a ConstraintLayout root. The
 * inflate overloads create the tree detached and attach it to a parent only on request. bind then
 * resolves each child by ID, failing on the first one that is absent.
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

public final class CVpViewSquareSeatBinding implements ViewBinding {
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

    private CVpViewSquareSeatBinding(@NonNull ConstraintLayout rootView,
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
    public static CVpViewSquareSeatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with neither parent nor attachment; the returned root has no parent until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewSquareSeatBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching, so the returned view is the layout's
        // own root and not the parent.
        View root = inflater.inflate(R.layout.c_vp_view_square_seat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewSquareSeatBinding bind(@NonNull View rootView) {
        // Lookups run in field order; the first null exits the labelled block and leaves id
        // pointing at that view, so with tvName and tvPredicted both missing, the error names
        // tvName.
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

            // Only reached when all five lookups returned a view, which is what backs the NonNull
            // fields.
            return new CVpViewSquareSeatBinding((ConstraintLayout) rootView, avatarHead, ivCard,
                    tvName, tvOrderNum, tvPredicted);
        }
        // getResourceName gives the package-qualified name of the ID, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
