/*
 * Holds typed references to the child views of one inflated layout whose root is a
 * CoordinatorLayout, so callers can reach each child without looking it up again. The inflate
 * methods build the view tree from the layout resource, optionally attach it to a parent, and hand
 * the root to bind. bind looks up each required child by id and wraps two included sub-layouts in
 * their own binding classes. It calls the private constructor only after every lookup has
 * succeeded, and otherwise throws NullPointerException naming the first id it could not find. All
 * fields are final and set once, so an instance stays tied to the view tree it was built from.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.music.ChatRoomMusicFloatingBar;
import cn.syvefen.cpnt_welnelor.alletor.music_market.ChatRoomMusicMarketFloatingBar;
import cn.syvefen.cpnt_welnelor.alletor.songmachine.SongMachineFloatView;
import cn.syvefen.cpnt_welnelor.alletor.widget.AlleTorHotChallengeLayout;
import cn.syvefen.cpnt_welnelor.alletor.widget.SuperTransmitView;
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.GiftStormCountDownView;
import cn.syvefen.cpnt_welnelor.widget.FloatingGroupChatNoticeView;
import cn.syvefen.cpnt_welnelor.widget.KtvClickSupportView;
import cn.syvefen.cpnt_welnelor.widget.OnlineUserView;
import cn.syvefen.cpnt_welnelor.widget.RoomUserHeadViewH;
import cn.syvefen.cpnt_welnelor.widget.RoomUserListAvatarTopLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpLayoutSoulHouseFrameContainerBinding implements ViewBinding {
    /**
     * Private backing field for getRoot; bind fills it with the same object it also stores in
     * rootCoordinator.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final ChatRoomMusicFloatingBar musicFloatingBar;
    /**
     * A nested binding rather than a view: it wraps the view found under the id
     * chatRoomMessageAreaBlock, so its children are reached through this object's own fields.
     */
    @NonNull
    public final CVpLayoutSoulHouseMessageAreaBlockBinding messageAreaBlock;
    @NonNull
    public final ConstraintLayout ktvContainer;
    @NonNull
    public final ConstraintLayout playModeFrameContainer;
    @NonNull
    public final FrameLayout endContainer;
    @NonNull
    public final FrameLayout doubleBuffFrame;
    @NonNull
    public final FloatingGroupChatNoticeView floatingGroupChatNotice;
    /**
     * Filled from the layout id funcAreadBarrier, whose spelling differs from this field's name,
     * so a search by field name will not find the id in the layout.
     */
    @NonNull
    public final Barrier funcAreaBarrier;
    @NonNull
    public final GiftStormCountDownView giftRainCountDown;
    @NonNull
    public final ImageView inviteUserIcon;
    @NonNull
    public final ImageView ktvAddSongIcon;
    @NonNull
    public final ImageView leftBg;
    @NonNull
    public final ImageView rightBg;
    @NonNull
    public final ImageView roomBg;
    @NonNull
    public final KtvClickSupportView ktvClickSupport;
    @NonNull
    public final LottieAnimationView shoppingLottie;
    @NonNull
    public final ConstraintLayout mainContentArea;
    @NonNull
    public final ChatRoomMusicMarketFloatingBar musicMarketFloatingBar;
    @NonNull
    public final OnlineUserView onlineUserView;
    @NonNull
    public final RoomUserHeadViewH ownerRoot;
    @NonNull
    public final AlleTorHotChallengeLayout roomHotChallenge;
    /**
     * The same CoordinatorLayout instance as rootLayout, exposed publicly here while rootLayout is
     * reachable only through getRoot.
     */
    @NonNull
    public final CoordinatorLayout rootCoordinator;
    @NonNull
    public final RecyclerView userRecyclerView;
    @NonNull
    public final SongMachineFloatView songFloatView;
    @NonNull
    public final LottieAnimationView superTransBottomLottie;
    @NonNull
    public final SuperTransmitView superTransmitView;
    @NonNull
    public final View superTransmitViewSplit;
    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final TextView atMeTipText;
    @NonNull
    public final TextView doubleBuffTimeText;
    @NonNull
    public final TextView newMsgTipText;
    @NonNull
    public final LinearLayout userContainer;
    /**
     * A nested binding built from the view with id userListGroup; the field name and the id do not
     * match, so the mapping lives only in bind.
     */
    @NonNull
    public final CVpLayoutSoulHouseUserListBlockBinding userListBlock;
    @NonNull
    public final RoomUserListAvatarTopLayout userListTopLayout;
    @NonNull
    public final View viewSplit;

    private CVpLayoutSoulHouseFrameContainerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ChatRoomMusicFloatingBar musicFloatingBar,
            @NonNull CVpLayoutSoulHouseMessageAreaBlockBinding messageAreaBlock,
            @NonNull ConstraintLayout ktvContainer, @NonNull ConstraintLayout playModeFrameContainer,
            @NonNull FrameLayout endContainer, @NonNull FrameLayout doubleBuffFrame,
            @NonNull FloatingGroupChatNoticeView floatingGroupChatNotice,
            @NonNull Barrier funcAreaBarrier, @NonNull GiftStormCountDownView giftRainCountDown,
            @NonNull ImageView inviteUserIcon, @NonNull ImageView ktvAddSongIcon,
            @NonNull ImageView leftBg, @NonNull ImageView rightBg, @NonNull ImageView roomBg,
            @NonNull KtvClickSupportView ktvClickSupport,
            @NonNull LottieAnimationView shoppingLottie, @NonNull ConstraintLayout mainContentArea,
            @NonNull ChatRoomMusicMarketFloatingBar musicMarketFloatingBar,
            @NonNull OnlineUserView onlineUserView, @NonNull RoomUserHeadViewH ownerRoot,
            @NonNull AlleTorHotChallengeLayout roomHotChallenge,
            @NonNull CoordinatorLayout rootCoordinator, @NonNull RecyclerView userRecyclerView,
            @NonNull SongMachineFloatView songFloatView,
            @NonNull LottieAnimationView superTransBottomLottie,
            @NonNull SuperTransmitView superTransmitView, @NonNull View superTransmitViewSplit,
            @NonNull Barrier topBarrier, @NonNull TextView atMeTipText,
            @NonNull TextView doubleBuffTimeText, @NonNull TextView newMsgTipText,
            @NonNull LinearLayout userContainer,
            @NonNull CVpLayoutSoulHouseUserListBlockBinding userListBlock,
            @NonNull RoomUserListAvatarTopLayout userListTopLayout, @NonNull View viewSplit) {
        // The root parameter is stored privately here and also arrives again as rootCoordinator,
        // so both fields point at one view.
        this.rootLayout = rootView;
        this.musicFloatingBar = musicFloatingBar;
        this.messageAreaBlock = messageAreaBlock;
        this.ktvContainer = ktvContainer;
        this.playModeFrameContainer = playModeFrameContainer;
        this.endContainer = endContainer;
        this.doubleBuffFrame = doubleBuffFrame;
        this.floatingGroupChatNotice = floatingGroupChatNotice;
        this.funcAreaBarrier = funcAreaBarrier;
        this.giftRainCountDown = giftRainCountDown;
        this.inviteUserIcon = inviteUserIcon;
        this.ktvAddSongIcon = ktvAddSongIcon;
        this.leftBg = leftBg;
        this.rightBg = rightBg;
        this.roomBg = roomBg;
        this.ktvClickSupport = ktvClickSupport;
        this.shoppingLottie = shoppingLottie;
        this.mainContentArea = mainContentArea;
        this.musicMarketFloatingBar = musicMarketFloatingBar;
        this.onlineUserView = onlineUserView;
        this.ownerRoot = ownerRoot;
        this.roomHotChallenge = roomHotChallenge;
        this.rootCoordinator = rootCoordinator;
        this.userRecyclerView = userRecyclerView;
        this.songFloatView = songFloatView;
        this.superTransBottomLottie = superTransBottomLottie;
        this.superTransmitView = superTransmitView;
        this.superTransmitViewSplit = superTransmitViewSplit;
        this.topBarrier = topBarrier;
        this.atMeTipText = atMeTipText;
        this.doubleBuffTimeText = doubleBuffTimeText;
        this.newMsgTipText = newMsgTipText;
        this.userContainer = userContainer;
        this.userListBlock = userListBlock;
        this.userListTopLayout = userListTopLayout;
        this.viewSplit = viewSplit;
    }

    /**
     * Satisfies the ViewBinding contract by returning the layout's root, which callers pass to
     * setContentView or add to a container.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_* attributes have no parent
     * to create LayoutParams from; use the three-argument form when a container is known.
     */
    @NonNull
    public static CVpLayoutSoulHouseFrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; the parent may be null only when attachToParent is false.
     */
    @NonNull
    public static CVpLayoutSoulHouseFrameContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that LayoutInflater returns the layout's own root rather than the
        // parent, which bind needs. A non-null parent still supplies LayoutParams for the root.
        // Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.c_vp_layout_soul_house_frame_container, parent, false);
        // With attachToParent true and a null parent, the addView call throws NullPointerException
        // before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every lookup happens in bind, so a layout missing a required id fails here right after
        // inflation, not later at first use.
        return bind(root);
    }

    /**
     * Expects rootView to be the root of the layout above. If every lookup succeeds but rootView
     * is not a CoordinatorLayout, the casts further down throw ClassCastException instead of the
     * missing-id error.
     */
    @NonNull
    public static CVpLayoutSoulHouseFrameContainerBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found, and the code after the block can report it.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return. Lookups run in
        // a fixed order and the first failure wins. For example, if both ivLeftBg and tvAtMeTip
        // are absent, only ivLeftBg is reported, because it is checked first.
        missingId: {
            id = R.id.chatRoomFloatBar;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when nothing has that id, which the null check turns into a break.
            ChatRoomMusicFloatingBar musicFloatingBar = ViewBindings.findChildViewById(rootView, id);
            if (musicFloatingBar == null) {
                break missingId;
            }

            id = R.id.chatRoomMessageAreaBlock;
            View messageAreaBlock = ViewBindings.findChildViewById(rootView, id);
            if (messageAreaBlock == null) {
                break missingId;
            }
            // The found view is handed to the included layout's own binding class, so the
            // constructor receives that binding instead of the raw view.
            CVpLayoutSoulHouseMessageAreaBlockBinding binding_messageAreaBlock = CVpLayoutSoulHouseMessageAreaBlockBinding.bind(messageAreaBlock);

            id = R.id.clKtvContainer;
            ConstraintLayout ktvContainer = ViewBindings.findChildViewById(rootView, id);
            if (ktvContainer == null) {
                break missingId;
            }

            id = R.id.clPlayModeFrameContainer;
            ConstraintLayout playModeFrameContainer = ViewBindings.findChildViewById(rootView, id);
            if (playModeFrameContainer == null) {
                break missingId;
            }

            id = R.id.endContainer;
            FrameLayout endContainer = ViewBindings.findChildViewById(rootView, id);
            if (endContainer == null) {
                break missingId;
            }

            id = R.id.flDoubleBuff;
            FrameLayout doubleBuffFrame = ViewBindings.findChildViewById(rootView, id);
            if (doubleBuffFrame == null) {
                break missingId;
            }

            id = R.id.floatingGroupChatNoticeView;
            FloatingGroupChatNoticeView floatingGroupChatNotice = ViewBindings.findChildViewById(rootView, id);
            if (floatingGroupChatNotice == null) {
                break missingId;
            }

            // The id keeps its layout spelling (funcAreadBarrier); renaming it in the layout XML
            // requires changing this reference too.
            id = R.id.funcAreadBarrier;
            Barrier funcAreaBarrier = ViewBindings.findChildViewById(rootView, id);
            if (funcAreaBarrier == null) {
                break missingId;
            }

            id = R.id.giftRainCountDownView;
            GiftStormCountDownView giftRainCountDown = ViewBindings.findChildViewById(rootView, id);
            if (giftRainCountDown == null) {
                break missingId;
            }

            id = R.id.ivInviteUserH;
            ImageView inviteUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (inviteUserIcon == null) {
                break missingId;
            }

            id = R.id.ivKtvAddSong;
            ImageView ktvAddSongIcon = ViewBindings.findChildViewById(rootView, id);
            if (ktvAddSongIcon == null) {
                break missingId;
            }

            id = R.id.ivLeftBg;
            ImageView leftBg = ViewBindings.findChildViewById(rootView, id);
            if (leftBg == null) {
                break missingId;
            }

            id = R.id.ivRightBg;
            ImageView rightBg = ViewBindings.findChildViewById(rootView, id);
            if (rightBg == null) {
                break missingId;
            }

            id = R.id.ivRoomBg;
            ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
            if (roomBg == null) {
                break missingId;
            }

            id = R.id.ktvClickSupportView;
            KtvClickSupportView ktvClickSupport = ViewBindings.findChildViewById(rootView, id);
            if (ktvClickSupport == null) {
                break missingId;
            }

            id = R.id.lottieShopping;
            LottieAnimationView shoppingLottie = ViewBindings.findChildViewById(rootView, id);
            if (shoppingLottie == null) {
                break missingId;
            }

            id = R.id.mainContentArea;
            ConstraintLayout mainContentArea = ViewBindings.findChildViewById(rootView, id);
            if (mainContentArea == null) {
                break missingId;
            }

            id = R.id.musicMarketFloatBar;
            ChatRoomMusicMarketFloatingBar musicMarketFloatingBar = ViewBindings.findChildViewById(rootView, id);
            if (musicMarketFloatingBar == null) {
                break missingId;
            }

            id = R.id.onlineUserViewH;
            OnlineUserView onlineUserView = ViewBindings.findChildViewById(rootView, id);
            if (onlineUserView == null) {
                break missingId;
            }

            id = R.id.ownerRootH;
            RoomUserHeadViewH ownerRoot = ViewBindings.findChildViewById(rootView, id);
            if (ownerRoot == null) {
                break missingId;
            }

            id = R.id.roomHotChallengeLayout;
            AlleTorHotChallengeLayout roomHotChallenge = ViewBindings.findChildViewById(rootView, id);
            if (roomHotChallenge == null) {
                break missingId;
            }

            // The root itself needs no lookup. This cast is unchecked and is not guarded by the
            // missing-id block, so a wrong root type escapes as ClassCastException.
            CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

            id = R.id.rvUserH;
            RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (userRecyclerView == null) {
                break missingId;
            }

            id = R.id.songFloatView;
            SongMachineFloatView songFloatView = ViewBindings.findChildViewById(rootView, id);
            if (songFloatView == null) {
                break missingId;
            }

            id = R.id.superTransBottomLottie;
            LottieAnimationView superTransBottomLottie = ViewBindings.findChildViewById(rootView, id);
            if (superTransBottomLottie == null) {
                break missingId;
            }

            id = R.id.superTransmitView;
            SuperTransmitView superTransmitView = ViewBindings.findChildViewById(rootView, id);
            if (superTransmitView == null) {
                break missingId;
            }

            id = R.id.superTransmitViewSplit;
            View superTransmitViewSplit = ViewBindings.findChildViewById(rootView, id);
            if (superTransmitViewSplit == null) {
                break missingId;
            }

            id = R.id.topBarrier;
            Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
            if (topBarrier == null) {
                break missingId;
            }

            id = R.id.tvAtMeTip;
            TextView atMeTipText = ViewBindings.findChildViewById(rootView, id);
            if (atMeTipText == null) {
                break missingId;
            }

            id = R.id.tvDoubleBuffTime;
            TextView doubleBuffTimeText = ViewBindings.findChildViewById(rootView, id);
            if (doubleBuffTimeText == null) {
                break missingId;
            }

            id = R.id.tvNewMsgTip;
            TextView newMsgTipText = ViewBindings.findChildViewById(rootView, id);
            if (newMsgTipText == null) {
                break missingId;
            }

            id = R.id.userContainerH;
            LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
            if (userContainer == null) {
                break missingId;
            }

            // Looked up as a plain View, because only the nested binding below is kept; the view
            // itself stays reachable through that binding's root.
            id = R.id.userListGroup;
            View userListBlock = ViewBindings.findChildViewById(rootView, id);
            if (userListBlock == null) {
                break missingId;
            }
            // Same pattern as the message area: this field holds the sub-layout's binding, not the
            // userListGroup view.
            CVpLayoutSoulHouseUserListBlockBinding binding_userListBlock = CVpLayoutSoulHouseUserListBlockBinding.bind(userListBlock);

            id = R.id.userListTopLayout;
            RoomUserListAvatarTopLayout userListTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (userListTopLayout == null) {
                break missingId;
            }

            id = R.id.viewSplit;
            View viewSplit = ViewBindings.findChildViewById(rootView, id);
            if (viewSplit == null) {
                break missingId;
            }

            // Reached only when no lookup failed. rootView is cast again for the first argument,
            // so rootLayout and rootCoordinator are one object. The argument order mirrors the
            // constructor parameters one for one.
            return new CVpLayoutSoulHouseFrameContainerBinding((CoordinatorLayout) rootView,
                    musicFloatingBar, binding_messageAreaBlock, ktvContainer,
                    playModeFrameContainer, endContainer, doubleBuffFrame, floatingGroupChatNotice,
                    funcAreaBarrier, giftRainCountDown, inviteUserIcon, ktvAddSongIcon, leftBg,
                    rightBg, roomBg, ktvClickSupport, shoppingLottie, mainContentArea,
                    musicMarketFloatingBar, onlineUserView, ownerRoot, roomHotChallenge,
                    rootCoordinator, userRecyclerView, songFloatView, superTransBottomLottie,
                    superTransmitView, superTransmitViewSplit, topBarrier, atMeTipText,
                    doubleBuffTimeText, newMsgTipText, userContainer, binding_userListBlock,
                    userListTopLayout, viewSplit);
        }
        // Reached only through a break, so id is the failed lookup. getResourceName turns the
        // integer id into its readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers either get a fully filled binding or an
        // exception that names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
