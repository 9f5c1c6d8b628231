/*
 * Binds the c_usr_userhome_operationconfig_item_a layout. The inflate overloads inflate it
 * unattached, optionally add it to a parent, and then pass it to bind, which finds ivIcon and
 * ivTitle under the root and exposes them together with the root.
 */
package cn.syvefen.android.component.home.databinding;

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

import cn.syvefen.android.component.home.R;

public final class CUsrUserhomeOperationconfigItemABinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind passes the single cast root for both.
     */
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Typed TextView; bind fills it from the view found under R.id.ivTitle.
     */
    @NonNull
    public final TextView ivTitle;

    private CUsrUserhomeOperationconfigItemABinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemContainer, @NonNull ImageView ivIcon,
            @NonNull TextView ivTitle) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.ivIcon = ivIcon;
        this.ivTitle = ivTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemABinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, so the addView below is the only attach step; a
        // true flag with a null parent fails on that call.
        View root = inflater.inflate(R.layout.c_usr_userhome_operationconfig_item_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemABinding bind(@NonNull View rootView) {
        // The root view itself serves as the item container.
        LinearLayout itemContainer = (LinearLayout) rootView;

        int id;
        // The cast above runs first, so a root that is not a LinearLayout throws
        // ClassCastException before any id is checked. Otherwise the first absent id is named,
        // with ivIcon checked before ivTitle.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            return new CUsrUserhomeOperationconfigItemABinding((LinearLayout) rootView,
                    itemContainer, ivIcon, ivTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
