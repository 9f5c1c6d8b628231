/*
 * Binds the c_ct_frag_conversation_group layout, a FrameLayout root with twenty-one required
 * children, including a conversation list inside a SwipeRefreshLayout, Lottie animation views, a
 * media menu, an audio recorder and voice controls. inflate creates the tree and defers to bind.
 * bind looks each id up sorted by id name, stops at the first one missing and reports it by
 * resource name. It then hands every view to the private constructor in field order, which differs
 * from lookup order. Fields are final and nothing is looked up again after construction.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.view.ChatRoomMemberAvatarLayout;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.inputmenu.ChatGroupMediaMenu;
import cn.syvefen.android.component.chat.view.AudioRecordView;
import cn.syvefen.android.view.SwitchRecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public final class CCtFragConversationGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final AudioRecordView audioRecordView;

    /**
     * Comes from id rl_animation, while animationLayout comes from id lot_layout; both are
     * FrameLayouts, so mixing them up in bind would not be caught by the compiler.
     */
    @NonNull
    public final FrameLayout animationContainer;

    @NonNull
    public final FrameLayout animationLayout;

    /**
     * Comes from id root.
     */
    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final TextView bubbleHistoryNewsText;

    @NonNull
    public final TextView bubbleText;

    /**
     * Comes from id lot_change_chat_bg.
     */
    @NonNull
    public final LottieAnimationView changeBgAnimation;

    @NonNull
    public final SwitchRecyclerView conversationList;

    @NonNull
    public final SwipeRefreshLayout conversationRefresh;

    /**
     * Comes from id bgIv.
     */
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ChatGroupMediaMenu chatMediaMenu;

    @NonNull
    public final FrameLayout headLayout;

    /**
     * Comes from id rl_head, although the view is a ChatRoomMemberAvatarLayout.
     */
    @NonNull
    public final ChatRoomMemberAvatarLayout headAvatarLayout;

    /**
     * Comes from id img_onemore.
     */
    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final TextView onlineText;

    /**
     * Comes from id rel_main, typed as CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout mainLayout;

    /**
     * Comes from id lin_room_line, although the view is a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout roomLineLayout;

    @NonNull
    public final ImageView voiceImage;

    @NonNull
    public final RelativeLayout voiceLayout;

    /**
     * All twenty-two arguments are passed by position from bind. Several share a type (five
     * FrameLayouts, three ImageViews, three TextViews), so a reordering here must be matched
     * exactly in bind, or views will silently land in the wrong fields.
     */
    private CCtFragConversationGroupBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView arrowImage, @NonNull AudioRecordView audioRecordView, @NonNull FrameLayout animationContainer, @NonNull FrameLayout animationLayout, @NonNull FrameLayout rootContainer, @NonNull TextView bubbleHistoryNewsText, @NonNull TextView bubbleText, @NonNull LottieAnimationView changeBgAnimation, @NonNull SwitchRecyclerView conversationList, @NonNull SwipeRefreshLayout conversationRefresh, @NonNull ImageView backgroundImage, @NonNull ChatGroupMediaMenu chatMediaMenu, @NonNull FrameLayout headLayout, @NonNull ChatRoomMemberAvatarLayout headAvatarLayout, @NonNull ImageView moreImage, @NonNull TextView onlineText, @NonNull CoordinatorLayout mainLayout, @NonNull RelativeLayout roomLineLayout, @NonNull ImageView voiceImage, @NonNull RelativeLayout voiceLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.arrowImage = arrowImage;
        this.audioRecordView = audioRecordView;
        this.animationContainer = animationContainer;
        this.animationLayout = animationLayout;
        this.rootContainer = rootContainer;
        this.bubbleHistoryNewsText = bubbleHistoryNewsText;
        this.bubbleText = bubbleText;
        this.changeBgAnimation = changeBgAnimation;
        this.conversationList = conversationList;
        this.conversationRefresh = conversationRefresh;
        this.backgroundImage = backgroundImage;
        this.chatMediaMenu = chatMediaMenu;
        this.headLayout = headLayout;
        this.headAvatarLayout = headAvatarLayout;
        this.moreImage = moreImage;
        this.onlineText = onlineText;
        this.mainLayout = mainLayout;
        this.roomLineLayout = roomLineLayout;
        this.voiceImage = voiceImage;
        this.voiceLayout = voiceLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtFragConversationGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragConversationGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that bind receives the layout root; the parent is added
        // to afterwards only when asked, and must then be non-null.
        View root = inflater.inflate(R.layout.c_ct_frag_conversation_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragConversationGroupBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup, so a break leaves the first missing id in it; for
        // example, a missing tv_online yields R.id.tv_online in the message.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById takes its return type from the variable it is assigned to. A view
            // of another class under this id therefore throws ClassCastException here instead of
            // reaching the missingId path.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.audioRecordView;
            AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordView == null) {
                break missingId;
            }

            id = R.id.bgIv;
            ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.chat_media_menu;
            ChatGroupMediaMenu chatMediaMenu = ViewBindings.findChildViewById(rootView, id);
            if (chatMediaMenu == null) {
                break missingId;
            }

            id = R.id.fl_head;
            FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
            if (flHead == null) {
                break missingId;
            }

            id = R.id.img_arrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.img_onemore;
            ImageView imgOnemore = ViewBindings.findChildViewById(rootView, id);
            if (imgOnemore == null) {
                break missingId;
            }

            id = R.id.img_voice;
            ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
            if (imgVoice == null) {
                break missingId;
            }

            id = R.id.lin_room_line;
            RelativeLayout linRoomLine = ViewBindings.findChildViewById(rootView, id);
            if (linRoomLine == null) {
                break missingId;
            }

            id = R.id.list_conversation;
            SwitchRecyclerView listConversation = ViewBindings.findChildViewById(rootView, id);
            if (listConversation == null) {
                break missingId;
            }

            id = R.id.lot_change_chat_bg;
            LottieAnimationView lotChangeChatBg = ViewBindings.findChildViewById(rootView, id);
            if (lotChangeChatBg == null) {
                break missingId;
            }

            id = R.id.lot_layout;
            FrameLayout lotLayout = ViewBindings.findChildViewById(rootView, id);
            if (lotLayout == null) {
                break missingId;
            }

            id = R.id.refresh_conversation;
            SwipeRefreshLayout refreshConversation = ViewBindings.findChildViewById(rootView, id);
            if (refreshConversation == null) {
                break missingId;
            }

            id = R.id.rel_main;
            CoordinatorLayout relMain = ViewBindings.findChildViewById(rootView, id);
            if (relMain == null) {
                break missingId;
            }

            id = R.id.rl_animation;
            FrameLayout rlAnimation = ViewBindings.findChildViewById(rootView, id);
            if (rlAnimation == null) {
                break missingId;
            }

            id = R.id.rl_head;
            ChatRoomMemberAvatarLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.rl_voice;
            RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
            if (rlVoice == null) {
                break missingId;
            }

            // R.id.root names a child FrameLayout distinct from rootView. It is stored as
            // rootContainer, while getRoot() returns the outer view.
            id = R.id.root;
            FrameLayout root_ = ViewBindings.findChildViewById(rootView, id);
            if (root_ == null) {
                break missingId;
            }

            id = R.id.tv_bubble;
            TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
            if (tvBubble == null) {
                break missingId;
            }

            id = R.id.tv_bubble_history_news;
            TextView tvBubbleHistoryNews = ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleHistoryNews == null) {
                break missingId;
            }

            id = R.id.tv_online;
            TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            // Lookup variables are mapped to fields: imgArrow moves to second place, rlAnimation
            // becomes animationContainer, lotLayout becomes animationLayout, root_ becomes
            // rootContainer and bgIv becomes backgroundImage. The outer cast requires a
            // FrameLayout root.
            return new CCtFragConversationGroupBinding((FrameLayout) rootView, appBarLayout,
                    imgArrow, audioRecordView, rlAnimation, lotLayout, root_, tvBubbleHistoryNews,
                    tvBubble, lotChangeChatBg, listConversation, refreshConversation, bgIv,
                    chatMediaMenu, flHead, rlHead, imgOnemore, tvOnline, relMain, linRoomLine,
                    imgVoice, rlVoice);
        }
        // Reached only through a break. getResourceName turns the stored int id into a
        // package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
