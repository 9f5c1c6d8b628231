/*
 * Binds the item_new_emoji_split layout, which exposes only its root view and no named children.
 * The inflate overloads build the view and pass it to bind, which wraps it as it is.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.syvefen.android.square.R;


public final class ItemNewEmojiSplitBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemNewEmojiSplitBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemNewEmojiSplitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemNewEmojiSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_emoji_split, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemNewEmojiSplitBinding bind(@NonNull View rootView) {
        if(rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // No cast is made here, so any View type is accepted as the root, unlike the sibling
            // bindings that require a specific widget class.
            return new ItemNewEmojiSplitBinding(rootView);
        }
    }
}
