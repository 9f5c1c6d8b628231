/*
 * Binds the c_ct_chat_middle_layout layout, whose only bound view is its FrameLayout root; bind
 * performs no child lookups, and inflate builds the tree and then calls bind.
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

public final class CCtChatMiddleLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Both arguments receive the same object from bind, so frameLayout and getRoot refer to one
     * view.
     */
    private CCtChatMiddleLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtChatMiddleLayoutBinding bind(@NonNull View view) {
        if (view != null) {
            // the root view is itself the bound layout
            FrameLayout frameLayout = (FrameLayout) view;
            return new CCtChatMiddleLayoutBinding(frameLayout, frameLayout);
        }
        // A null view ends here with a NullPointerException whose message is rootView, not a
        // resource name, since no id was searched.
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CCtChatMiddleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtChatMiddleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Any root that is not a FrameLayout makes the cast in bind throw ClassCastException.
        View inflate = layoutInflater.inflate(R.layout.c_ct_chat_middle_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
