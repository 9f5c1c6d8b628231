/*
 * Inflates layout_follow_friend_fragment, whose root is itself a RecyclerView, and wraps it. The
 * root is the only bound view, so bind does no child lookups and only checks for null and casts.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class LayoutFollowFriendFragmentBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Both arguments are the same RecyclerView, so the root doubles as the recyclerView field.
     */
    private LayoutFollowFriendFragmentBinding(@NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.recyclerView = recyclerView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFollowFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFollowFriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_follow_friend_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFollowFriendFragmentBinding bind(@NonNull View rootView) {
        // A null root would pass the cast silently and be stored, so it is rejected here with a
        // NullPointerException naming rootView. A root of another view type fails at the cast
        // instead.
        if (rootView != null) {
            RecyclerView recyclerView = (RecyclerView) rootView;
            return new LayoutFollowFriendFragmentBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
