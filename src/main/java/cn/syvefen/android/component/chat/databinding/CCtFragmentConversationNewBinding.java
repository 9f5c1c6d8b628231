/*
 * Holds typed references to the views of the c_ct_fragment_conversation_new layout, so callers
 * reach them through fields instead of repeated id lookups. Both inflate overloads inflate that
 * layout and hand its root to bind. bind resolves each required child by id in a fixed sequence,
 * then passes them all to the private constructor, which stores them in public final fields. If
 * any child is missing, bind throws a NullPointerException naming the first id it could not find,
 * so a partly filled binding is never built. The root given to bind must be a RelativeLayout, and
 * getRoot returns it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.relieve.RelieveFixTopView;
import cn.syvefen.android.component.chat.view.AnimationCoordinatorLayout;
import cn.syvefen.android.component.chat.view.AudioRecordView;
import cn.syvefen.android.component.chat.view.DropAnimationView;
import cn.syvefen.android.component.chat.view.PoolBallView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.view.VerticalBannerView;
import cn.syvefen.android.mediaedit.widget.CircleProgressView;
import cn.syvefen.android.view.SwitchRecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public final class CCtFragmentConversationNewBinding implements ViewBinding {
    /**
     * The exact view that bind received, cast to RelativeLayout. Unlike the other fields it is
     * private and reached only through getRoot. It is not rootContainer, which is a descendant
     * found under the id root.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Resolved from R.id.appBarLayout. Field names here do not always match their ids, so trace a
     * field back to the layout by the id used in bind, not by the field name. Every field below is
     * final and is set once from a lookup that bind has already checked is non-null.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AudioRecordView audioRecordView;
    @NonNull
    public final ImageView bgImage;
    /**
     * Keeps the layout id c_ct_fast_reply_emotion as its name, unlike the camel-case fields around
     * it.
     */
    @NonNull
    public final RelativeLayout c_ct_fast_reply_emotion;
    @NonNull
    public final ImageView chatFollowBg;
    @NonNull
    public final TextView chatFollowButton;
    @NonNull
    public final ImageView chatFollowClose;
    @NonNull
    public final TextView chatFollowTitle;
    @NonNull
    public final LottieAnimationView chatGifFollow;
    @NonNull
    public final SingleChatMediaMenu chatMediaMenu;
    @NonNull
    public final DropAnimationView dropAnimationView;
    /**
     * flChatCardContent through flThemeProgress are six FrameLayouts filled, in this order, from
     * the constructor parameters frameLayout to frameLayout6.
     */
    @NonNull
    public final FrameLayout flChatCardContent;
    @NonNull
    public final FrameLayout flMask;
    @NonNull
    public final FrameLayout flMaskTopic;
    @NonNull
    public final FrameLayout flNotice;
    @NonNull
    public final FrameLayout flPost;
    @NonNull
    public final FrameLayout flThemeProgress;
    @NonNull
    public final LottieAnimationView gifIntimacy;
    @NonNull
    public final VerticalBannerView giftBanner;
    /**
     * imgCollectHeart1 to imgCollectHeart3 are typed LottieAnimationView despite the img prefix.
     * They come from img_collect_heart1 to img_collect_heart3, matched in numeric order.
     */
    @NonNull
    public final LottieAnimationView imgCollectHeart1;
    @NonNull
    public final LottieAnimationView imgCollectHeart2;
    @NonNull
    public final LottieAnimationView imgCollectHeart3;
    @NonNull
    public final ImageView imgMaskTopic;
    @NonNull
    public final ImageView imgThemeBox;
    @NonNull
    public final ImageView imgTipSpeed;
    @NonNull
    public final ImageView imgVoice;
    /**
     * Resolved from R.id.imv_screenshot_share and typed Button. The layout element under that id
     * must therefore be a Button subclass, or the cast in bind fails.
     */
    @NonNull
    public final Button screenshotShareButton;
    @NonNull
    public final ImageView ivThemeClose;
    @NonNull
    public final RelieveFixTopView relieveFixTopView;
    /**
     * Resolved from R.id.list_conversation.
     */
    @NonNull
    public final SwitchRecyclerView conversationList;
    @NonNull
    public final RelativeLayout llDeep;
    @NonNull
    public final RelativeLayout llGuide;
    @NonNull
    public final LottieAnimationView lotChangeChatBg;
    @NonNull
    public final FrameLayout lotLayout;
    @NonNull
    public final EaseNavigateBar navigationBar;
    @NonNull
    public final PoolBallView pbLightInteraction;
    @NonNull
    public final SwipeRefreshLayout refreshConversation;
    /**
     * Resolved from R.id.rel_main as the custom AnimationCoordinatorLayout type.
     */
    @NonNull
    public final AnimationCoordinatorLayout relMain;
    @NonNull
    public final RelativeLayout rlAnimation;
    @NonNull
    public final RelativeLayout rlChatFollow;
    @NonNull
    public final ConstraintLayout rlThemeLayout;
    @NonNull
    public final FrameLayout rlThemeTips;
    @NonNull
    public final RelativeLayout rlVoice;
    /**
     * Resolved from R.id.root as a descendant of the bound view. It is a separate reference from
     * rootLayout, which getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final ConstraintLayout rootWeekTheme;
    @NonNull
    public final CircleProgressView roundProgress;
    /**
     * This is a ViewStub. Inflating it replaces the stub in its parent with the inflated layout,
     * so this field keeps pointing at the detached stub. Use the view returned by
     * ViewStub.inflate() instead, and inflate only once, because a stub without a parent cannot
     * inflate again.
     */
    @NonNull
    public final ViewStub stubLove;
    @NonNull
    public final ImageView themeBgCircle;
    @NonNull
    public final TextView tvAfter;
    @NonNull
    public final TextView tvBubble;
    @NonNull
    public final TextView tvWait;
    @NonNull
    public final TextView txtThemeTips;
    /**
     * vsBoardingGuidance, vsChatSpamTip and vsGiveGuardPropExpireTips are ViewStubs too, under the
     * same rules as stubLove: take the inflated view from inflate() and do not inflate twice.
     */
    @NonNull
    public final ViewStub vsBoardingGuidance;
    @NonNull
    public final ViewStub vsChatSpamTip;
    @NonNull
    public final ViewStub vsGiveGuardPropExpireTips;
    /**
     * Typed FrameLayout, not ViewStub, despite the vs prefix. It is an ordinary view that exists
     * as soon as the layout is inflated and needs no inflate call.
     */
    @NonNull
    public final FrameLayout vsSoulmateSpeed;
    /**
     * week_theme_icon and week_theme_icon_close are the last two ids bind looks up. A failure on
     * either is reported only after every earlier lookup has succeeded.
     */
    @NonNull
    public final ImageView weekThemeIcon;
    @NonNull
    public final ImageView weekThemeIconClose;

    /**
     * Private, so bind is its only caller. Fields are filled strictly by argument position, and
     * many parameters share a type (nine FrameLayouts, eleven ImageViews, six Lottie views).
     * Swapping two arguments of the same type therefore still compiles, but puts the wrong view
     * into a field. Keep bind's argument list and this parameter list in the same order whenever a
     * view is added or removed.
     */
    private CCtFragmentConversationNewBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppBarLayout appBarLayout,
            @NonNull AudioRecordView audioRecordView, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2,
            @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull ImageView imageView3,
            @NonNull TextView textView2, @NonNull LottieAnimationView lottieAnimationView,
            @NonNull SingleChatMediaMenu singleChatMediaMenu, @NonNull DropAnimationView dropAnimationView,
            @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3,
            @NonNull FrameLayout frameLayout4, @NonNull FrameLayout frameLayout5, @NonNull FrameLayout frameLayout6,
            @NonNull LottieAnimationView lottieAnimationView2, @NonNull VerticalBannerView verticalBannerView,
            @NonNull LottieAnimationView lottieAnimationView3, @NonNull LottieAnimationView lottieAnimationView4,
            @NonNull LottieAnimationView lottieAnimationView5, @NonNull ImageView imageView4,
            @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
            @NonNull Button button, @NonNull ImageView imageView8, @NonNull RelieveFixTopView relieveFixTopView,
            @NonNull SwitchRecyclerView switchRecyclerView, @NonNull RelativeLayout relativeLayout3,
            @NonNull RelativeLayout relativeLayout4, @NonNull LottieAnimationView lottieAnimationView6,
            @NonNull FrameLayout frameLayout7, @NonNull EaseNavigateBar easeNavigateBar,
            @NonNull PoolBallView poolBallView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull AnimationCoordinatorLayout animationCoordinatorLayout, @NonNull RelativeLayout relativeLayout5,
            @NonNull RelativeLayout relativeLayout6, @NonNull ConstraintLayout constraintLayout,
            @NonNull FrameLayout frameLayout8, @NonNull RelativeLayout relativeLayout7,
            @NonNull RelativeLayout relativeLayout8, @NonNull ConstraintLayout constraintLayout2,
            @NonNull CircleProgressView circleProgressView, @NonNull ViewStub viewStub, @NonNull ImageView imageView9,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull ViewStub viewStub2, @NonNull ViewStub viewStub3,
            @NonNull ViewStub viewStub4, @NonNull FrameLayout frameLayout9, @NonNull ImageView imageView10,
            @NonNull ImageView imageView11) {
        // Parameter names follow type and position only, not the layout. In bind, relativeLayout2
        // holds ll_deep; it arrives here as relativeLayout3 and is stored in llDeep.
        this.rootLayout = relativeLayout;
        this.appBar = appBarLayout;
        this.audioRecordView = audioRecordView;
        this.bgImage = imageView;
        this.c_ct_fast_reply_emotion = relativeLayout2;
        this.chatFollowBg = imageView2;
        this.chatFollowButton = textView;
        this.chatFollowClose = imageView3;
        this.chatFollowTitle = textView2;
        this.chatGifFollow = lottieAnimationView;
        this.chatMediaMenu = singleChatMediaMenu;
        this.dropAnimationView = dropAnimationView;
        // frameLayout (fl_chat_card_content) through frameLayout6 (fl_theme_progress) map one to
        // one onto the six fl fields in order.
        this.flChatCardContent = frameLayout;
        this.flMask = frameLayout2;
        this.flMaskTopic = frameLayout3;
        this.flNotice = frameLayout4;
        this.flPost = frameLayout5;
        this.flThemeProgress = frameLayout6;
        this.gifIntimacy = lottieAnimationView2;
        this.giftBanner = verticalBannerView;
        // Heart views 1, 2 and 3 come from lottieAnimationView3, 4 and 5, because
        // lottieAnimationView and lottieAnimationView2 were used above for chatGifFollow and
        // gifIntimacy.
        this.imgCollectHeart1 = lottieAnimationView3;
        this.imgCollectHeart2 = lottieAnimationView4;
        this.imgCollectHeart3 = lottieAnimationView5;
        this.imgMaskTopic = imageView4;
        this.imgThemeBox = imageView5;
        this.imgTipSpeed = imageView6;
        this.imgVoice = imageView7;
        this.screenshotShareButton = button;
        this.ivThemeClose = imageView8;
        this.relieveFixTopView = relieveFixTopView;
        // The SwitchRecyclerView found under list_conversation lands here.
        this.conversationList = switchRecyclerView;
        this.llDeep = relativeLayout3;
        this.llGuide = relativeLayout4;
        this.lotChangeChatBg = lottieAnimationView6;
        this.lotLayout = frameLayout7;
        this.navigationBar = easeNavigateBar;
        this.pbLightInteraction = poolBallView;
        this.refreshConversation = swipeRefreshLayout;
        this.relMain = animationCoordinatorLayout;
        this.rlAnimation = relativeLayout5;
        this.rlChatFollow = relativeLayout6;
        this.rlThemeLayout = constraintLayout;
        this.rlThemeTips = frameLayout8;
        // bind's relativeLayout6 (rl_voice) arrives as relativeLayout7 and fills rlVoice. bind's
        // relativeLayout7 (root) arrives as relativeLayout8 and fills rootContainer.
        this.rlVoice = relativeLayout7;
        this.rootContainer = relativeLayout8;
        this.rootWeekTheme = constraintLayout2;
        this.roundProgress = circleProgressView;
        // Stores the ViewStub itself; see the field note on replacing and re-inflating.
        this.stubLove = viewStub;
        this.themeBgCircle = imageView9;
        this.tvAfter = textView3;
        this.tvBubble = textView4;
        this.tvWait = textView5;
        this.txtThemeTips = textView6;
        this.vsBoardingGuidance = viewStub2;
        this.vsChatSpamTip = viewStub3;
        this.vsGiveGuardPropExpireTips = viewStub4;
        // The ninth FrameLayout, from vs_soulmate_speed.
        this.vsSoulmateSpeed = frameLayout9;
        this.weekThemeIcon = imageView10;
        this.weekThemeIconClose = imageView11;
    }

    /**
     * Resolves all 58 required children of view, one at a time, in the order listed below. Each
     * lookup runs only if every earlier one returned non-null. A null result drops out of the
     * nesting to the throw at the end, with id still set to the failed lookup's id. Only when all
     * 58 succeed does the method construct and return a binding, so it either returns a complete
     * binding or throws.
     */
    @NonNull
    public static CCtFragmentConversationNewBinding bind(@NonNull View view) {
        // holds the id of the view being looked up, so a missing one can be reported
        int id = R.id.appBarLayout;
        // A view that exists under this id but is not an AppBarLayout fails the cast with
        // ClassCastException, not the missing-view exception. The same holds for each typed lookup
        // below.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.audioRecordView;
            AudioRecordView audioRecordView = (AudioRecordView) ViewBindings.findChildViewById(view, id);
            if (audioRecordView != null) {
                // The id is bgIv, but the value is stored in the field bgImage.
                id = R.id.bgIv;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    // Stored under the field name c_ct_fast_reply_emotion; in the constructor this
                    // local becomes relativeLayout2.
                    id = R.id.c_ct_fast_reply_emotion;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        id = R.id.chat_follow_bg;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.chat_follow_button;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.chat_follow_close;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView3 != null) {
                                    id = R.id.chat_follow_title;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.chat_gif_follow;
                                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                        if (lottieAnimationView != null) {
                                            id = R.id.chat_media_menu;
                                            // The custom SingleChatMediaMenu type must match the
                                            // class declared in the layout for this cast to
                                            // succeed.
                                            SingleChatMediaMenu singleChatMediaMenu = (SingleChatMediaMenu) ViewBindings.findChildViewById(view, id);
                                            if (singleChatMediaMenu != null) {
                                                id = R.id.drop_animation_view;
                                                DropAnimationView dropAnimationView = (DropAnimationView) ViewBindings.findChildViewById(view, id);
                                                if (dropAnimationView != null) {
                                                    id = R.id.fl_chat_card_content;
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameLayout != null) {
                                                    id = R.id.fl_mask;
                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameLayout2 != null) {
                                                    id = R.id.fl_mask_topic;
                                                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameLayout3 != null) {
                                                    id = R.id.fl_notice;
                                                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameLayout4 != null) {
                                                    id = R.id.fl_post;
                                                    FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameLayout5 != null) {
                                                    id = R.id.fl_theme_progress;
                                                    FrameLayout frameLayout6 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameLayout6 != null) {
                                                    id = R.id.gif_intimacy;
                                                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                                    if (lottieAnimationView2 != null) {
                                                    id = R.id.gift_banner;
                                                    VerticalBannerView verticalBannerView = (VerticalBannerView) ViewBindings.findChildViewById(view, id);
                                                    if (verticalBannerView != null) {
                                                    id = R.id.img_collect_heart1;
                                                    LottieAnimationView lottieAnimationView3 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                                    if (lottieAnimationView3 != null) {
                                                    id = R.id.img_collect_heart2;
                                                    LottieAnimationView lottieAnimationView4 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                                    if (lottieAnimationView4 != null) {
                                                    id = R.id.img_collect_heart3;
                                                    LottieAnimationView lottieAnimationView5 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                                    if (lottieAnimationView5 != null) {
                                                    id = R.id.img_mask_topic;
                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView4 != null) {
                                                    id = R.id.img_theme_box;
                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView5 != null) {
                                                    id = R.id.img_tip_speed;
                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView6 != null) {
                                                    id = R.id.img_voice;
                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView7 != null) {
                                                    // Cast to Button although the id starts with imv.
                                                    id = R.id.imv_screenshot_share;
                                                    Button button = (Button) ViewBindings.findChildViewById(view, id);
                                                    if (button != null) {
                                                    id = R.id.iv_theme_close;
                                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView8 != null) {
                                                    id = R.id.layout_relieve_fix_top;
                                                    RelieveFixTopView relieveFixTopView = (RelieveFixTopView) ViewBindings.findChildViewById(view, id);
                                                    if (relieveFixTopView != null) {
                                                    // Becomes conversationList.
                                                    id = R.id.list_conversation;
                                                    SwitchRecyclerView switchRecyclerView = (SwitchRecyclerView) ViewBindings.findChildViewById(view, id);
                                                    if (switchRecyclerView != null) {
                                                    id = R.id.ll_deep;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout2 != null) {
                                                    id = R.id.ll_guide;
                                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout3 != null) {
                                                    id = R.id.lot_change_chat_bg;
                                                    LottieAnimationView lottieAnimationView6 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                                    if (lottieAnimationView6 != null) {
                                                    id = R.id.lot_layout;
                                                    FrameLayout frameLayout7 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameLayout7 != null) {
                                                    id = R.id.navigation_bar;
                                                    EaseNavigateBar easeNavigateBar = (EaseNavigateBar) ViewBindings.findChildViewById(view, id);
                                                    if (easeNavigateBar != null) {
                                                    id = R.id.pb_light_interaction;
                                                    PoolBallView poolBallView = (PoolBallView) ViewBindings.findChildViewById(view, id);
                                                    if (poolBallView != null) {
                                                    id = R.id.refresh_conversation;
                                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                                                    if (swipeRefreshLayout != null) {
                                                    id = R.id.rel_main;
                                                    AnimationCoordinatorLayout animationCoordinatorLayout = (AnimationCoordinatorLayout) ViewBindings.findChildViewById(view, id);
                                                    if (animationCoordinatorLayout != null) {
                                                    id = R.id.rl_animation;
                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout4 != null) {
                                                    id = R.id.rl_chat_follow;
                                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout5 != null) {
                                                    id = R.id.rl_theme_layout;
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (constraintLayout != null) {
                                                    id = R.id.rl_theme_tips;
                                                    FrameLayout frameLayout8 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameLayout8 != null) {
                                                    id = R.id.rl_voice;
                                                    RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout6 != null) {
                                                    // A descendant with id root, kept apart from the
                                                    // outer view that becomes rootLayout in the return
                                                    // statement below.
                                                    id = R.id.root;
                                                    RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout7 != null) {
                                                    id = R.id.root_week_theme;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (constraintLayout2 != null) {
                                                    id = R.id.roundProgress;
                                                    CircleProgressView circleProgressView = (CircleProgressView) ViewBindings.findChildViewById(view, id);
                                                    if (circleProgressView != null) {
                                                    // bind expects the stubs to still be in place. After
                                                    // a ViewStub has been inflated it is no longer in
                                                    // its parent, so binding again would not find it
                                                    // under this id unless the inflated view carries the
                                                    // same id, and bind would throw.
                                                    id = R.id.stubLove;
                                                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, id);
                                                    if (viewStub != null) {
                                                    id = R.id.theme_bg_circle;
                                                    ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView9 != null) {
                                                    id = R.id.tv_after;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView3 != null) {
                                                    id = R.id.tv_bubble;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView4 != null) {
                                                    id = R.id.tv_wait;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView5 != null) {
                                                    id = R.id.txt_theme_tips;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView6 != null) {
                                                    id = R.id.vs_boarding_guidance;
                                                    ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, id);
                                                    if (viewStub2 != null) {
                                                    id = R.id.vs_chat_spam_tip;
                                                    ViewStub viewStub3 = (ViewStub) ViewBindings.findChildViewById(view, id);
                                                    if (viewStub3 != null) {
                                                    id = R.id.vs_give_guard_prop_expire_tips;
                                                    ViewStub viewStub4 = (ViewStub) ViewBindings.findChildViewById(view, id);
                                                    if (viewStub4 != null) {
                                                    // Looked up as a FrameLayout even though it sits
                                                    // among the ViewStub ids.
                                                    id = R.id.vs_soulmate_speed;
                                                    FrameLayout frameLayout9 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameLayout9 != null) {
                                                    id = R.id.week_theme_icon;
                                                    ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView10 != null) {
                                                    id = R.id.week_theme_icon_close;
                                                    // The 58th and last lookup; passing this check is
                                                    // the only path to the return below.
                                                    ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView11 != null) {
                                                    // The root cast to RelativeLayout happens only here,
                                                    // after all lookups. If the root is some other type,
                                                    // every child is still resolved before the
                                                    // ClassCastException is thrown. Arguments are listed
                                                    // in bind's local names, which differ from the
                                                    // constructor's parameter names; for example, local
                                                    // relativeLayout7 (root) is passed as parameter
                                                    // relativeLayout8.
                                                    return new CCtFragmentConversationNewBinding((RelativeLayout) view,
                                                            appBarLayout, audioRecordView, imageView, relativeLayout, imageView2,
                                                            textView, imageView3, textView2, lottieAnimationView,
                                                            singleChatMediaMenu, dropAnimationView, frameLayout, frameLayout2,
                                                            frameLayout3, frameLayout4, frameLayout5, frameLayout6,
                                                            lottieAnimationView2, verticalBannerView, lottieAnimationView3,
                                                            lottieAnimationView4, lottieAnimationView5, imageView4, imageView5,
                                                            imageView6, imageView7, button, imageView8, relieveFixTopView,
                                                            switchRecyclerView, relativeLayout2, relativeLayout3,
                                                            lottieAnimationView6, frameLayout7, easeNavigateBar, poolBallView,
                                                            swipeRefreshLayout, animationCoordinatorLayout, relativeLayout4,
                                                            relativeLayout5, constraintLayout, frameLayout8, relativeLayout6,
                                                            relativeLayout7, constraintLayout2, circleProgressView, viewStub,
                                                            imageView9, textView3, textView4, textView5, textView6, viewStub2,
                                                            viewStub3, viewStub4, frameLayout9, imageView10, imageView11);
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever null check failed first, with id holding that lookup's id. If
        // audioRecordView is missing, for example, id is R.id.audioRecordView, and the name comes
        // back in the package:type/entry form. If two views are missing, only the earlier one in
        // the sequence is named.
        String resourceName = view.getResources().getResourceName(id);
        // Thrown as NullPointerException rather than a dedicated type, so callers that want to
        // catch a missing layout view must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attachment. With a null parent the inflater has no ViewGroup
     * to build layout params from, so the root's layout attributes are not applied until the
     * caller adds it to a container.
     */
    @NonNull
    public static CCtFragmentConversationNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates to the three-argument overload with a null parent and attach set to false, so
        // the addView branch there is skipped.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Satisfies ViewBinding by returning the root typed as RelativeLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        // The same view instance that bind received. When the binding was created through inflate,
        // this is the freshly inflated layout root.
        return this.rootLayout;
    }

    /**
     * When z is true, viewGroup must be non-null, because addView is called on it. When z is
     * false, viewGroup only supplies layout params and may be null.
     */
    @NonNull
    public static CCtFragmentConversationNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here. The inflater then returns the layout's own root
        // rather than the parent, and that root is what bind casts to RelativeLayout. Attaching is
        // done separately below.
        View inflate = layoutInflater.inflate(R.layout.c_ct_fragment_conversation_new, viewGroup, false);
        // Attach happens before bind, so if bind throws for a missing view, the inflated layout
        // has already been added to viewGroup.
        if (z) {
            // Adds the view as the last child of viewGroup, using the layout params the inflater
            // built from viewGroup.
            viewGroup.addView(inflate);
        }
        // Same lookup and failure rules as a direct bind call; a missing child surfaces here as
        // the NullPointerException from bind.
        return bind(inflate);
    }
}
