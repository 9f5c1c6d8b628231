/*
 * Binds the item_skicker_videomatch layout's views to final fields, with the same eight ids and
 * types as the face binding. Either inflate overload inflates the layout and delegates to bind.
 * bind resolves each child by id in order and passes them, with the cast root, to the private
 * constructor. The first id that resolves to null stops the lookup and produces a
 * NullPointerException carrying that id's resource name, so a partly built binding is never
 * returned.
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

public final class ItemSkickerVideomatchBinding implements ViewBinding {
    /**
     * Not looked up: this is rootView itself, cast to RelativeLayout, and the value getRoot
     * returns.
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

    private ItemSkickerVideomatchBinding(@NonNull RelativeLayout rootLayout,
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
    public static ItemSkickerVideomatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the layout is inflated without a parent and
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkickerVideomatchBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately means root is always the inflated
        // view. With attachToParent true and parent null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_skicker_videomatch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkickerVideomatchBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // If the first six views resolve but rlProgress is absent, the break leaves id at
        // R.id.rlProgress and tv_free_time is never searched.
        missingId: {
            id = R.id.icon;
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
            // The result is assigned to LinearLayout, so a view with id rl_price of an unrelated
            // type fails here with ClassCastException.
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

            return new ItemSkickerVideomatchBinding((RelativeLayout) rootView, iconView, iconAvatar,
                    iconDownload, iconSale, avatarLayout, priceLayout, progressLayout, freeTimeText);
        }
        // Runs only after a break; the resource name makes the message readable instead of a bare
        // integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
