/*
 * Wraps the item_chatroom_head layout, whose root is a single RingAvatarView. That same view is
 * stored both as the root and as the avatar field, so no child lookup takes place.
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
public final class ItemChatroomHeadBinding implements ViewBinding {
    @NonNull
    private final RingAvatarView rootView;

    /**
     * The same object getRoot returns, not a separate child.
     */
    @NonNull
    public final RingAvatarView avatar;

    private ItemChatroomHeadBinding(@NonNull RingAvatarView rootView,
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
    public static ItemChatroomHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatroomHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_chatroom_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatroomHeadBinding bind(@NonNull View rootView) {
        // Rejects a null root at runtime, even though the parameter is annotated non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casts the root itself; if it is not a RingAvatarView, a ClassCastException is thrown.
        RingAvatarView avatar = (RingAvatarView) rootView;

        return new ItemChatroomHeadBinding((RingAvatarView) rootView, avatar);
    }
}
