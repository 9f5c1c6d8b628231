/*
 * Wraps the follow chat room cell layout in one object with final, typed references to fourteen
 * required child views, among them a RingAvatarView from the ring_view library and a FrameLayout
 * top container. bind resolves each id under a root view in a fixed order and stops at the first
 * one absent, throwing with that id's resource name. inflate adds the layout's views to a non-null
 * parent and binds that parent, so getRoot returns the parent.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.FlipperImageLayout;

/**
 * 关注语音房cell
 */
public final class CCtLayoutFollowChatroomViewBinding implements ViewBinding {
    /**
     * Root under which bind found the views; for bindings made by inflate it is the parent passed
     * in, not a view from the layout file.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarView avatarView;

    /**
     * Bound from the flTopContain id and required to be a FrameLayout or subclass.
     */
    @NonNull
    public final FrameLayout topContainer;

    @NonNull
    public final FlipperImageLayout flipperLayout;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView border;

    /**
     * Left as a plain View, so the ivMask id may point at any view class.
     */
    @NonNull
    public final View mask;

    @NonNull
    public final ImageView sign;

    @NonNull
    public final LinearLayout stateLayout;

    @NonNull
    public final ImageView soulPowerTag;

    @NonNull
    public final TextView climate;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView online;

    @NonNull
    public final TextView signature;

    @NonNull
    public final TextView title;

    private CCtLayoutFollowChatroomViewBinding(@NonNull View rootView,
            @NonNull RingAvatarView avatarView, @NonNull FrameLayout topContainer,
            @NonNull FlipperImageLayout flipperLayout, @NonNull ImageView background,
            @NonNull ImageView border, @NonNull View mask, @NonNull ImageView sign,
            @NonNull LinearLayout stateLayout, @NonNull ImageView soulPowerTag,
            @NonNull TextView climate, @NonNull TextView label, @NonNull TextView online,
            @NonNull TextView signature, @NonNull TextView title) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.topContainer = topContainer;
        this.flipperLayout = flipperLayout;
        this.background = background;
        this.border = border;
        this.mask = mask;
        this.sign = sign;
        this.stateLayout = stateLayout;
        this.soulPowerTag = soulPowerTag;
        this.climate = climate;
        this.label = label;
        this.online = online;
        this.signature = signature;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutFollowChatroomViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected with the message "parent" because the @NonNull annotation
        // alone does not prevent it at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing a non-null parent makes inflate attach the layout's views to it; the return
        // value is dropped and bind searches the parent instead.
        inflater.inflate(R.layout.c_ct_layout_follow_chatroom_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutFollowChatroomViewBinding bind(@NonNull View rootView) {
        int id;
        // Any break out of this labeled block skips the return and reaches the exception, with id
        // holding the view that was not found.
        missingId: {
            // Each id is assigned before its lookup, so the error names the first missing view in
            // this order: with both flTopContain and tvSignature absent, flTopContain is reported.
            id = R.id.avatarView;
            // The generic lookup is cast to RingAvatarView on assignment, so a view of another
            // class under this id throws ClassCastException rather than breaking out.
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.flTopContain;
            FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.flipperLayout;
            FlipperImageLayout flipperLayout = ViewBindings.findChildViewById(rootView, id);
            if (flipperLayout == null) {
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

            id = R.id.soulPowerTag;
            ImageView soulPowerTag = ViewBindings.findChildViewById(rootView, id);
            if (soulPowerTag == null) {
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

            id = R.id.tvSignature;
            TextView signature = ViewBindings.findChildViewById(rootView, id);
            if (signature == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CCtLayoutFollowChatroomViewBinding(rootView, avatarView, topContainer,
                    flipperLayout, background, border, mask, sign, stateLayout, soulPowerTag,
                    climate, label, online, signature, title);
        }
        // getResourceName gives the package:type/entry form, so a missing signature produces a
        // message ending in :id/tvSignature.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
