/*
 * Binds the views of the menu_item layout to typed, final fields so callers can use them without
 * their own lookups. Both inflate overloads build the view tree from R.layout.menu_item and pass
 * its root to bind. Callers can also call bind directly on a tree they already have. bind looks up
 * each required child by id in field order and builds the binding only when every child is
 * present. Otherwise it throws a NullPointerException naming the first id it could not find, so a
 * returned binding never holds a null field.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class MenuItemBinding implements ViewBinding {
    /**
     * The LinearLayout at the top of the inflated tree, which is also exposed as contentLayout
     * because bind passes the same object for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final FrameLayout flHead;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView menuItemIcon;

    @NonNull
    public final TextView menuItemTitle;

    @NonNull
    public final View redPoint;

    @NonNull
    public final TextView tvBeta;

    private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox, @NonNull FrameLayout flHead, @NonNull LinearLayout contentLayout, @NonNull ImageView menuItemIcon, @NonNull TextView menuItemTitle, @NonNull View redPoint, @NonNull TextView tvBeta) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.flHead = flHead;
        this.contentLayout = contentLayout;
        this.menuItemIcon = menuItemIcon;
        this.menuItemTitle = menuItemTitle;
        this.redPoint = redPoint;
        this.tvBeta = tvBeta;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container and stays detached until
     * the caller adds it somewhere.
     */
    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, parent.addView dereferences
     * it and throws NullPointerException.
     */
    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's own root rather than
        // parent, which bind needs; a given parent still supplies layout parameters, and attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.checkBox;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.fl_head;
            FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
            if (flHead == null) {
                break missingId;
            }

            // contentLayout is the root itself, which findChildViewById cannot return because it
            // searches only below rootView; this cast throws ClassCastException if the root is not
            // a LinearLayout.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.menu_item_icon;
            ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuItemIcon == null) {
                break missingId;
            }

            id = R.id.menu_item_title;
            TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (menuItemTitle == null) {
                break missingId;
            }

            id = R.id.red_point;
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.tv_beta;
            TextView tvBeta = ViewBindings.findChildViewById(rootView, id);
            if (tvBeta == null) {
                break missingId;
            }

            return new MenuItemBinding((LinearLayout) rootView, checkBox, flHead, contentLayout,
                    menuItemIcon, menuItemTitle, redPoint, tvBeta);
        }
        // Reached only through a break. For example, if checkBox and fl_head are found but
        // menu_item_icon is not, id is R.id.menu_item_icon, the message names that resource, and
        // the title, red point and beta views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
