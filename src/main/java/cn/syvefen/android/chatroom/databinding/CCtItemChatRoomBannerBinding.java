/*
 * Binds c_ct_item_chat_room_banner, whose root is itself a ChatRoomBannerView with no child views
 * to look up, so the binding only wraps that root.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.ChatRoomBannerView;

public final class CCtItemChatRoomBannerBinding implements ViewBinding {
    @NonNull
    private final ChatRoomBannerView rootView;

    private CCtItemChatRoomBannerBinding(@NonNull ChatRoomBannerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ChatRoomBannerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatRoomBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRoomBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_chat_room_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRoomBannerBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-id path, so a null root is the only check
        // made. A root of another type fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CCtItemChatRoomBannerBinding((ChatRoomBannerView) rootView);
    }
}
