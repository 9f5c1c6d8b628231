/*
 * Binds the game private-conversation fragment layout into final, typed fields for its
 * RelativeLayout root and its required descendants. inflate builds the tree from the layout
 * resource and passes the root to bind. bind looks up seventeen descendants by id in a fixed order
 * and takes the root itself as rootLayout. It calls the private constructor only when every lookup
 * succeeds. One missing view aborts the binding with an exception naming that view's id, so no
 * partly filled instance is ever built. getRoot returns the same RelativeLayout that is stored in
 * rootLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.view.AnimationCoordinatorLayout;
import cn.syvefen.android.component.chat.view.AudioRecordView;
import cn.syvefen.android.view.SwitchRecyclerView;

public final class CSgCtFragmentGamePrivateConversationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AudioRecordView audioRecordView;
    @NonNull
    public final SingleChatMediaMenu chatMediaMenu;
    @NonNull
    public final ConstraintLayout clTopBar;
    @NonNull
    public final ImageView imgVoice;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final MateImageView ivBack;
    @NonNull
    public final MateImageView ivBackground;
    @NonNull
    public final ImageView ivMore;
    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View layoutTopGradient;
    @NonNull
    public final SwitchRecyclerView listConversation;
    @NonNull
    public final SwipeRefreshLayout refreshConversation;
    @NonNull
    public final AnimationCoordinatorLayout relMain;
    @NonNull
    public final RelativeLayout rlAnimation;
    /**
     * Filled by casting the root in bind, not by lookup, so it is the same instance as rootView.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rlVoice;
    @NonNull
    public final TextView tvBubble;
    @NonNull
    public final TextView tvFocus;
    @NonNull
    public final TextView tvNickName;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. Argument order must match the call in bind. Several neighbours share a type: three
     * RelativeLayouts, three TextViews, two MateImageViews and two ImageViews. A swap among them
     * would still compile and bind the wrong views.
     */
    private CSgCtFragmentGamePrivateConversationBinding(@NonNull RelativeLayout rootView, @NonNull AudioRecordView audioRecordView,
                                                        @NonNull SingleChatMediaMenu chatMediaMenu, @NonNull ConstraintLayout clTopBar,
                                                        @NonNull ImageView imgVoice, @NonNull RingAvatarView ivAvatar,
                                                        @NonNull MateImageView ivBack, @NonNull MateImageView ivBackground,
                                                        @NonNull ImageView ivMore, @NonNull View layoutTopGradient,
                                                        @NonNull SwitchRecyclerView listConversation,
                                                        @NonNull SwipeRefreshLayout refreshConversation,
                                                        @NonNull AnimationCoordinatorLayout relMain, @NonNull RelativeLayout rlAnimation,
                                                        @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rlVoice,
                                                        @NonNull TextView tvBubble, @NonNull TextView tvFocus,
                                                        @NonNull TextView tvNickName) {
        this.rootView = rootView;
        this.audioRecordView = audioRecordView;
        this.chatMediaMenu = chatMediaMenu;
        this.clTopBar = clTopBar;
        this.imgVoice = imgVoice;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivMore = ivMore;
        this.layoutTopGradient = layoutTopGradient;
        this.listConversation = listConversation;
        this.refreshConversation = refreshConversation;
        this.relMain = relMain;
        this.rlAnimation = rlAnimation;
        this.rootLayout = rootLayout;
        this.rlVoice = rlVoice;
        this.tvBubble = tvBubble;
        this.tvFocus = tvFocus;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout params on the layout's root element are not applied and
     * the root stays detached.
     */
    @NonNull
    public static CSgCtFragmentGamePrivateConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSgCtFragmentGamePrivateConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true the root is added
        // manually below, which requires a non-null parent. The parent is still passed so the root
        // gets layout params generated from it.
        View root = inflater.inflate(R.layout.c_sg_ct_fragment_game_private_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSgCtFragmentGamePrivateConversationBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id before searching, so breaking out of this labelled block on a
        // null result leaves id pointing at the view that was missing. Lookups after the first
        // failure never run.
        missingId:
        {
            id = R.id.audioRecordView;
            // findChildViewById is generic and infers its type from the variable. A view with this
            // id but of another class therefore throws ClassCastException here, rather than the
            // missing-view exception below.
            AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordView == null) {
                break missingId;
            }
            id = R.id.chat_media_menu;
            SingleChatMediaMenu chatMediaMenu = ViewBindings.findChildViewById(rootView, id);
            if (chatMediaMenu == null) {
                break missingId;
            }
            id = R.id.cl_top_bar;
            ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
            if (clTopBar == null) {
                break missingId;
            }
            id = R.id.img_voice;
            ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
            if (imgVoice == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ivBack;
            MateImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_background;
            MateImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.layout_top_gradient;
            View layoutTopGradient = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopGradient == null) {
                break missingId;
            }
            id = R.id.list_conversation;
            SwitchRecyclerView listConversation = ViewBindings.findChildViewById(rootView, id);
            if (listConversation == null) {
                break missingId;
            }
            id = R.id.refresh_conversation;
            SwipeRefreshLayout refreshConversation = ViewBindings.findChildViewById(rootView, id);
            if (refreshConversation == null) {
                break missingId;
            }
            id = R.id.rel_main;
            AnimationCoordinatorLayout relMain = ViewBindings.findChildViewById(rootView, id);
            if (relMain == null) {
                break missingId;
            }
            id = R.id.rl_animation;
            RelativeLayout rlAnimation = ViewBindings.findChildViewById(rootView, id);
            if (rlAnimation == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, because findChildViewById searches only
            // descendants. The cast throws ClassCastException if the layout's root is not a
            // RelativeLayout. Its place in the sequence does not change which id a failure
            // reports.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rl_voice;
            RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
            if (rlVoice == null) {
                break missingId;
            }
            id = R.id.tv_bubble;
            TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
            if (tvBubble == null) {
                break missingId;
            }
            id = R.id.tv_focus;
            TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
            if (tvFocus == null) {
                break missingId;
            }
            id = R.id.tv_nick_name;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }


            // Reached only when all seventeen lookups succeeded. The root is cast again for the
            // rootView argument, so rootView and rootLayout are one object.
            return new CSgCtFragmentGamePrivateConversationBinding((RelativeLayout) rootView, audioRecordView,
                    chatMediaMenu, clTopBar, imgVoice, ivAvatar, ivBack, ivBackground, ivMore, layoutTopGradient,
                    listConversation, refreshConversation, relMain, rlAnimation, rootLayout, rlVoice, tvBubble,
                    tvFocus, tvNickName);
        }
        // id still holds the last value assigned, which belongs to the failed lookup. For example,
        // if every view through iv_more is found but layout_top_gradient is absent, the message
        // names R.id.layout_top_gradient.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
