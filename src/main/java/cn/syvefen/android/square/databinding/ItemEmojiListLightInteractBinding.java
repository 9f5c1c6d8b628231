/*
 * Binds the item_emoji_list_light_interact layout, whose root is a single ImageView with no
 * children to look up. Both fields end up holding that same ImageView, so icon and getRoot()
 * return one object.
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


public final class ItemEmojiListLightInteractBinding implements ViewBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    private final ImageView rootView;

    private ItemEmojiListLightInteractBinding(@NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = imageView;
        this.icon = imageView2;
    }

    @NonNull
    public static ItemEmojiListLightInteractBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message "rootView". A root that is not
        // an ImageView fails the cast with ClassCastException.
        if (view != null) {
            ImageView imageView = (ImageView) view;
            return new ItemEmojiListLightInteractBinding(imageView, imageView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemEmojiListLightInteractBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemEmojiListLightInteractBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the ImageView itself, which bind needs.
        // Attaching to viewGroup is done manually afterwards, so viewGroup must be non-null when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_emoji_list_light_interact, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
