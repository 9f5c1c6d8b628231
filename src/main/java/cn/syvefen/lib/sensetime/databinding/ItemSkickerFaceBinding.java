/*
 * Binds the views of the item_skicker_face layout to final typed fields so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds eight child views by id in a fixed order and hands them, with the root, to the
 * private constructor. A layout lacking any of those ids makes bind throw a NullPointerException
 * naming the first one absent, and a root that is not a RelativeLayout fails at the cast.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class ItemSkickerFaceBinding implements ViewBinding {
    /**
     * Holds the rootView passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView iconAvatar;
    @NonNull
    public final ImageView iconDownload;
    @NonNull
    public final ImageView iconSale;
    @NonNull
    public final RelativeLayout avatarLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final TextView freeTimeText;

    private ItemSkickerFaceBinding(@NonNull RelativeLayout rootLayout,
                                   @NonNull ImageView iconView,
                                   @NonNull ImageView iconAvatar,
                                   @NonNull ImageView iconDownload,
                                   @NonNull ImageView iconSale,
                                   @NonNull RelativeLayout avatarLayout,
                                   @NonNull LinearLayout priceLayout,
                                   @NonNull RelativeLayout progressLayout,
                                   @NonNull TextView freeTimeText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.iconAvatar = iconAvatar;
        this.iconDownload = iconDownload;
        this.iconSale = iconSale;
        this.avatarLayout = avatarLayout;
        this.priceLayout = priceLayout;
        this.progressLayout = progressLayout;
        this.freeTimeText = freeTimeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSkickerFaceBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root gets no layout params from a parent and is
        // attached nowhere, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkickerFaceBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root on the inflated layout rather than on the
        // parent, while a non-null parent still supplies its layout params. addView then attaches
        // it by hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_skicker_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkickerFaceBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // Leaving the block by break skips the return, so only the throw below follows. For
        // example, if icon through icon_sale are found but rl_avatar is not, id still holds
        // R.id.rl_avatar and the message names it.
        missingId: {
            id = R.id.icon;
            // ViewBindings.findChildViewById searches below rootView, not rootView itself, and
            // returns null when no view carries the id.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.icon_avatar;
            ImageView iconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (iconAvatar == null) {
                break missingId;
            }

            id = R.id.iconDownload;
            ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
            if (iconDownload == null) {
                break missingId;
            }

            id = R.id.icon_sale;
            ImageView iconSale = ViewBindings.findChildViewById(rootView, id);
            if (iconSale == null) {
                break missingId;
            }

            id = R.id.rl_avatar;
            RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.rl_price;
            LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.rlProgress;
            RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.tv_free_time;
            TextView freeTimeText = ViewBindings.findChildViewById(rootView, id);
            if (freeTimeText == null) {
                break missingId;
            }

            return new ItemSkickerFaceBinding((RelativeLayout) rootView, iconView, iconAvatar,
                    iconDownload, iconSale, avatarLayout, priceLayout, progressLayout, freeTimeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
