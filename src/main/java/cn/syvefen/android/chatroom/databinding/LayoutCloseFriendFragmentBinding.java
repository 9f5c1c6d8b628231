/*
 * Wraps the layout_close_friend_fragment layout, whose root is a single RecyclerView with no child
 * views to look up. bind only null-checks and casts the root, so rootView, recyclerView and
 * getRoot all refer to the same RecyclerView.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
/**
 * Description:密友列表 ViewBinding
 */
public final class LayoutCloseFriendFragmentBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Simple constructor to hold onto the rootView of the View.
     *
     * @param rootView      The always non-{@code null} {@link View} in the ViewBinding.
     * @param recyclerView  The field in this ViewBinding.
     */
    private LayoutCloseFriendFragmentBinding(@NonNull RecyclerView rootView,
                                                  @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCloseFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCloseFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflating against parent without attaching gives the RecyclerView layout params suited
        // to that parent. The attachToParent flag alone decides whether it is added.
        View root = inflater.inflate(R.layout.layout_close_friend_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCloseFriendFragmentBinding bind(@NonNull View rootView) {
        // A null root would pass the cast below, because casting null is legal in Java, and would
        // be stored. This check makes it fail here instead, with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root view is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new LayoutCloseFriendFragmentBinding((RecyclerView) rootView, recyclerView);
    }
}
