/*
 * Wraps a root view in a binding. Both inflate overloads end in bind, which casts the root and
 * stores it, and getRoot returns that same view for the caller to place or show.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.component.chat.R;

/** Views of the c_ct_layout_title_bar_friends_moment layout (root FrameLayout). */
public final class CCtLayoutTitleBarFriendsMomentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private CCtLayoutTitleBarFriendsMomentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTitleBarFriendsMomentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against any
        // container until the caller adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTitleBarFriendsMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here and the attaching is done below, so passing
        // true for attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_title_bar_friends_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutTitleBarFriendsMomentBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout fails this cast with a ClassCastException.
        return new CCtLayoutTitleBarFriendsMomentBinding((FrameLayout) rootView);
    }
}
