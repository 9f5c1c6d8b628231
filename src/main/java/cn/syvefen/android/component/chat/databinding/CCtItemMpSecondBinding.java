/*
 * Holds typed references to the views of the c_ct_item_mp_second layout, so callers reach each
 * view through a field instead of repeated lookups. Both inflate overloads end in bind, and bind
 * can also be called directly on a root that is already inflated. bind looks up 27 child views by
 * id in a fixed order and builds the holder only when all of them are found. The first missing
 * view stops the work with a NullPointerException that names its id. The finished object never
 * changes and shares its view tree with whoever owns the root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.view.CaptureTouchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.vanniktech.emoji.EmojiTextView;

import pl.droidsonroids.gif.GifImageView;

public final class CCtItemMpSecondBinding implements ViewBinding {
    /**
     * The root has the layout's own root class rather than plain View, and bind casts to that
     * class, so a root of any other class fails there with a ClassCastException.
     */
    @NonNull
    private final CaptureTouchRelativeLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final RelativeLayout avatarContainer;

    @NonNull
    public final ImageView bgLimitGift;

    @NonNull
    public final TextView chatText;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final GifImageView conversationSoulmate;

    @NonNull
    public final FrameLayout flFrom;

    @NonNull
    public final ImageView imgBigHeart;

    @NonNull
    public final ImageView imgHeartCount;

    @NonNull
    public final ImageView imgPushflag;

    @NonNull
    public final ImageView imgSoulmateSpeed;

    @NonNull
    public final ImageView ivBirth;

    @NonNull
    public final ImageView ivSuperLike;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final RelativeLayout listIteaseLayout;

    @NonNull
    public final TextView mentioned;

    @NonNull
    public final EmojiTextView message;

    @NonNull
    public final LinearLayout messageContainer;

    @NonNull
    public final ImageView msgState;

    @NonNull
    public final TextView name;

    @NonNull
    public final LottieAnimationView reImgLottieView;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvExtNotice;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final TextView unReviewCountText;

    @NonNull
    public final RingRedDotView unreadMsgNumber;

    /**
     * This field is a plain View, so its lookup accepts whatever class of view carries that id,
     * and callers need a cast to use anything beyond View methods.
     */
    @NonNull
    public final View unreadOfflineNumber;

    /**
     * Each argument is stored unchanged in the field of the same name. The parameter order must
     * match the call in bind exactly: the long run of ImageView and TextView parameters means a
     * swapped pair still compiles but wires the wrong views.
     */
    private CCtItemMpSecondBinding(@NonNull CaptureTouchRelativeLayout rootView,
            @NonNull RingAvatarView avatar,
            @NonNull RelativeLayout avatarContainer,
            @NonNull ImageView bgLimitGift,
            @NonNull TextView chatText,
            @NonNull ImageView checkBox,
            @NonNull GifImageView conversationSoulmate,
            @NonNull FrameLayout flFrom,
            @NonNull ImageView imgBigHeart,
            @NonNull ImageView imgHeartCount,
            @NonNull ImageView imgPushflag,
            @NonNull ImageView imgSoulmateSpeed,
            @NonNull ImageView ivBirth,
            @NonNull ImageView ivSuperLike,
            @NonNull ImageView ivVip,
            @NonNull RelativeLayout listIteaseLayout,
            @NonNull TextView mentioned,
            @NonNull EmojiTextView message,
            @NonNull LinearLayout messageContainer,
            @NonNull ImageView msgState,
            @NonNull TextView name,
            @NonNull LottieAnimationView reImgLottieView,
            @NonNull TextView time,
            @NonNull TextView tvExtNotice,
            @NonNull TextView tvFrom,
            @NonNull TextView unReviewCountText,
            @NonNull RingRedDotView unreadMsgNumber,
            @NonNull View unreadOfflineNumber) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.bgLimitGift = bgLimitGift;
        this.chatText = chatText;
        this.checkBox = checkBox;
        this.conversationSoulmate = conversationSoulmate;
        this.flFrom = flFrom;
        this.imgBigHeart = imgBigHeart;
        this.imgHeartCount = imgHeartCount;
        this.imgPushflag = imgPushflag;
        this.imgSoulmateSpeed = imgSoulmateSpeed;
        this.ivBirth = ivBirth;
        this.ivSuperLike = ivSuperLike;
        this.ivVip = ivVip;
        this.listIteaseLayout = listIteaseLayout;
        this.mentioned = mentioned;
        this.message = message;
        this.messageContainer = messageContainer;
        this.msgState = msgState;
        this.name = name;
        this.reImgLottieView = reImgLottieView;
        this.time = time;
        this.tvExtNotice = tvExtNotice;
        this.tvFrom = tvFrom;
        this.unReviewCountText = unReviewCountText;
        this.unreadMsgNumber = unreadMsgNumber;
        this.unreadOfflineNumber = unreadOfflineNumber;
    }

    @Override
    @NonNull
    public CaptureTouchRelativeLayout getRoot() {
        // The covariant return type hands back the same root given to bind, so callers need no
        // cast to reach CaptureTouchRelativeLayout methods.
        return rootView;
    }

    @NonNull
    public static CCtItemMpSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no LayoutParams from a container and is not
        // attached to anything; the caller must add it to a container before it can be shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemMpSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so LayoutInflater can build LayoutParams of the parent's type.
        // attachToRoot is false so that the returned view is the inflated root and not the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.c_ct_item_mp_second, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so a missing child throws while the root is already a
        // child of parent.
        return bind(root);
    }

    @NonNull
    public static CCtItemMpSecondBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the code after the block can still tell
        // which lookup failed.
        int id;
        // The labeled block is only a jump target. Each failed lookup breaks out with id still
        // holding that view's id, and the later lookups are skipped. Example: if avatar and
        // avatar_container are found but bg_limit_gift is not, control leaves the block with id
        // equal to R.id.bg_limit_gift, and chat_text onward is never checked.
        missingId: {
            id = R.id.avatar;
            // findChildViewById searches only the descendants of rootView, never rootView itself,
            // and returns null when rootView is not a ViewGroup; a bare View root therefore fails
            // at this first lookup.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.bg_limit_gift;
            ImageView bgLimitGift = ViewBindings.findChildViewById(rootView, id);
            if (bgLimitGift == null) {
                break missingId;
            }

            id = R.id.chat_text;
            TextView chatText = ViewBindings.findChildViewById(rootView, id);
            if (chatText == null) {
                break missingId;
            }

            id = R.id.check_box;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.conversation_soulmate;
            GifImageView conversationSoulmate = ViewBindings.findChildViewById(rootView, id);
            if (conversationSoulmate == null) {
                break missingId;
            }

            id = R.id.fl_from;
            FrameLayout flFrom = ViewBindings.findChildViewById(rootView, id);
            if (flFrom == null) {
                break missingId;
            }

            id = R.id.img_big_heart;
            ImageView imgBigHeart = ViewBindings.findChildViewById(rootView, id);
            if (imgBigHeart == null) {
                break missingId;
            }

            id = R.id.img_heart_count;
            ImageView imgHeartCount = ViewBindings.findChildViewById(rootView, id);
            if (imgHeartCount == null) {
                break missingId;
            }

            id = R.id.img_pushflag;
            ImageView imgPushflag = ViewBindings.findChildViewById(rootView, id);
            if (imgPushflag == null) {
                break missingId;
            }

            id = R.id.img_soulmate_speed;
            ImageView imgSoulmateSpeed = ViewBindings.findChildViewById(rootView, id);
            if (imgSoulmateSpeed == null) {
                break missingId;
            }

            id = R.id.iv_birth;
            ImageView ivBirth = ViewBindings.findChildViewById(rootView, id);
            if (ivBirth == null) {
                break missingId;
            }

            id = R.id.iv_super_like;
            ImageView ivSuperLike = ViewBindings.findChildViewById(rootView, id);
            if (ivSuperLike == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.list_itease_layout;
            RelativeLayout listIteaseLayout = ViewBindings.findChildViewById(rootView, id);
            if (listIteaseLayout == null) {
                break missingId;
            }

            id = R.id.mentioned;
            TextView mentioned = ViewBindings.findChildViewById(rootView, id);
            if (mentioned == null) {
                break missingId;
            }

            id = R.id.message;
            // The generic result is cast at this assignment. A view of another class under this id
            // raises a ClassCastException here instead of being reported as missing.
            EmojiTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.messageContainer;
            LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.msg_state;
            ImageView msgState = ViewBindings.findChildViewById(rootView, id);
            if (msgState == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.reImgLottieView;
            LottieAnimationView reImgLottieView = ViewBindings.findChildViewById(rootView, id);
            if (reImgLottieView == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_ext_notice;
            TextView tvExtNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvExtNotice == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.unReviewCountText;
            TextView unReviewCountText = ViewBindings.findChildViewById(rootView, id);
            if (unReviewCountText == null) {
                break missingId;
            }

            id = R.id.unread_msg_number;
            RingRedDotView unreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
            if (unreadMsgNumber == null) {
                break missingId;
            }

            // This is the last required lookup. Getting past it means every argument in the
            // constructor call below is non-null.
            id = R.id.unread_offline_number;
            View unreadOfflineNumber = ViewBindings.findChildViewById(rootView, id);
            if (unreadOfflineNumber == null) {
                break missingId;
            }

            // The root cast runs only after all 27 lookups pass, so a missing child is reported
            // before a wrong root class.
            return new CCtItemMpSecondBinding((CaptureTouchRelativeLayout) rootView, avatar,
                    avatarContainer, bgLimitGift, chatText, checkBox, conversationSoulmate, flFrom,
                    imgBigHeart, imgHeartCount, imgPushflag, imgSoulmateSpeed, ivBirth,
                    ivSuperLike, ivVip, listIteaseLayout, mentioned, message, messageContainer,
                    msgState, name, reImgLottieView, time, tvExtNotice, tvFrom, unReviewCountText,
                    unreadMsgNumber, unreadOfflineNumber);
        }
        // Reached only through a break. getResourceName returns the full name, so a missing
        // R.id.avatar produces "Missing required view with ID: package:id/avatar".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null keeps bind's @NonNull contract, so a bad layout
        // fails when it is bound and not later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
