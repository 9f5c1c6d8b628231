/*
 * Wraps the private-chat activity layout, whose root is a single FrameLayout, in a binding object.
 * inflate builds the tree and bind wraps that root without any child lookups.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CSgCtActGamePrivateChatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Set from the root view by a cast in bind, so it is the same instance as getRoot; adding
     * views here adds them to the root.
     */
    @NonNull
    public final FrameLayout chatContainer;

    private CSgCtActGamePrivateChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout chatContainer) {
        this.rootView = rootView;
        this.chatContainer = chatContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSgCtActGamePrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSgCtActGamePrivateChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sg_ct_act_game_private_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSgCtActGamePrivateChatBinding bind(@NonNull View rootView) {
        // No lookup runs that would fail first, so null is checked explicitly. A root that is not
        // a FrameLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout chatContainer = (FrameLayout) rootView;
        return new CSgCtActGamePrivateChatBinding((FrameLayout) rootView, chatContainer);
    }
}
