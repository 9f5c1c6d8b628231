/*
 * Binds a layout that consists of a single UnNestedScrollRecyclerView. inflate loads it and passes
 * the root to bind. bind checks the root for null and casts it, exposing the one view both as the
 * root and as gridView.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.view.UnNestedScrollRecyclerView;
import cn.syvefen.android.square.R;

public final class LayoutEmojiGridviewBinding implements ViewBinding {
    @NonNull
    private final UnNestedScrollRecyclerView rootView;
    /**
     * The same object that getRoot returns, because bind passes the cast root twice.
     */
    @NonNull
    public final UnNestedScrollRecyclerView gridView;

    private LayoutEmojiGridviewBinding(@NonNull UnNestedScrollRecyclerView rootView, @NonNull UnNestedScrollRecyclerView gridView) {
        this.rootView = rootView;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public UnNestedScrollRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmojiGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmojiGridviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_emoji_gridview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmojiGridviewBinding bind(@NonNull View rootView) {
        // The root is the only view bound, so a null root is rejected here with the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails with a ClassCastException.
        UnNestedScrollRecyclerView gridView = (UnNestedScrollRecyclerView) rootView;
        return new LayoutEmojiGridviewBinding(gridView, gridView);
    }
}
