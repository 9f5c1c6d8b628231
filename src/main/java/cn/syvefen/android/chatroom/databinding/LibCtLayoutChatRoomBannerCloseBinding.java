/*
 * Binds a layout whose root is a single TextView with no children to look up, so bind only checks
 * the root for null, casts it and stores it.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

public final class LibCtLayoutChatRoomBannerCloseBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Private, so an instance exists only after bind has checked and cast the root.
     */
    private LibCtLayoutChatRoomBannerCloseBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
    @NonNull
    public static LibCtLayoutChatRoomBannerCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LibCtLayoutChatRoomBannerCloseBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches afterwards only when asked; attachToParent true with a
        // null parent throws NullPointerException in addView.
        View root = inflater.inflate(R.layout.lib_ct_layout_chat_room_banner_close, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LibCtLayoutChatRoomBannerCloseBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop a null argument, and casting null would pass it
        // through silently, so this check is what keeps getRoot from returning null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        return new LibCtLayoutChatRoomBannerCloseBinding((TextView) rootView);
    }
}
