/*
 * Binds the music room card layout to typed, final references for its twelve required child views,
 * so callers reach them without repeated id lookups. Instances come only from bind, which looks up
 * each id under a given root in a fixed order and throws on the first one it cannot find. inflate
 * first adds the layout's views to a caller-supplied parent and then binds that parent, so the
 * parent becomes the root.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.FlipperImageLayout;
import cn.syvefen.android.chatroom.view.RingAvatarContainView;

public final class CCtLayoutCommonChatMusicRoomViewBinding implements ViewBinding {
    /**
     * The view handed to bind; when built through inflate this is the caller's parent rather than
     * a view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarContainView avatarLayout;

    @NonNull
    public final FlipperImageLayout flipperLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView border;

    /**
     * Declared as a plain View, unlike the ImageView fields around it, so bind accepts any view
     * class under the ivMask id.
     */
    @NonNull
    public final View mask;

    @NonNull
    public final ImageView sign;

    @NonNull
    public final LinearLayout stateLayout;

    @NonNull
    public final TextView climate;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView online;

    @NonNull
    public final TextView title;

    private CCtLayoutCommonChatMusicRoomViewBinding(@NonNull View rootView,
            @NonNull RingAvatarContainView avatarLayout, @NonNull FlipperImageLayout flipperLayout,
            @NonNull ImageView iconView, @NonNull ImageView background,
            @NonNull ImageView border, @NonNull View mask, @NonNull ImageView sign,
            @NonNull LinearLayout stateLayout, @NonNull TextView climate, @NonNull TextView label,
            @NonNull TextView online, @NonNull TextView title) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.flipperLayout = flipperLayout;
        this.iconView = iconView;
        this.background = background;
        this.border = border;
        this.mask = mask;
        this.sign = sign;
        this.stateLayout = stateLayout;
        this.climate = climate;
        this.label = label;
        this.online = online;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutCommonChatMusicRoomViewBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here
        // with the message "parent" before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent the two-argument inflate attaches the layout's views to it; the
        // returned view is not kept because bind searches from the parent.
        inflater.inflate(R.layout.c_ct_layout_common_chat_music_room_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutCommonChatMusicRoomViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored in id before its lookup, so after a failed lookup id names that
            // view; lookups run in this order, so if both ivBg and tvTitle were absent the error
            // would report ivBg.
            id = R.id.avatarLayout;
            // The generic result is cast to the declared type on assignment, so a view with this
            // id but a different class throws ClassCastException instead of breaking out.
            RingAvatarContainView avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.flipperLayout;
            FlipperImageLayout flipperLayout = ViewBindings.findChildViewById(rootView, id);
            if (flipperLayout == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.ivBorder;
            ImageView border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.ivMask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.ivSign;
            ImageView sign = ViewBindings.findChildViewById(rootView, id);
            if (sign == null) {
                break missingId;
            }

            id = R.id.llState;
            LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.tvClimate;
            TextView climate = ViewBindings.findChildViewById(rootView, id);
            if (climate == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.tvOnline;
            TextView online = ViewBindings.findChildViewById(rootView, id);
            if (online == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CCtLayoutCommonChatMusicRoomViewBinding(rootView, avatarLayout, flipperLayout,
                    iconView, background, border, mask, sign, stateLayout, climate, label, online,
                    title);
        }
        // getResourceName returns the package:type/entry form, so a missing title gives a message
        // ending in :id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
