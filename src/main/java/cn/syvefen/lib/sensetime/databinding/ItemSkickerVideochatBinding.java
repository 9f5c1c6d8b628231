/*
 * Binds the views of the item_skicker_videochat layout to final typed fields. The inflate
 * overloads create the tree and pass its root to bind, which looks up six child views by id in a
 * fixed order and then builds the binding through the private constructor. Unlike the face and
 * videomatch bindings there are no rl_price or tv_free_time lookups, so this layout needs neither
 * id. Any missing id ends in a NullPointerException naming it.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class ItemSkickerVideochatBinding implements ViewBinding {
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
    public final RelativeLayout progressLayout;

    /**
     * Private so that only bind, after checking each lookup for null, can create instances.
     */
    private ItemSkickerVideochatBinding(@NonNull RelativeLayout rootLayout,
                                        @NonNull ImageView iconView,
                                        @NonNull ImageView iconAvatar,
                                        @NonNull ImageView iconDownload,
                                        @NonNull ImageView iconSale,
                                        @NonNull RelativeLayout avatarLayout,
                                        @NonNull RelativeLayout progressLayout) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.iconAvatar = iconAvatar;
        this.iconDownload = iconDownload;
        this.iconSale = iconSale;
        this.avatarLayout = avatarLayout;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSkickerVideochatBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach; the caller must add the returned root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkickerVideochatBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attachment happens through addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_skicker_videochat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkickerVideochatBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // The ids are checked in declaration order and the first null wins. For example, if icon
        // is found but icon_avatar is not, the block exits at once and the later lookups never
        // run.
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

            id = R.id.rlProgress;
            RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if item_skicker_videochat's top-level view
            // is not a RelativeLayout.
            return new ItemSkickerVideochatBinding((RelativeLayout) rootView, iconView, iconAvatar,
                    iconDownload, iconSale, avatarLayout, progressLayout);
        }
        // getResourceName converts the stored id to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
