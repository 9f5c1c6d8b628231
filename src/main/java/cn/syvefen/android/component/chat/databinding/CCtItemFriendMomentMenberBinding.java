/*
 * Binds the c_ct_item_friend_moment_menber layout, exposing eleven descendants plus the root
 * itself under the name container. inflate builds the tree and defers to bind, which checks the
 * ids one after another. It either throws a NullPointerException naming the first missing one or
 * passes all views to the private constructor. container is not looked up but taken from the root
 * by cast, so it and getRoot return the same ConstraintLayout. Child types such as GifImageView,
 * SwitchView and RingAvatarView must match the XML, since each lookup result is cast to its
 * declared type.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.SwitchView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import pl.droidsonroids.gif.GifImageView;

public final class CCtItemFriendMomentMenberBinding implements ViewBinding {
    /**
     * Same object as container; getRoot returns this one.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final FrameLayout avatarContainer;
    @NonNull
    public final ImageView checkBox;
    /**
     * Aliases rootView rather than a separate child, so changes through either reference affect
     * the same view.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView ivBirth;
    @NonNull
    public final GifImageView ivSoulmate;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final SwitchView switchView;
    @NonNull
    public final TextView tvCare;
    @NonNull
    public final TextView tvChat;
    @NonNull
    public final TextView tvCloseFriend;
    @NonNull
    public final TextView userName;

    private CCtItemFriendMomentMenberBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RingAvatarView avatar, @NonNull FrameLayout avatarContainer,
                                             @NonNull ImageView checkBox, @NonNull ConstraintLayout container, @NonNull ImageView ivBirth,
                                             @NonNull GifImageView ivSoulmate, @NonNull ImageView ivVip, @NonNull SwitchView switchView,
                                             @NonNull TextView tvCare, @NonNull TextView tvChat, @NonNull TextView tvCloseFriend,
                                             @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.checkBox = checkBox;
        this.container = container;
        this.ivBirth = ivBirth;
        this.ivSoulmate = ivSoulmate;
        this.ivVip = ivVip;
        this.switchView = switchView;
        this.tvCare = tvCare;
        this.tvChat = tvChat;
        this.tvCloseFriend = tvCloseFriend;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemFriendMomentMenberBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes from the XML yield no layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemFriendMomentMenberBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching and returning parent; the addView below attaches
        // instead and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_friend_moment_menber, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemFriendMomentMenberBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId:
        {
            // avatar is searched first, so if it is missing, none of the later ids are checked.
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.check_box;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // No null check is needed because the root is the passed-in view. id stays at
            // check_box here, but no break can report it before iv_birth reassigns it.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_birth;
            ImageView ivBirth = ViewBindings.findChildViewById(rootView, id);
            if (ivBirth == null) {
                break missingId;
            }

            id = R.id.iv_soulmate;
            // ivSoulmate is typed as GifImageView from the pl.droidsonroids.gif library, so a
            // plain ImageView with this id would fail the cast.
            GifImageView ivSoulmate = ViewBindings.findChildViewById(rootView, id);
            if (ivSoulmate == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.switchView;
            SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.tv_care;
            TextView tvCare = ViewBindings.findChildViewById(rootView, id);
            if (tvCare == null) {
                break missingId;
            }

            id = R.id.tv_chat;
            TextView tvChat = ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) {
                break missingId;
            }

            id = R.id.tv_close_friend;
            TextView tvCloseFriend = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseFriend == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The root is cast a second time here; both casts yield the same object, so rootView
            // and container are identical.
            return new CCtItemFriendMomentMenberBinding((ConstraintLayout) rootView, avatar,
                    avatarContainer, checkBox, container, ivBirth, ivSoulmate, ivVip, switchView,
                    tvCare, tvChat, tvCloseFriend, userName);
        }
        // id holds the failed lookup, e.g. a name of the form package:id/user_name when only
        // user_name is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
