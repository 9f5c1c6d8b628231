/*
 * Wraps the post_primary_menu layout, whose root view is itself a RingChatPrimaryMenu. There are
 * no child lookups, so bind casts the root and stores it twice, as root and as menu.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.post.input.RingChatPrimaryMenu;
import cn.syvefen.android.square.R;

public final class PostPrimaryMenuBinding implements ViewBinding {
    @NonNull
    private final RingChatPrimaryMenu root;

    /**
     * Always the same object as root. The two fields exist side by side only as two names for one
     * view.
     */
    @NonNull
    public final RingChatPrimaryMenu menu;

    private PostPrimaryMenuBinding(@NonNull RingChatPrimaryMenu rootView,
            @NonNull RingChatPrimaryMenu menu) {
        this.root = rootView;
        this.menu = menu;
    }

    @Override
    @NonNull
    public RingChatPrimaryMenu getRoot() {
        return root;
    }

    @NonNull
    public static PostPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the inflated view detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostPrimaryMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.post_primary_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostPrimaryMenuBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is what rejects a null root. It throws
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a RingChatPrimaryMenu.
        RingChatPrimaryMenu menu = (RingChatPrimaryMenu) rootView;
        return new PostPrimaryMenuBinding(menu, menu);
    }
}
