/*
 * Maps the c_vp_item_on_seat_user layout onto typed fields: a RingAvatarView and three text views
 * under a ConstraintLayout root. Both inflate overloads funnel into bind, which resolves avatar,
 * label, name and state in that order. The binding is constructed only when all four are present.
 * The fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemOnSeatUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    private CVpItemOnSeatUserBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull RingAvatarView ivAvatar,
                                     @NonNull TextView tvLabel,
                                     @NonNull TextView tvName,
                                     @NonNull TextView tvState) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemOnSeatUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root is created detached and without
        // parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemOnSeatUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_on_seat_user, parent, false);
        if (attachToParent) {
            // The only place the view joins a parent, and it needs a non-null parent when
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemOnSeatUserBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        missingId:
        {
            id = R.id.ivAvatar;
            // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup, so
            // such a root ends in the missing-view exception for ivAvatar rather than a cast
            // error.
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // Children are passed in the constructor's parameter order. Reordering the lookups
            // above changes only which missing id is reported first, not which field gets which
            // view.
            return new CVpItemOnSeatUserBinding((ConstraintLayout) rootView, ivAvatar, tvLabel,
                    tvName, tvState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch surfaces as a NullPointerException naming the resource. If only
        // tvState is missing, the message ends in id/tvState.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
