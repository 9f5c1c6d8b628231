/*
 * Collects the seven views of a room-list item, an avatar container, left and right bars, and four
 * text views for flag, online count, room name and status, into one binding. inflate creates
 * R.layout.c_vp_item_room_list and hands the root to bind; bind alone serves trees inflated
 * elsewhere. bind checks ids in a fixed order and builds the binding only when all seven exist,
 * otherwise it throws a NullPointerException with the first missing id's name. The fields point at
 * the views inside the tree, so setting text through them changes the item directly.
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

import cn.syvefen.android.chatroom.view.RingAvatarContainView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemRoomListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The element under avatarLayout must be a RingAvatarContainView or subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RingAvatarContainView avatarLayout;

    @NonNull
    public final ImageView ivLeftBar;

    @NonNull
    public final ImageView ivRightBar;

    @NonNull
    public final TextView tvFlag;

    @NonNull
    public final TextView tvOnlineNum;

    @NonNull
    public final TextView tvRoomName;

    @NonNull
    public final TextView tvStatus;

    /**
     * Four TextView parameters sit side by side; their order must match the call in bind, or texts
     * would land in the wrong views.
     */
    private CVpItemRoomListBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarContainView avatarLayout, @NonNull ImageView ivLeftBar, @NonNull ImageView ivRightBar, @NonNull TextView tvFlag, @NonNull TextView tvOnlineNum, @NonNull TextView tvRoomName, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.ivLeftBar = ivLeftBar;
        this.ivRightBar = ivRightBar;
        this.tvFlag = tvFlag;
        this.tvOnlineNum = tvOnlineNum;
        this.tvRoomName = tvRoomName;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRoomListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is left to the check below so it happens
        // after inflation.
        View root = inflater.inflate(R.layout.c_vp_item_room_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomListBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.avatarLayout;
            RingAvatarContainView avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            // Both bars share the ImageView type, so only their ids tell them apart here.
            id = R.id.ivLeftBar;
            ImageView ivLeftBar = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBar == null) {
                break missingId;
            }

            id = R.id.ivRightBar;
            ImageView ivRightBar = ViewBindings.findChildViewById(rootView, id);
            if (ivRightBar == null) {
                break missingId;
            }

            id = R.id.tvFlag;
            TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvFlag == null) {
                break missingId;
            }

            id = R.id.tvOnlineNum;
            TextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineNum == null) {
                break missingId;
            }

            id = R.id.tvRoomName;
            TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; the seven found views are passed
            // in declaration order.
            return new CVpItemRoomListBinding((ConstraintLayout) rootView, avatarLayout, ivLeftBar,
                    ivRightBar, tvFlag, tvOnlineNum, tvRoomName, tvStatus);
        }
        // id is whatever was set just before the failed lookup, for example R.id.tvOnlineNum when
        // the first four are found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
