/*
 * Wraps the item_chatroom_member_head layout, whose root is a single RingAvatarView. That view
 * serves as both the root and the avatar field, so bind only checks for null and casts.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
public final class ItemChatroomMemberHeadBinding implements ViewBinding {
    @NonNull
    private final RingAvatarView rootView;

    /**
     * The same object getRoot returns, not a child view.
     */
    @NonNull
    public final RingAvatarView avatar;

    private ItemChatroomMemberHeadBinding(@NonNull RingAvatarView rootView,
            @NonNull RingAvatarView avatar) {
        this.rootView = rootView;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public RingAvatarView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatroomMemberHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatroomMemberHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; with attachToParent true, the view is added by hand and parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_chatroom_member_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatroomMemberHeadBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView", even though the parameter is
        // annotated non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RingAvatarView.
        RingAvatarView avatar = (RingAvatarView) rootView;

        return new ItemChatroomMemberHeadBinding((RingAvatarView) rootView, avatar);
    }
}
