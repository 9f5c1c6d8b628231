/*
 * Wraps the menu_item layout in a ViewBinding holding its root LinearLayout and six child views: a
 * check image, the fl_head frame, an icon, a title, a red_point view and a tv_beta label. The
 * inflate overloads create the tree and pass its root to bind. bind fetches each child by id in a
 * fixed order and stops at the first absent one, throwing a NullPointerException that names it.
 * menuItemLayout and the private rootView refer to the same root object.
 */
package cn.melvono.lib.ring_view.databinding;

import cn.melvono.lib.ring_view.R;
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


public final class MenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final FrameLayout flHead;

    @NonNull
    public final LinearLayout menuItemLayout;

    @NonNull
    public final ImageView menuItemIcon;

    @NonNull
    public final TextView menuItemTitle;

    /**
     * Typed as a plain View, so whatever widget the layout uses under red_point is accepted
     * without a cast failure.
     */
    @NonNull
    public final View redPoint;

    @NonNull
    public final TextView tvBeta;

    private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox,
                            @NonNull FrameLayout flHead, @NonNull LinearLayout menuItemLayout,
                            @NonNull ImageView menuItemIcon, @NonNull TextView menuItemTitle,
                            @NonNull View redPoint, @NonNull TextView tvBeta) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.flHead = flHead;
        this.menuItemLayout = menuItemLayout;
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

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // inflate uses parent only for layout params and always passes false, so the returned view
        // is the menu_item root rather than parent. When attachToParent is true, parent must be
        // non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup sets id before it runs, so a break carries the id that failed. The order
        // therefore decides the message: if both red_point and tv_beta are absent, only red_point
        // is reported.
        missingId:
        {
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

            // The root is this field, so it is cast rather than looked up, and id is not changed.
            // This step cannot break out, though a non-LinearLayout root throws ClassCastException
            // here.
            LinearLayout menuItemLayout = (LinearLayout) rootView;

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

            return new MenuItemBinding((LinearLayout) rootView, checkBox, flHead, menuItemLayout, menuItemIcon,
                    menuItemTitle, redPoint, tvBeta);
        }
        // getResourceName converts the failed int id into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
