/*
 * Binds the post_emojicon_menu layout, whose root is itself a RingEmojiconMenu with no required
 * children, so bind only checks for null and casts.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.RingEmojiconMenu;

public final class PostEmojiconMenuBinding implements ViewBinding {
    @NonNull
    private final RingEmojiconMenu rootView;
    /**
     * The same object as rootView; getRoot and menu always return one view.
     */
    @NonNull
    public final RingEmojiconMenu menu;

    private PostEmojiconMenuBinding(@NonNull RingEmojiconMenu rootView, @NonNull RingEmojiconMenu menu) {
        this.rootView = rootView;
        this.menu = menu;
    }

    @Override
    @NonNull
    public RingEmojiconMenu getRoot() {
        return rootView;
    }

    @NonNull
    public static PostEmojiconMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostEmojiconMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.post_emojicon_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostEmojiconMenuBinding bind(@NonNull View rootView) {
        // An explicit check despite the @NonNull annotation, since annotations do not stop a null
        // at run time; the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a RingEmojiconMenu.
        RingEmojiconMenu menu = (RingEmojiconMenu) rootView;

        return new PostEmojiconMenuBinding((RingEmojiconMenu) rootView, menu);
    }
}
