/*
 * Wraps the chat_menu_item layout, a LinearLayout root with two ImageViews and a title TextView,
 * as typed public fields. The inflate overloads create the root and pass it to bind. bind checks
 * the three children in order and either builds the instance or throws, naming the first missing
 * ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class ChatMenuItemBinding implements ViewBinding {

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final ImageView menuItemIcon;

    @NonNull
    public final TextView menuItemTitle;

    @NonNull
    private final LinearLayout rootView;

    /**
     * rootView is passed first, but the field is declared last. Order here only has to match the
     * call in bind.
     */
    private ChatMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox, @NonNull ImageView menuItemIcon, @NonNull TextView menuItemTitle) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.menuItemIcon = menuItemIcon;
        this.menuItemTitle = menuItemTitle;
    }

    @NonNull
    public static ChatMenuItemBinding bind(@NonNull View view) {
        // Lookup order is checkBox, menu_item_icon, then menu_item_title. The first one that
        // returns null decides which ID the exception names.
        int id = R.id.checkBox;
        ImageView checkBox = (ImageView) ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = R.id.menu_item_icon;
            ImageView menuItemIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (menuItemIcon != null) {
                id = R.id.menu_item_title;
                TextView menuItemTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (menuItemTitle != null) {
                    // The root view is cast directly to LinearLayout and is not looked up by ID.
                    return new ChatMenuItemBinding((LinearLayout) view, checkBox, menuItemIcon, menuItemTitle);
                }
            }
        }
        // getResourceName maps the numeric ID left in id back to its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ChatMenuItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, leaving the root detached and without parent-generated layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ChatMenuItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only to build layout params. If attachToParent is true, viewGroup
        // must be non-null, or addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.chat_menu_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
