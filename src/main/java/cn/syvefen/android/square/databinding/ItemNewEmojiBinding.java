/*
 * Binds the item_new_emoji layout, whose root is itself the ImageView, so no child lookup is done.
 * The inflate overloads build the view and pass it to bind, which wraps the root directly.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.syvefen.android.square.R;


public final class ItemNewEmojiBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;
    @NonNull
    public final ImageView emojiIV;

    private ItemNewEmojiBinding(@NonNull ImageView rootView, @NonNull ImageView emojiIV) {
        this.rootView = rootView;
        this.emojiIV = emojiIV;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemNewEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemNewEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_emoji, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemNewEmojiBinding bind(@NonNull View rootView) {
        if(rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The same view fills both the root and emojiIV, so changing one changes the other; a
            // root that is not an ImageView fails the cast with ClassCastException.
            return new ItemNewEmojiBinding((ImageView)rootView, (ImageView)rootView);
        }
    }
}
