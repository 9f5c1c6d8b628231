/*
 * Binds a share-list item layout whose ConstraintLayout root holds an avatar and three text views:
 * invite status, signature and status. inflate creates the tree and passes its root to bind. bind
 * looks up the four children by id in declaration order and throws on the first one missing. The
 * binding only keeps references to these views and sets no content on them.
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

public final class CVpSoulerShareItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView inviteStatus;

    @NonNull
    public final TextView signature;

    @NonNull
    public final TextView status;

    private CVpSoulerShareItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull TextView inviteStatus,
            @NonNull TextView signature, @NonNull TextView status) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.inviteStatus = inviteStatus;
        this.signature = signature;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSoulerShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it with
     * addView after inflation.
     */
    @NonNull
    public static CVpSoulerShareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item's own root, which bind casts to
        // ConstraintLayout. parent is used only to build layout params.
        View root = inflater.inflate(R.layout.c_vp_souler_share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSoulerShareItemBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id for the error below.
        int id;
        missingId: {
            // The lookup order decides which id is reported, so a layout lacking both avatar and
            // status fails on avatar.
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.invite_status;
            TextView inviteStatus = ViewBindings.findChildViewById(rootView, id);
            if (inviteStatus == null) {
                break missingId;
            }

            id = R.id.signature;
            TextView signature = ViewBindings.findChildViewById(rootView, id);
            if (signature == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all four children are found. A root of the
            // wrong type therefore shows up as a ClassCastException only when no child is missing.
            return new CVpSoulerShareItemBinding((ConstraintLayout) rootView, avatar, inviteStatus,
                    signature, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
