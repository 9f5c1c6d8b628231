/*
 * Binds the views of the c_vp_item_card_gift_user layout to typed final fields: an avatar, a text
 * entry point, a gift icon, its background container and a name text. The inflate overloads
 * inflate the layout and pass it to bind, which checks each required child by ID in order and
 * throws on the first missing one. The root ConstraintLayout is kept as both rootView and
 * contentLayout, so getRoot() and contentLayout refer to the same view.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemCardGiftUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final TextView giftWallEnter;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final RelativeLayout giftBackground;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView giftNameText;

    private CVpItemCardGiftUserBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar, @NonNull TextView giftWallEnter, @NonNull ImageView giftIcon, @NonNull RelativeLayout giftBackground, @NonNull ConstraintLayout contentLayout, @NonNull TextView giftNameText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.giftWallEnter = giftWallEnter;
        this.giftIcon = giftIcon;
        this.giftBackground = giftBackground;
        this.contentLayout = contentLayout;
        this.giftNameText = giftNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardGiftUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardGiftUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater create matching layout params. The view is added only when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.c_vp_item_card_gift_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardGiftUserBinding bind(@NonNull View rootView) {
        // Lookups run in order: avatar, gift_wall_enter, iv_gift, rl_gift_bg, tv_gift_name. These
        // snake_case IDs must match the layout exactly, so renaming an ID in the layout means
        // changing its R.id reference here.
        int id;
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.gift_wall_enter;
            TextView giftWallEnter = ViewBindings.findChildViewById(rootView, id);
            if (giftWallEnter == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.rl_gift_bg;
            RelativeLayout giftBackground = ViewBindings.findChildViewById(rootView, id);
            if (giftBackground == null) {
                break missingId;
            }

            // The root is cast after the rl_gift_bg check, so a missing earlier child is reported
            // before the root's type is tested.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_gift_name;
            TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
            if (giftNameText == null) {
                break missingId;
            }

            // contentLayout fills both the rootView and contentLayout parameters.
            return new CVpItemCardGiftUserBinding(contentLayout, avatar, giftWallEnter,
                    giftIcon, giftBackground, contentLayout, giftNameText);
        }
        // Example: if iv_gift is absent, id still holds R.id.iv_gift, and the message ends with
        // that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
