/*
 * Drives the signed-in user's own profile screen: a collapsing app-bar header (background, avatar,
 * signature, badges, privacy tags, activity and museum entries, coin balance) above a child
 * fragment that lists the user's posts. initViewsAndEvents must run first, because it creates
 * meViewModel, helper, vipControl and the child fragment that later code uses. lazyInitData then
 * subscribes to MeViewModel live data and starts the first load. onResume and refreshAll request
 * fresh data through refreshMeData, and the loaded user arrives in setUserData, which fills the
 * header and starts the medal and museum requests. Event-bus handlers and app-bar offset listeners
 * update parts of the same views between loads.
 */
package cn.syvefen.android.component.home.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.abtest.TypedValueReader;

import app.envconfig.EnvConfigSelector;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.mate.android.config.SConfiger;
import cn.quarolor.android.widget.image.MateImageView;
import cn.quarolor.lib_dialog.DialogConfigBuilder;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.chat.utils.VipRightHelper;
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment;
import cn.syvefen.android.client.component.middle.platform.bean.H5ShareEvent;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.VipMedal;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb;
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushHelper;
import cn.syvefen.android.client.component.middle.platform.utils.DbNames;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.HomePageTracker;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.bean.HomePageMedalListBean;
import cn.syvefen.android.component.home.api.bean.JudgeModel;
import cn.syvefen.android.component.home.api.bean.MuseumInfo;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.bean.OverdueAvatarInfo;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.api.viewModel.AccountViewModel;
import cn.syvefen.android.component.home.config.MiniConfig;
import cn.syvefen.android.component.home.dialog.AvatarOverdueWindowTask;
import cn.syvefen.android.component.home.ixderia.activity.UserHomeActivity;
import cn.syvefen.android.component.home.user.fragment.UserAccountDialogFragment;
import cn.syvefen.android.component.home.user.meet.MeetingBannerBean;
import cn.syvefen.android.component.home.user.meet.MeetingBannerMapperKt;
import cn.syvefen.android.component.home.user.view.SwitchUserIconView;
import cn.syvefen.android.component.home.view.MeAvatarView;
import cn.syvefen.android.component.square.post.PostUserViewHolder;
import cn.syvefen.android.component.square.post.UserMeSquareFragment;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.MathUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.common.view.AppBarStateChangeListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.FollowGuideConfig;
import cn.syvefen.android.square.view.HomePagePickDateDialog;
import cn.syvefen.android.square.view.HomePageTimeBarView;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.android.square.view.PostFilterLayout;
import cn.syvefen.android.square.view.datepicker.DateWheelLayout;
import cn.syvefen.android.user.service.IMeService;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.MiniAppIds;
import cn.syvefen.android.view.FlowMaxLineLayout;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.insight.log.core.SLogHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.apng.decode.APNGParser;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarLayoutSpringBehavior;
import com.google.common.base.Strings;
import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.syvefen.ringgift.track.GiftTracker;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import com.walid.rxretrofit.obserable.RxSchedulers;

import app.util2.CollectionUtils2;
import app.util2.DateUtils;
import app.util2.DensityUtils;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import app.user.api.UserApiHelper;

import app.model2.UserInfoChangedEvent;

import app.model3.CameraMessage;
import app.model3.FaceToFaceEvent;
import app.model3.FlagHolder;
import app.model3.StringPairHolder;

import app.permission.request.StoragePermission;

import app.permission.result.PermissionResult;
import app.context.AppConfig2;

import app.config.ConfigCenter;

import app.homeprofile.AnalyticsTracker;
import app.homeprofile.BackgroundImageUpdater;
import app.homeprofile.FeatureFlags;

import hometrack.DisciplineTracker;
import hometrack.LikeRecallHelper;

import selvevik.ReachStrategyDialog;

import square.analytics.SquareEvents;

import common.holder.IntHolder;
import coin.WalletEvent;

import cdn.url.CdnImageUrls;

import com.tencent.mmkv.MMKV;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;

import app.util2.NetworkUtils;

import voicecard.VoiceCardState;

import util.SizeUtils;

import app.chat.group.H5Router;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import account.AccountUpdateEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import utils.ContextUtils;
import app.context.AppHolder;

import web.UrlBuilder;

import app.profile.UserSession;

@Router(path = "/user/MeFragment")
@ClassExposed
@RegisterEventBus
public class MeFragment extends LazyFragment<IPresenter> implements View.OnClickListener, IPageParams, IMeService {

    public static final String TAG = MeFragment.class.getName();
    /**
     * Built from TAG, so it is unique to this class; onH5SharePlatformChooseEvent compares an
     * event's type with it to pick the tracking key.
     */
    public static final String h5PopTypeStar = TAG + "h5_pop_type_star";
    /**
     * Set only by setMine from mineLiveData. openGiftWall and handlePendantGiftBuyEvent return
     * early while it is null, and CameraMessage action 203 copies fresh avatar fields into it.
     */
    private Mine mine;
    /**
     * Set by setUserData each time user info loads. It stays null until the first load, and
     * params(), the album picker extras and the time-bar check read it.
     */
    private User user;

    /**
     * Header controller for the pets entry; onAppBarOffsetChanged feeds it the header alpha, and
     * setUserData feeds it the pet image and red-dot state.
     */
    private MeHeaderController petsGame;
    private TextView signatureView;
    private ImageView signatureIcon;
    private FrameLayout signatureFrame;
    /**
     * Taken from the app bar's CoordinatorLayout params; setAppBarHeight writes the new header
     * height into it through reflection.
     */
    private AppBarLayoutSpringBehavior springBehavior;

    private TextView brandName;
    private ImageView vipMedalView;
    private ImageView activityDecor;
    private ImageView activityLogo;
    private View hotspotLeft, hotspotRight;
    /**
     * Comes from the follow-count metric. It decides whether the recall animation is shown on
     * expand, hidden on collapse, and shifted down in onMedalLoaded.
     */
    boolean hasHistoryDynamic = false;

    private MeAvatarView avatarView;
    private SwitchUserIconView switchUserView;
    /**
     * Recomputed in setUserData as enablePraiseWall && !praiseClose.
     */
    boolean praiseWallEnabled = true;
    private RelativeLayout ssrLayout;
    private TextView ssrText;
    private ImageView bgImage;
    private TextView privacyTagView;
    private RingCoinView coinView;
    private LinearLayout privacyTagLayout;

    /**
     * Trimmed copy of the current signature, or null; it is passed to the edit-signature screen
     * when the signature row is tapped.
     */
    private String signature;
    /**
     * Created once per view setup and reused; each topSceneLiveData emission loads a new scene
     * result into this same dialog.
     */
    private ReachStrategyDialog avatarDialog;

    /**
     * Comes from the bottom scene result and is handed to HeadDetailDialog when the avatar is
     * tapped; it is null until the scenes have loaded.
     */
    private String jumpUrl;
    private TextView ipText;
    private ImageView ipIcon;
    private LinearLayout ipLayout;

    private NetErrorView netErrorView;

    /**
     * Expanded header height in dp, used as the denominator of the alpha ratio in
     * onAppBarOffsetChanged.
     */
    private int expandedHeight = 266;
    private Toolbar toolbar;
    private VIPViewControl vipControl;

    /**
     * Last medal response rendered. onMedalLoaded compares each new response with it through
     * equals and skips rebuilding the VIP medal when they match.
     */
    private HomePageMedalListBean medalBean;

    private AccountViewModel accountViewModel;
    private MeViewModel meViewModel;
    /**
     * Handles the background-change flow: it receives the upload-limit result from the view model,
     * calls back openAlbumPicker when picking may go ahead, and receives the picker's activity
     * result.
     */
    private BackgroundImageUpdater helper;
    private UserPostsFragment postsFragment;
    private UserMeSquareFragment squareFragment;

    /**
     * Counts unread messages for other stored accounts. onDestroyView sets it to null, so handlers
     * check it for null before use.
     */
    private AccountPushHelper unreadCounter;

    /**
     * Makes refreshMeData call loadScenes once per fragment instance; every later refresh skips
     * the scene load.
     */
    private boolean hasInitialized;
    private boolean fromChat = false;
    /**
     * Pixels taken from the signature's maximum width to leave room for the VIP medal.
     * onMedalLoaded resets it to 0 and adds 65dp when a medal is shown.
     */
    private int signatureOffset;
    private FrameLayout creatorCenter;
    private HomePageTimeBarView timeBar;
    private PostFilterLayout filterLayout;

    /**
     * Set true in onResume and false in onPause.
     */
    private boolean resumed = false;
    private AppBarLayout appBarLayout;
    private FlowMaxLineLayout privacyTagFlow;
    private View operationLayout;
    private List<PrivacyTag> privacyTags;
    private List<PrivacyTag> authPrivacyTags;
    /**
     * Only while true does the collapse listener hide and show the VIP container; onPause resets
     * it to false through resetVipControl.
     */
    private boolean needsRefresh = false;
    private LottieAnimationView recallAnimation;
    /**
     * True only in the EXPANDED state; collapsed and any in-between state both count as not
     * expanded.
     */
    private boolean appBarExpanded = true;
    /**
     * Limits the overdue-avatar check to the first onResume of this fragment instance.
     */
    private boolean firstResume = true;
    /**
     * Pendant size in pixels, 1.2 times a 54dp avatar; at density 3, 54dp is 162px and 162 × 1.2 =
     * 194.4, which truncates to 194. It is used for both the width and the height.
     */
    private int avatarSize = (int) (DisplayUtils.dpToPx(54.0F) * 1.2F);
    /**
     * Returning true selects LazyFragment's lazy path, so observer wiring and the first data load
     * live in lazyInitData rather than in view setup.
     */
    @Override
    protected boolean isLazyLoad() {
        return true;
    }
    /**
     * One shared listener for the add-tag button that addPrivacyTagButton creates on each tag
     * measurement.
     */
    private View.OnClickListener decorClickListener = view -> onDecorClick(view);

    /**
     * The from_chat flag is read back in initViewsAndEvents: when true it shows a back button,
     * schedules an early refresh in lazyInitData, and makes handleMeRedPoint ignore account
     * events.
     */
    public static MeFragment newInstance(boolean fromChat) {
        MeFragment meFragment = new MeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_chat", fromChat);
        meFragment.setArguments(bundle);
        return meFragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_frag_me;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used; the screen's data comes from MeViewModel and direct API helpers
        // instead.
        return null;
    }

    @Override
    @SuppressLint("AutoDispose")
    protected void initViewsAndEvents(View root) {
        // Returns before any field is set, so in this case meViewModel, vipControl and the other
        // views stay null for the rest of the fragment's life.
        if (isDetached() || getFragmentManager() == null) {
            return;
        }
        // The view model is scoped to this fragment, and the background updater gets that same
        // instance plus a callback that opens the album picker.
        meViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        helper = new BackgroundImageUpdater(this, meViewModel, () -> openAlbumPicker());

        toolbar = vh.getView(R.id.toolbar);
        ipLayout = vh.getView(R.id.ll_ip);
        FrameLayout.LayoutParams toolbarParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar is drawn under the status bar: its top padding and its height both grow by
        // the status-bar height, so the visible toolbar area keeps its original size. For example,
        // a 56px bar with a 72px status bar becomes 128px tall with 72px of padding.
        toolbar.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
        toolbarParams.height += DisplayUtils.getStatusBarHeight();
        toolbar.setLayoutParams(toolbarParams);

        // Places the IP row directly under the enlarged toolbar. This must run after the toolbar's
        // height has been increased above, or the row would overlap the status-bar area.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ipLayout.getLayoutParams();
        lp.topMargin = toolbarParams.height;
        ipLayout.setLayoutParams(lp);

        // Inside UserHomeActivity the root CoordinatorLayout's padding is cleared.
        if (getContext() instanceof UserHomeActivity) {
            CoordinatorLayout coordinatorLayout = vh.getView(R.id.rootLay);
            coordinatorLayout.setPadding(0, 0, 0, 0);

        }

        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        unreadCounter = new AccountPushHelper();
        bgImage = vh.getView(R.id.me_bg);
        privacyTagView = vh.getView(R.id.privacyTag);
        coinView = vh.getView(R.id.tv_soul_coin_center);
        brandName = vh.getView(R.id.tv_brand_name);
        vipMedalView = vh.getView(R.id.iv_user_vip_medal_middle);
        signatureFrame = vh.getView(R.id.me_sign_frame);
        ssrLayout = vh.getView(R.id.flSsr);
        ssrText = vh.getView(R.id.tvSsr);
        creatorCenter = vh.getView(R.id.flCreatorCenter);

        activityDecor = vh.getView(R.id.activity_decor);
        activityLogo = vh.getView(R.id.activity_logo);
        hotspotLeft = vh.getView(R.id.view_hotspot_left);
        hotspotRight = vh.getView(R.id.view_hotspot_right);

        appBarLayout = vh.getView(R.id.appBarLayout);
        privacyTagLayout = vh.getView(R.id.privacy_tag_layout);
        privacyTagFlow = vh.getView(R.id.fml_privacy_tag);
        operationLayout = vh.getView(R.id.operation_layout);

        avatarView = vh.getView(R.id.me_avatar);
        // These two are found through root rather than vh. initTimeBar reads the toolbar's final
        // height, so it must run after the toolbar sizing above.
        timeBar = root.findViewById(R.id.v_time_bar);
        filterLayout = root.findViewById(R.id.layout_post_filter);
        initTimeBar();
        initPostFilter();
        ipText = vh.getView(R.id.tv_ip);
        ipIcon = vh.getView(R.id.iv_ip);
        switchUserView = vh.getView(R.id.switch_user_view);
        // The controller receives the current user's encrypted id and this fragment.
        petsGame = new MeHeaderController(vh.getView(R.id.ivPetsGame), vh.getView(R.id.rlPetsGame), vh.getView(R.id.petsGameRedPoint), UserSession.getCurrentUserIdEcpt(), this, true);

        // The back listener is set only when arguments exist. Without arguments fromChat stays
        // false, so the back button is hidden anyway.
        if (getArguments() != null) {
            fromChat = getArguments().getBoolean("from_chat", false);
            vh.getView(R.id.titlebar_back_ivbtn).setOnClickListener(v -> onBackClick(v));
        }
        vh.setVisible(R.id.titlebar_back_ivbtn, fromChat);

        vipControl = new VIPViewControl(vh.getView(R.id.fl_super_vip), vh.getView(R.id.fl_super_vip_scene));

        avatarDialog = new ReachStrategyDialog(getContext());

        // Switches header chrome on collapse: collapsed shows the compact top layout and hides the
        // gift, planet and museum icons; any other state restores them. It also keeps
        // appBarExpanded in step.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    // The recall animation follows the header: hidden while collapsed, shown again
                    // on expand, but only when history likes exist.
                    if (recallAnimation != null && hasHistoryDynamic) {
                        recallAnimation.setVisibility(View.GONE);
                    }
                    vh.setVisible(R.id.topLayout, true);
                    vh.setVisible(R.id.gift, false);
                    vh.setVisible(R.id.planet_home_entry, false);
                    vh.setVisible(R.id.ivMuseum, false);
                    vh.setVisible(R.id.ivMuseumDot, false);
                    if (needsRefresh) {
                        vipControl.hideContainer();
                    }
                } else {
                    if (recallAnimation != null && hasHistoryDynamic) {
                        recallAnimation.setVisibility(View.VISIBLE);
                    }
                    vh.setVisible(R.id.topLayout, false);
                    vh.setVisible(R.id.gift, true);
                    vh.setVisible(R.id.planet_home_entry, false);
                    // Museum visibility is not simply forced on. showMuseum stores each icon's
                    // last visibility as an Integer tag, and that value is restored here so hidden
                    // museum icons stay hidden after expanding. If a lookup or cast throws, both
                    // icons are hidden.
                    try {
                        MateImageView ivMuseum = vh.getView(R.id.ivMuseum);
                        View ivMuseumDot = vh.getView(R.id.ivMuseumDot);
                        Object ivMuseumVisibility = ivMuseum.getTag();
                        Object ivMuseumDotVisibility = ivMuseumDot.getTag();
                        if (ivMuseumVisibility instanceof Integer) {
                            ivMuseum.setVisibility((int) ivMuseumVisibility);
                        }
                        if (ivMuseumDotVisibility instanceof Integer) {
                            ivMuseumDot.setVisibility((int) ivMuseumDotVisibility);
                        }
                    } catch (Exception exception) {
                        vh.setVisible(R.id.ivMuseum, false);
                        vh.setVisible(R.id.ivMuseumDot, false);
                    }
                    if (needsRefresh) {
                        vipControl.showContainer();
                    }
                }
                if (state == State.EXPANDED) {
                    appBarExpanded = true;
                } else {
                    appBarExpanded = false;
                }
            }
        });
        // A second listener receives every offset change, not just state changes; it drives the
        // header alpha and the coin view's visibility.
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        // The cast requires the layout to give the app bar an AppBarLayoutSpringBehavior; any
        // other behavior would throw here.
        springBehavior = (AppBarLayoutSpringBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();

        // After the tag flow layout measures, onPrivacyTagsMeasured resizes the app bar and
        // appends the add and more buttons.
        privacyTagFlow.setOnMeasureEnd(this::onPrivacyTagsMeasured);

        vh.setVisible(R.id.titlebar_setting_ivbtn, true);
        vh.setOnClickListener(R.id.titlebar_setting_ivbtn, this);
        vh.setOnClickListener(R.id.iv_share, this);
        vh.setOnClickListener(R.id.me_logo, this);
        vh.setOnClickListener(R.id.rl_planet, this);
        vh.setOnClickListener(R.id.tv_guard, this);
        vh.setOnClickListener(R.id.rl_nielian, this);
        vh.setOnClickListener(R.id.lot_mall, this);
        vh.setOnClickListener(R.id.iv_guide_soul_pop, this);
        vh.setOnClickListener(R.id.fl_mine_audio, this);
        vh.setOnClickListener(R.id.tvSsr, this);
        vh.setOnClickListener(R.id.iv_ip, this);
        vh.setOnClickListener(R.id.tv_ip, this);

        vh.setVisible(R.id.me_time, true);

        // The privacy tag view uses a single-click guard. The background uses a 1000ms throttle,
        // so repeated taps within a second start only one upload-limit check.
        ViewExtKt.setOnSingleClickListener(privacyTagView, MeFragment::openPrivacyTagH5);
        signatureFrame.setOnClickListener(this);
        ViewExtKt.setOnThrottledClickListener(bgImage, 1000L, this::onBackgroundClick);
        // The long-press account dialog on the background is wired only when one of these two app
        // flags is on.
        if (AppConfig2.logEnabled || AppConfig2.cacheEnabled) {
            bgImage.setOnLongClickListener(this::onBackgroundLongClick);
        }
        // Runs after initPostFilter because initPostFragment passes the square fragment's data
        // action to filterLayout's adapter, and both sit over views set up above.
        initPostFragment();
        initGiftView();
        initPlanetEntry();
    }

    /**
     * Creates the square posts fragment for the current user, attaches a scroll listener that
     * drives the floating time bar, and adds the fragment to the post container.
     * commitAllowingStateLoss avoids an exception if the state has already been saved.
     */
    private void initPostFragment() {
        squareFragment = UserMeSquareFragment.Companion.createFragment(1, UserSession.getCurrentUserIdEcpt());
        squareFragment.setPageParams2(this);
        squareFragment.setScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean show = false;
                // The time bar is considered only when the time filter is open, no tag filter is
                // selected (tag id -1), the user has loaded, and the user has more than 10 posts;
                // otherwise show stays false and the bar is hidden.
                if (FollowGuideConfig.INSTANCE.isTimeFilterOpen() && squareFragment.getCurrentTagId() == -1 && user != null && user.postCount > 10) {
                    LinearLayoutManager layoutManager = getLinearLayoutManager(recyclerView);
                    if (layoutManager != null) {
                        int start = layoutManager.findFirstVisibleItemPosition();
                        int end = layoutManager.findLastVisibleItemPosition();

                        for (int i = start; i <= end; i++) {
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
                            if (viewHolder instanceof PostUserViewHolder && ((PostUserViewHolder) viewHolder).getData() != null) {
                                if (viewHolder.itemView.getTop() <= DensityUtils.dpToPx(37.0F) && viewHolder.itemView.getBottom() > DensityUtils.dpToPx(37.0F)) {
                                    timeBar.setCurrentTimeStamp(((Post) ((PostUserViewHolder) viewHolder).getData()).createTime);
                                    show = true;
                                    break;
                                }
                            }
                        }

                        // If no post row straddles the line, the bar still shows once the list has
                        // scrolled past all posts. For example, if the last post is at index 12
                        // and the first visible row is 14, then 12 < 14 and the bar stays visible;
                        // with no posts at all the index is -1 and it hides.
                        if (!show) {
                            int findLastPostPosition = findLastPostPosition();
                            show = findLastPostPosition >= 0 && findLastPostPosition < start;
                        }
                    }
                }

                if (show) {
                    // The exposure is reported only when the bar goes from GONE to visible, not on
                    // every scroll frame.
                    if (timeBar.getVisibility() == View.GONE) {
                        SquareEvents.reportTimeFilterExposure();
                    }
                    timeBar.setVisibility(View.VISIBLE);
                } else {
                    timeBar.setVisibility(View.GONE);
                    // Clears the bar's timestamp to -1 whenever it hides, so a stale month is not
                    // shown on the next reveal.
                    timeBar.setCurrentTimeStamp(-1L);
                }
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_post_constainer, squareFragment);
        transaction.commitAllowingStateLoss();

        // The filter overlay's adapter shares the square fragment's data action, so actions on
        // either list act on the same data.
        filterLayout.getAdapter().setExtraData(squareFragment.getDataAction());
    }

    /**
     * Sets up the month-filter overlay for the current user. Its scroll-to-top callback routes to
     * scrollToTop, which also hides the overlay.
     */
    private void initPostFilter() {
        filterLayout.setPageParams(this);
        filterLayout.setUserIdEcpt(UserSession.getCurrentUserIdEcpt());
        filterLayout.setListener(new PostFilterLayout.PostFilterListener() {
            @Override
            public void onScrollToTopOver() {
                scrollToTop();
            }
        });
        filterLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // In the filter list the time bar follows the first visible post row, rather than
                // the 37dp line used by the main list.
                LinearLayoutManager layoutManager = getLinearLayoutManager(filterLayout.getRecyclerView());
                if (layoutManager != null) {
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(firstPosition);
                    if (viewHolder instanceof PostUserViewHolder && ((PostUserViewHolder) viewHolder).getData() != null) {
                        timeBar.setCurrentTimeStamp(((Post) ((PostUserViewHolder) viewHolder).getData()).createTime);
                    }
                }
            }
        });
    }

    /**
     * Places the bar just below the toolbar, but only when the toolbar already has a positive
     * height; otherwise the margin set in the layout file stays.
     */
    private void initTimeBar() {
        if (timeBar.getLayoutParams() != null && timeBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams && toolbar != null && toolbar.getLayoutParams() != null && toolbar.getLayoutParams().height > 0) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) timeBar.getLayoutParams();
            marginLayoutParams.topMargin = toolbar.getLayoutParams().height;
            timeBar.setLayoutParams(marginLayoutParams);
        }
        timeBar.setListener(new HomePageTimeBarView.TimeBarListener() {
            @Override
            public void onTimeClick(int year, int month) {
                // A tap on the month opens the picker preset to the bar's current year and month
                // and reports the click.
                showDatePicker(year, month);
                SquareEvents.reportTimeFilterClick();
            }

            @Override
            public void onTopClick() {
                scrollToTop();
            }
        });
    }

    /**
     * The gift entry is made visible at setup; afterwards the collapse listener toggles it.
     */
    private void initGiftView() {
        View gift = vh.getView(R.id.gift);
        gift.setVisibility(View.VISIBLE);
        ViewExtKt.setOnSingleClickListener(gift, this::onGiftClick);
    }

    private void initPlanetEntry() {
        // The planet entry is shown and wired only when the feature flag is on.
        if (FeatureFlags.isPlanetEntryEnabled()) {
            vh.setVisible(R.id.planet_home_entry, true);
            vh.setOnClickListener(R.id.planet_home_entry, this::onPlanetClick);
        } else {
            vh.setVisible(R.id.planet_home_entry, false);
        }
    }

    @Nullable
    private LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        return null;
    }

    /**
     * Returns the adapter index of the last Post item, or -1 when the fragment or its data is
     * missing or no Post exists. For data [header, Post, Post, footer] it returns 2. The whole
     * list is scanned on each call.
     */
    private int findLastPostPosition() {
        int position = -1;
        if (squareFragment == null || CollectionUtils2.isEmpty(squareFragment.getAdapter().getData())) {
            return position;
        }
        for (int i = 0; i < squareFragment.getAdapter().getData().size(); i++) {
            if (squareFragment.getAdapter().getData().get(i) instanceof Post) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Opens the month picker, limited to the span from the earliest post time to now. Confirming
     * shows the filter overlay and loads that month's posts; a null picker passes 0 and 0. Cancel
     * does nothing. With no fragment manager the call does nothing.
     */
    private void showDatePicker(int selectedYear, int selectedMonth) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            HomePagePickDateDialog dialog = new HomePagePickDateDialog();
            dialog.setCallback(new HomePagePickDateDialog.PickDateCallback() {
                @Override
                public void onConfirm(@Nullable DateWheelLayout datePickerLayout) {
                    filterLayout.setVisibility(View.VISIBLE);
                    filterLayout.loadPostsFromMonth(datePickerLayout == null ? 0 : datePickerLayout.getSelectedYear(), datePickerLayout == null ? 0 : datePickerLayout.getSelectedMonth());
                }

                @Override
                public void onCancel(@Nullable DateWheelLayout datePickerLayout) {

                }
            });
            dialog.setDateRange(squareFragment.getEarliestPostTimeValue(), System.currentTimeMillis(), selectedYear, selectedMonth);
            dialog.show(fragmentManager, "");
        }
    }

    /**
     * Opens one of two single-photo pickers for the background image, chosen by a remote flag that
     * defaults to true. Both use request code 1101, and onActivityResult forwards the result to
     * helper. Both pass the current user, which may still be null.
     */
    private void openAlbumPicker() {
        Context context = getContext();
        if (ContextUtils.INSTANCE.isInvalid(context)) {
            return;
        }
        if (SConfiger.getBoolean("useCommonAlbum_home", true)) {
            AlbumConfig albumConfig = new AlbumConfig();
            albumConfig.setAlbumMode(1);
            albumConfig.setMaxSelectNum(1);
            albumConfig.setShowCamera(false);
            albumConfig.setShowTopConfirmButton(true);
            albumConfig.setSelectionMode(2);
            albumConfig.setPhotoCropRatio(2);
            Intent intent = new Intent(context, UserBgPhotoPickerActivity.class);
            intent.putExtra("key_photo_source", 7);
            intent.putExtra("album_config", albumConfig);
            intent.putExtra("KEY_USER", user);
            intent.putExtra("source", "UserHome");
            startActivityForResult(intent, 1101);
        } else {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            intent.putExtra("selectedPhoto", new ArrayList<>());
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 1);
            intent.putExtra("max_num", 1);
            intent.putExtra("is_only_crop", true);
            intent.putExtra("source", "UserHome");
            intent.putExtra("KEY_USER", user);
            startActivityForResult(intent, 1101);
        }
    }

    /**
     * Applies a coin balance posted on the bus; a null event is ignored.
     */
    @Subscribe
    public void handleEvent(IntHolder dot) {
        if (dot == null) {
            return;
        }
        setBalance(dot.value);
    }

    @Subscribe
    public void handleFaceToFaceEvent(FaceToFaceEvent event) {
    }

    /**
     * Any MeRefreshEvent triggers a full refresh of profile data and posts.
     */
    @Subscribe
    public void handRefresh(MeRefreshEvent event) {
        if (event == null) {
            return;
        }
        refreshAll();
    }

    /**
     * Routes camera and profile messages by action code: 202 updates the signature text, 101
     * refreshes everything, 102 refreshes unless it is labelled as this fragment's own delete, 203
     * reloads the avatar from the session user, and 205 refreshes after one second.
     */
    @Subscribe
    public void handleEvent(CameraMessage message) {
        if (message == null) {
            return;
        }
        switch (message.action) {
            case 202:
                updateSign(message.str);
                break;

            case 101:
                refreshAll();
                break;

            case 102: {
                // A delete labelled mefragment_delete is skipped, so that delete does not trigger
                // a second refresh here.
                if (!TextUtils.isEmpty(message.label) && "mefragment_delete".equals(message.label)) {
                    return;
                }
                refreshAll();
            }
            break;

            case 203: {
                // The avatar fields are copied into the local mine only when both the local and
                // the session copies exist; otherwise nothing changes, including the app bar.
                Mine mineNew = UserSession.getCurrentUser();
                if (mine != null && mineNew != null) {
                    mine.avatarName = mineNew.avatarName;
                    mine.oriAvatarName = mineNew.oriAvatarName;
                    mine.avatarBgColor = mineNew.avatarBgColor;
                    HeadHelper.loadAvatar(mine.avatarName, mine.avatarBgColor, (RingAvatarView) vh.getView(R.id.me_avatar));
                    // Resets the spring behavior's offset to 0 after the avatar reloads. Any cast
                    // or lookup failure is swallowed, so the avatar update still stands.
                    try {
                        AppBarLayout appbar = appBarLayout;
                        ((AppBarLayoutSpringBehavior) ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior()).setTopAndBottomOffset(0);
                    } catch (Exception e) {

                    }
                }
            }
            break;

            case 205: {
                // Waits one second before refreshing.
                rootView.postDelayed(() -> refreshAll(), 1000L);
            }
            break;

        }
    }

    /**
     * Refreshes the VIP views when user info changes, but only once the view holder exists.
     */
    @Subscribe
    public void handleEventRefreshSuperStar(UserInfoChangedEvent count) {
        if (count == null) {
            return;
        }
        if (vh == null) {
            return;
        }
        vipControl.refresh();
    }

    /**
     * A follow-state change re-binds every row of the post list so follow buttons redraw.
     */
    @Subscribe
    public void handleGetFollowStateEvent(FlagHolder event) {
        UserMeSquareFragment meSquareFragment = squareFragment;
        if (meSquareFragment != null) {
            meSquareFragment.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Maps the share platform code to a channel name for tracking. Codes 1 to 5 map as listed; any
     * other code leaves the channel empty. The event key is empty unless the event type equals
     * h5PopTypeStar.
     */
    @Subscribe
    public void onH5SharePlatformChooseEvent(H5ShareEvent event) {
        String shareChannel = "";
        switch (event.getPlatform()) {
            case 5:
                shareChannel = "QQ";
                break;
            case 4:
                shareChannel = "Wechat";
                break;
            case 3:
                shareChannel = "Weibo";
                break;
            case 1:
                shareChannel = "QZone";
                break;
            case 2:
                shareChannel = "Moments";
                break;
        }
        PlatformTrackRecorder.recordEventWithPairs(
                "clk",
                TextUtils.equals(h5PopTypeStar, event.getType()) ? "SoulQuizHome_ShareMatchItem" : "",
                "channel", shareChannel);
    }

    /**
     * Handled on the main thread because it changes views. It does nothing when opened from chat,
     * or when the experiment value is not 'a', or before the counter and switch view exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMeRedPoint(AccountUpdateEvent event) {
        if (event == null) {
            return;
        }
        if (fromChat) {
            return;
        }
        // The experiment variant is read as a single character for this key, and only the 'a'
        // variant shows the account switcher badge.
        char result = TypedValueReader.getValue("2056", char.class);
        boolean isA = result == 'a';
        if (isA && unreadCounter != null && switchUserView != null) {
            if ("EVENT_ACCOUNT_UNREAD_MSG".equals(event.type)) {
                // An unread-message event updates the switcher badge from the counter.
                switchUserView.setMessageCount(unreadCounter.getUnreadCount());
            }
            if ("EVENT_ACCOUNT_UPDATE".equals(event.type)) {
                // An account update hides the switcher when at most one account is stored. With
                // two or more it shows the switcher and logs its exposure once, at the moment it
                // turns visible.
                long size = AccountDb.getAccountCount();
                if (size <= 1) {
                    if (switchUserView.getVisibility() == View.VISIBLE) {
                        switchUserView.setVisibility(View.GONE);
                    }
                } else {
                    if (switchUserView.getVisibility() != View.VISIBLE) {
                        switchUserView.setVisibility(View.VISIBLE);
                        if (switchUserView.getVisibility() == View.VISIBLE)
                            AnalyticsTracker.trackHomeSwitchExp(unreadCounter.getUnreadCount() > 0 ? "1" : "0", this);
                    }
                }
            }
        }
    }

    @Subscribe
    public void handleEvent(WalletEvent event) {
    }

    /**
     * Reloads the avatar pendant after a pendant purchase, but only when the event's first value
     * is the current user's encrypted id and the second, the pendant URL, is not empty; it is
     * drawn at avatarSize.
     */
    @Subscribe
    public void handlePendantGiftBuyEvent(StringPairHolder event) {
        if (vh == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (mine == null || !event.first.equals(mine.userIdEcpt) || StringUtils.isEmpty(event.second)) {
            return;
        }
        HeadHelper.loadPendantSized(event.second, avatarView, avatarSize, avatarSize);
    }

    /**
     * Registers the view-model observers with this fragment as lifecycle owner and then starts the
     * first load. The observers come first so the first emissions of loadInitData are not missed.
     * Like view setup, it returns early when detached.
     */
    @Override
    protected void lazyInitData() {
        if (isDetached() || getFragmentManager() == null) {
            return;
        }

        meViewModel.meetingBannerLiveData.observe(this, this::showMeetingBanner);
        meViewModel.followCountLiveData.observe(this, this::onFollowCountChanged);
        meViewModel.mineLiveData.observe(this, this::setMine);
        meViewModel.userInfoLiveData.observe(this, this::onUserPairLoaded);
        meViewModel.coinLiveData.observe(this, this::setBalance);
        meViewModel.topSceneLiveData.observe(this, this::showMakeAvatarPopup);
        meViewModel.measureResultLiveData.observe(this, this::showComeFrom);
        meViewModel.bgImageLimitLiveData.observe(this, helper::onBgImageLimit);
        meViewModel.bottomSceneLiveData.observe(this, this::onSceneResult);
        meViewModel.loadErrorLiveData.observe(this, this::onNetStatus);

        if (fromChat) {
            // When opened from chat, a full refresh is also scheduled 100ms later.
            rootView.postDelayed(() -> refreshAll(), 100L);
        }
        switchUserView.setOnClickListener(this::showAccountDialog);

        bindViewModel();
        meViewModel.loadInitData();
    }

    /**
     * Converts the meeting banner into a pop-info object and hands it to the square fragment; a
     * null banner is ignored.
     */
    private void showMeetingBanner(MeetingBannerBean meetingBanner) {
        if (meetingBanner == null) {
            return;
        }
        MeetPopInfo meetPopInfo = MeetingBannerMapperKt.toBannerInfo(meetingBanner);
        if (squareFragment != null) {
            squareFragment.bindMeetPopInfo(meetPopInfo);
        }

    }

    private void showComeFrom(MeasureResult2 result) {
        // Formatting with %s turns a null comeFromNew into the text "null".
        vh.setText(R.id.tv_from, String.format("%s", result.comeFromNew));
    }

    private void onSceneResult(SceneResult sceneResult) {
        // Keeps the scene's jump URL for the avatar detail dialog.
        jumpUrl = sceneResult.getJumpUrl();
    }

    private void onNetStatus(Integer state) {
        // A state of 0 adds the network error overlay; other values leave the screen unchanged.
        if (state == 0) {
            showNetErrorView();
        }
    }

    /**
     * Reads the unread state before clearing it, so the click tracking reports what the user saw.
     * It then posts an unread event with hasUnread false so that subscribers, handleMeRedPoint
     * among them, clear their badges.
     */
    private void showAccountDialog(View view) {
        boolean hadUnread = unreadCounter.getUnreadCount() > 0;
        unreadCounter.clearUnread();
        UserAccountDialogFragment fragment = UserAccountDialogFragment.Companion.newInstance();
        fragment.show(getChildFragmentManager(), "UserAccountDialogFragment");
        AccountUpdateEvent event = new AccountUpdateEvent("EVENT_ACCOUNT_UNREAD_MSG");
        event.hasUnread = false;
        EventBus.getDefault().post(event);
        AnalyticsTracker.trackHomeSwitchClick(hadUnread ? "1" : "0", this);
        AnalyticsTracker.trackSwitchPopupExp("1", this);
    }

    /**
     * 弹出换头像提醒弹窗
     */
    private void showMakeAvatarPopup(SceneResult result) {
        if (getActivity() == null) {
            return;
        }
        avatarDialog.setSceneResult(result);
        // The owner activity is set again on each show, because the same dialog instance is reused
        // for every scene result.
        avatarDialog.setOwnerActivity(getActivity());
        avatarDialog.show();
        avatarDialog.setCanceledOnTouchOutside(false);
        PlatformTrackRecorder.recordEventWithPairs("exp", "HomePage_MakeAvatarPopup");
    }

    @Override
    public String id() {
        // Page id sent with this screen's analytics events.
        return "HomePage_Main";
    }

    private void bindViewModel() {
    }

    /**
     * tUid falls back to the session's encrypted id before the user loads. Member is 1 for the fly
     * package, else 2 for super VIP, else 0, so the fly package wins when both apply.
     */
    @Override
    public Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", user != null ? user.userIdEcpt : UserSession.getCurrentUserIdEcpt());
        map.put("Member", (UserSession.hasFlyPackage() ? 1 : (UserSession.isSuperVip() ? 2 : 0)));
        return map;
    }

    /**
     * Reports page start only when the hosting activity has a Router annotation whose path is
     * contained in "/common/homepage". The check is a substring match, so the full path matches
     * and so does a shorter prefix such as "/common".
     */
    private void trackPageStart() {
        if (activity == null) {
            return;
        }
        Router otherRouter = activity.getClass().getAnnotation(Router.class);
        if (otherRouter != null && "/common/homepage".contains(otherRouter.path())) {
            RingAnalyticsV2.getInstance().onPageStart(this);
        }
    }

    /**
     * The child fragments' onDestroyView is called directly and their references dropped before
     * the base class tears the view down. unreadCounter is nulled as well, so handlers that check
     * it stop using it.
     */
    @Override
    public void onDestroyView() {
        if (unreadCounter != null) {
            unreadCounter = null;
        }
        if (postsFragment != null) {
            postsFragment.onDestroyView();
            postsFragment = null;
        }
        if (squareFragment != null) {
            squareFragment.onDestroyView();
            squareFragment = null;
        }
        super.onDestroyView();
    }

    /**
     * Stops the VIP lottie, clears needsRefresh so the collapse listener no longer toggles the VIP
     * container, and resets the page-start skip flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        resetVipControl();
        UrlBuilder.skipPageStart = false;
        if (postsFragment != null) {
            postsFragment.setUserVisibleHint(false);
        }

    }

    /**
     * A reselected Me tab scrolls to the top only while resumed and once the post list exists.
     */
    @Override
    public void onMeTabClicked(boolean needReportExp) {
        if (vh == null || !isResumed())
            return;
        if (squareFragment == null || squareFragment.getCurrentRecyclerView() == null) {
            return;
        }
        scrollToTop();
    }

    /**
     * Scrolls the post list to the first row, expands the app bar with animation, and hides the
     * month-filter overlay.
     */
    private void scrollToTop() {
        if (squareFragment != null && squareFragment.getCurrentRecyclerView() != null) {
            squareFragment.getCurrentRecyclerView().scrollToPosition(0);
        }
        appBarLayout.setExpanded(true, true);
        filterLayout.setVisibility(View.GONE);
    }

    public void onRefresh() {
    }

    /**
     * On each resume this refreshes profile data, updates the settings red dot, counts visits, and
     * shows one-time dialogs. The skipPageStart flag suppresses page-start tracking for one resume
     * and is then reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        refreshPets();
        if (switchUserView != null && switchUserView.getVisibility() == View.VISIBLE && unreadCounter != null)
            AnalyticsTracker.trackHomeSwitchExp(unreadCounter.getUnreadCount() > 0 ? "1" : "0", this);
        if (!UrlBuilder.skipPageStart)
            trackPageStart();
        if (postsFragment != null && postsFragment.isRefreshPending()) {
            postsFragment.loadPosts(true);
        }
        UrlBuilder.skipPageStart = false;
        if (postsFragment != null) {
            postsFragment.setUserVisibleHint(true);
        }
        VipRightHelper.refreshRight();
        if (vh != null) {
            // The settings red dot shows whenever MMKV holds a key for the current user, whatever
            // the key's value.
            boolean hasSettingsRedPoint = MMKV.defaultMMKV().containsKey("setting_red" + UserSession.getCurrentUserIdEcpt());
            vh.setVisible(R.id.redPot, hasSettingsRedPoint);
        }
        // 统计进入个人主页的次数（当天与累计）
        int todayCount = SharedPrefs.getInt("sp_enter_user_home" + DateUtils.formatDateMillis(System.currentTimeMillis()));
        // The daily counter's key ends with the formatted current date, so a new key is used each
        // day; a stored 2 for today becomes 3. The total counter is keyed by a string resource id
        // instead.
        int totalCount = SharedPrefs.getIntById(R.string.c_usr_sp_enter_user_home);
        SharedPrefs.putInt("sp_enter_user_home" + DateUtils.formatDateMillis(System.currentTimeMillis()), todayCount + 1);
        SharedPrefs.putIntById(R.string.c_usr_sp_enter_user_home, totalCount + 1);
        // Passing false makes loadUserInfo request non-cached data.
        if (vh != null) {
            refreshMeData(false);
        }
        if (firstResume) {
            loadOverdueAvatar();
            firstResume = false;
        }
        // The old-user avatar recommendation is shown and its exposure tracked whenever
        // HeadRecommendDialog.shouldShow allows it.
        if (HeadRecommendDialog.shouldShow(getContext())) {
            HeadRecommendDialog.newInstance().show(getFragmentManager(), "");
            RingAnalyticsV2.getInstance().onEvent("exp", "POPMain_OldUserChangeHead", id(), params(), new HashMap<>());
        }
    }

    /**
     * Requests overdue-avatar info and, if any arrives while the activity is present, queues a
     * window for it in the global window queue rather than showing it immediately.
     */
    private void loadOverdueAvatar() {
        UserApiHelper.fetchAvatarOverdueInfo(new SimpleHttpCallback<OverdueAvatarInfo>() {

            @Override
            public void onNext(OverdueAvatarInfo overdueAvatarInfo) {
                if (overdueAvatarInfo != null && getActivity() != null) {
                    WindowQueue.addWindow(new AvatarOverdueWindowTask(getActivity().getSupportFragmentManager(), overdueAvatarInfo));
                }
            }
        });
    }

    /**
     * Dispatches the header taps by view id to their screens, dialogs or mini programs; an id not
     * listed here is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_share) {
            SoulRouter.instance().route("/user/MyQRCodeActivity").withString("source", "1").navigate();
        } else if (id == R.id.iv_guide_soul_pop) {
            // The guide pop is dismissed for good by saving its flag before hiding it.
            SharedPrefs.putBooleanById(R.string.sp_soul_guide, true);
            vh.setVisible(R.id.iv_guide_soul_pop, false);
        } else if (id == R.id.lot_mall) {
            //我的装扮
            PlatformTrackRecorder.recordEventWithPairs("clk", "HomePage_AvatarEdit");
            // Blocked users get the click tracked but no navigation.
            if (UserSession.isActivityBlocked(getActivity())) {
                return;
            }
            // The market URL carries gender=1 for female users and 0 otherwise.
            String url = Const.appBaseUrl + "avatar/#/market?disableShare=true&gender=" + (UserSession.getCurrentUser().gender == Gender.FEMALE ? "1" : "0");
            SoulRouter.instance().build("/web/web").withString("url", UrlBuilder.build(url, null)).navigate();


        } else if (id == R.id.rl_nielian) {
            HomePageTracker.trackMyAvatarSetup();
            if (UserSession.isActivityBlocked(getActivity())) {
                return;
            }
            openAvatarMaker(null);
        } else if (id == R.id.rl_planet) {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showText(getString(R.string.c_pt_netconnect_fail_retry));
                return;
            }
            // Variant 'b' of this experiment loads the mini app with the current night-mode flag;
            // any other variant only records the click.
            char result = TypedValueReader.getValue("1180", char.class);
            boolean isB = result == 'b';
            if (isB){
                SMPManager.getInstance().loadMiniApp(UserSession.getCurrentUserId(), EnvConfigSelector.INSTANCE.selectByEnv(MiniConfig.MINI_SOUL_TEST), SharedPrefs.getBoolean("sp_night_mode"), null);
            }else {
                PlatformTrackRecorder.recordEventWithPairs("clk", "HomePage_PlantAccess");
            }
        } else if (id == R.id.me_logo) {
            // The detail dialog gets the current user and the scene jump URL, either of which may
            // still be null.
            HeadDetailDialog detailDialog = new HeadDetailDialog();
            detailDialog.setUser(user);
            detailDialog.setJumpUrl(jumpUrl);
            detailDialog.show(getChildFragmentManager(), "");
            PlatformTrackRecorder.recordEventWithPairs("clk", "HomePage_Avatar");
        } else if (id == R.id.titlebar_setting_ivbtn) {
            SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build("https://app.example/star-settings/#/", null)).navigate();
        } else if (id == R.id.me_sign_frame) {
            if (!UserSession.isActivityBlocked(getActivity())) {
                AnalyticsTracker.trackNickNameUpdate(this, false);
                SoulRouter.instance().build("/setting/ModifySignActivity").withString("signature", signature).navigate();
            }
        } else if (id == R.id.iv_ip || id == R.id.tv_ip) {
            // Shows the IP location notice; the message comes from ConfigCenter with a built-in
            // fallback text, and the button only dismisses the dialog.
            DialogConfigBuilder builder = new DialogConfigBuilder();
            RingDialogFragment dialog = RingDialogFragment.newInstance(builder);
            builder.addTitle("IP属地说明");
            builder.setElementMargins(24, 0);
            builder.addMessage(ConfigCenter.INSTANCE.getString("text_user_ip_introduce",
                    "为维护网络安全、保障良好生态和社区的真实性，根据网络运营商数据，展示用户IP属地信息。"));
            builder.setElementMargins(12, 24);
            builder.addPrimaryButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            builder.setElementMargins(0, 24);
            dialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Updates the coin view and its accessibility description with the same count.
     */
    public void setBalance(int coins) {
        coinView.updateBalance(coins);
        coinView.setContentDescription("Orbit币 " + coins);
    }

    /**
     * Adds a new full-size error overlay as the last child of the root; its reload button removes
     * the last child again and refreshes, and its right text opens the help mini program.
     */
    public void showNetErrorView() {
        netErrorView = new NetErrorView(getContext());
        netErrorView.setOnReloadListener(this::reloadFromNetError);
        netErrorView.showRightText();
        netErrorView.setOnRightClickListener(MeFragment::openMiniProgram);
        CoordinatorLayout.LayoutParams clp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) rootView).addView(netErrorView, clp);
    }

    /**
     * Removes whatever is now the root's last child, which is the overlay as long as nothing was
     * added after it.
     */
    private void reloadFromNetError() {
        View view = rootView;
        ((ViewGroup) view).removeViewAt(((ViewGroup) view).getChildCount() - 1);
        refreshAll();
    }

    private static void openMiniProgram(View v) {
        HashMap<String, String> miniParams = new HashMap<>();
        SMPManager.getInstance().loadMiniProgram(UserSession.getCurrentUserId(), MiniAppIds.getHelpAppId(), null, miniParams);
    }

    /**
     * Requests storage permission and, once granted, opens the avatar-maker mini program with sex
     * 0 for female and 1 otherwise, sets avatar source 2 on the web service, and stores per-user
     * flags. Nothing happens without an activity.
     */
    public void openAvatarMaker(String source) {
        if (getActivity() == null) {
            return;
        }
        Permissions.requestPermissions(getActivity(), new StoragePermission() {
            @Override
            public void onGranted(@NotNull PermissionResult result) {
                SharedPrefs.putBooleanById(R.string.sp_setting_custom_avatar_red_pot, true);
                Map<String, String> miniParams = new HashMap<>();
                miniParams.put("sex", UserSession.getCurrentUser().gender == Gender.FEMALE ? "0" : "1");
                miniParams.put("viewport", "cover");
                SMPManager.getInstance().loadMiniProgram(UserSession.getCurrentUserId(), MiniAppIds.getAvatarAppId(), null, miniParams);
                SoulRouter.instance().service(IWebService.class).setAvatarSource(2);
                SharedPrefs.putBoolean(UserSession.getCurrentUserIdEcpt() + DbNames.faceDbName, true);
            }
        });
    }

    /**
     * Fans freshly loaded user data out to the header: session privacy tags, VIP, activity entry,
     * brand name, background, pendant, counts, avatar, location and SSR state. It ends by starting
     * the medal, voice and museum updates. The onlyCache flag is not read here.
     */
    public void setUserData(User newData, boolean onlyCache) {
        this.user = newData;
        // The auth tags are marked isAuth before they are stored in the session, so they can be
        // told apart from ordinary tags. An empty auth list leaves the session's previous auth
        // tags in place.
        UserSession.getCurrentUser().privacyTagModelList = newData.privacyTagRelationModels;
        if (!CollectionUtils2.isEmpty(newData.authPrivacyTagRelationModels)) {
            for (PrivacyTag authTag : newData.authPrivacyTagRelationModels) {
                authTag.isAuth = true;
            }
            UserSession.getCurrentUser().authPrivacyTagRelationModels = newData.authPrivacyTagRelationModels;
        }
        vipControl.refresh();

        updateActivityEntry(newData);

        // Brand accounts hide the privacy tag rows and show the brand name only when it is
        // non-empty; the brand exposure is tracked on every load.
        if (newData.brandUser) {
            privacyTagLayout.setVisibility(View.GONE);
            privacyTagFlow.setVisibility(View.GONE);
            if (TextUtils.isEmpty(newData.brandShowName)) {
                brandName.setVisibility(View.GONE);
            } else {
                brandName.setVisibility(View.VISIBLE);
                brandName.setText(newData.brandShowName);
            }
            RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_BrandExpo", id(), params(), null);
        } else {
            brandName.setVisibility(View.GONE);
        }
        // A custom background is loaded at screen width and marks the change-background guide as
        // seen; without one the default header drawable is used.
        if (!StringUtils.isEmpty(newData.userBackgroundUrlNew)) {
            SharedPrefs.putBooleanById(R.string.sp_change_bg_guide, true);
            Glide.with(this).asDrawable().load(CdnImageUrls.getFormatUrlByWidth(newData.userBackgroundUrlNew, DisplayUtils.getScreenWidth())).into(bgImage);
        } else {
            Glide.with(this).load(R.drawable.c_usr_bg_user_home_head).into(bgImage);
        }

        petsGame.trackEvent(newData.petImgUrlNew, !TextUtils.isEmpty(newData.petRedMindNew), "1");

        if (postsFragment != null) {
            postsFragment.setUser(user);
        }
        if (squareFragment != null) {
            squareFragment.bindUser(user, 0);
        }


        // A pendant is loaded only when a URL is present; an empty URL leaves whatever pendant is
        // already drawn.
        if (!StringUtils.isEmpty(newData.commodityUrl)) {
            HeadHelper.loadPendantSized(newData.commodityUrl, avatarView, avatarSize, avatarSize);
        }

        vh.setVisible(R.id.me_time, true);
        // Shows the registration day count and the post count, the latter formatted through
        // MathUtils.formatCount.
        vh.setText(R.id.me_time, newData.registerDay + getString(R.string.day_me) + ", " + MathUtils.formatCount(newData.postCount) + getString(R.string.count_moment));

        updateAvatar(newData);
        updateLocation(newData);


        boolean isTeenager = user.isTeenager;
        praiseWallEnabled = newData.enablePraiseWall && !newData.praiseClose;

        // ssrType starts at 2. A model whose type is 2 hides the SSR label and keeps 2. Otherwise
        // the creator center is hidden, and an SSR user gets a field label and the model's type,
        // while anyone else gets 0. For example, a model of type 1 with isSsr true yields 1, and
        // the delayed updateSsrVisibility then shows the SSR label.
        int ssrType = 2;
        if (newData.ssrModel != null && newData.ssrModel.getSsrType() == 2) {
            ssrLayout.setVisibility(View.GONE);
        } else {
            creatorCenter.setVisibility(View.GONE);
            if (newData.ssrModel != null && newData.isSsr()) {
                ssrText.setText(String.format("%s达人", newData.getSsrCertificationFieldName()));
                ssrText.setPadding(DpUtils.dp2px(0.0F), 0, 0, 0);
                ssrText.setCompoundDrawables(null, null, null, null);
                ssrType = newData.ssrModel.getSsrType();
            } else {
                ssrLayout.setVisibility(View.GONE);
                ssrType = 0;
            }
        }

        // The chosen type is passed to the medal request, which applies SSR visibility one second
        // after the medals arrive.
        loadSsrInfo(ssrType);

        updateVoice();

        loadMuseum();

    }

    /**
     * Flags the voice card as present only when the user has voice card info with a non-empty URL.
     */
    private void updateVoice() {
        VoiceCardState.update(user.voiceCardInfo != null && !Strings.isNullOrEmpty(user.voiceCardInfo.voiceUrl));
    }

    /**
     * Fetches the museum entry off the main thread, delivers it on the main thread, and disposes
     * with the fragment lifecycle. Errors are swallowed, so the icons keep their last state.
     */
    private void loadMuseum() {
        UserApiHelper.fetchDigitalMuseum(UserSession.getCurrentUserIdEcpt()).map(HttpResult::getData).compose(RxSchedulers.observableToMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(this::showMuseum, MeFragment::ignoreMuseumError);
    }

    /**
     * Shows the activity entry as a decoration with two tap hotspots when the user has joined, as
     * a logo when not, and hides all four views when the activity is closed. A view's tag holds
     * the URL of the animation it plays, so a running animation for the same URL is not reloaded.
     */
    private void updateActivityEntry(User newData) {
        if (!newData.activityOpen) {
            activityDecor.setVisibility(View.GONE);
            activityLogo.setVisibility(View.GONE);
            hotspotLeft.setVisibility(View.GONE);
            hotspotRight.setVisibility(View.GONE);
            return;
        }
        // The base click opens the activity's jump URL if one is set; the joined and not-joined
        // wrappers add a tracking event with decorated set to 1 or 0.
        View.OnClickListener onActivityClick = view -> onActivityClick(newData, view);
        if (newData.activityJoin) {
            activityDecor.setVisibility(View.VISIBLE);
            hotspotLeft.setVisibility(View.VISIBLE);
            hotspotRight.setVisibility(View.VISIBLE);
            activityLogo.setVisibility(View.GONE);
            View.OnClickListener onJoinActivityClick = view -> onJoinActivityClick(onActivityClick, view);
            hotspotLeft.setOnClickListener(onJoinActivityClick);
            hotspotRight.setOnClickListener(onJoinActivityClick);
            Drawable decorDrawable = activityDecor.getDrawable();
            if (newData.activityImgUrl.equals(activityDecor.getTag()) && (decorDrawable instanceof APNGDrawable) && (((APNGDrawable) decorDrawable).isRunning())) {
                return;
            }
            Glide.with(activityDecor).asFile().load(newData.activityImgUrl).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    String path = resource.getPath();
                    // Only APNG files are applied; any other file type leaves the current drawable
                    // and tag unchanged.
                    if (APNGParser.isAPNG(path)) {
                        activityDecor.setImageDrawable(APNGDrawable.fromFile(resource.getAbsolutePath()));
                        activityDecor.setTag(newData.activityImgUrl);
                    }
                }
            });
        } else {
            activityDecor.setVisibility(View.GONE);
            activityLogo.setVisibility(View.VISIBLE);
            hotspotLeft.setVisibility(View.GONE);
            hotspotRight.setVisibility(View.GONE);
            View.OnClickListener onNotJoinActivityClick = view -> onNotJoinActivityClick(onActivityClick, view);
            activityLogo.setOnClickListener(onNotJoinActivityClick);
            Drawable decorDrawable = activityLogo.getDrawable();
            if (newData.activityImgUrl.equals(activityLogo.getTag()) && (decorDrawable instanceof APNGDrawable) && (((APNGDrawable) decorDrawable).isRunning())) {
                return;
            }

            Glide.with(activityLogo).asFile().load(newData.activityImgUrl).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    String path = resource.getPath();
                    if (APNGParser.isAPNG(path)) {
                        activityLogo.setImageDrawable(APNGDrawable.fromFile(resource.getAbsolutePath()));
                        activityLogo.setTag(newData.activityImgUrl);
                    }
                }
            });
        }
    }

    /**
     * Shows the museum icon only when the response asks for it and carries info. The red dot
     * appears when promotion is on and its update time is later than the last-seen time stored per
     * user; a stored 400 and an update time of 500 show the dot. Final visibilities are saved as
     * tags for the collapse listener to restore.
     */
    private void showMuseum(MuseumMo museumMo) throws Exception {
        MateImageView ivMuseum = vh.getView(R.id.ivMuseum);
        View ivMuseumDot = vh.getView(R.id.ivMuseumDot);
        if (museumMo == null) {
            ivMuseum.setVisibility(View.GONE);
            ivMuseumDot.setVisibility(View.GONE);
            return;
        }
        if (museumMo.getShowMuseum()) {
            MuseumInfo museumInfo = museumMo.getMuseumInfo();
            if (museumInfo != null) {
                ivMuseum.loadUrl(museumInfo.getIconUrl());
                ivMuseum.setVisibility(View.VISIBLE);
                boolean promoteFlag = museumInfo.getPromoteFlag();
                long promoteUpdateTime = museumInfo.getPromoteUpdateTime();
                if (promoteFlag && promoteUpdateTime > SKV.single().getLong("key_museum_red_dot_time_" + UserSession.getCurrentUserIdEcpt(), 0L)) {
                    ivMuseumDot.setVisibility(View.VISIBLE);
                    AnalyticsTracker.trackGalleryEntranceNotice();
                } else {
                    ivMuseumDot.setVisibility(View.GONE);
                }
                ivMuseum.setOnClickListener(v -> onMuseumClick(museumInfo, ivMuseumDot, v));
            } else {
                ivMuseum.setVisibility(View.GONE);
                ivMuseumDot.setVisibility(View.GONE);
            }
        } else {
            ivMuseum.setVisibility(View.GONE);
            ivMuseumDot.setVisibility(View.GONE);
        }
        ivMuseum.setTag(ivMuseum.getVisibility());
        ivMuseumDot.setTag(ivMuseumDot.getVisibility());
    }

    /**
     * Navigates only when a jump URL is set. A visible red dot is cleared and the current time in
     * seconds is stored as last seen, so it stays hidden until a later promotion update.
     */
    private void onMuseumClick(MuseumInfo museumInfo, View dot, View v) {
        if (!TextUtils.isEmpty(museumInfo.getJumpUrl())) {
            SoulRouter.instance().build(museumInfo.getJumpUrl()).navigate();
            RingAnalyticsV2.getInstance().onEvent("clk", "maingallary_entry", id(), params(), null);
            if (dot.getVisibility() == View.VISIBLE) {
                dot.setVisibility(View.GONE);
                SKV.single().putLong("key_museum_red_dot_time_" + UserSession.getCurrentUserIdEcpt(), System.currentTimeMillis() / 1000L);
            }
        }
    }

    /**
     * Returns Unit because the single-click helper takes a Kotlin function; null is returned
     * instead of Unit.INSTANCE.
     */
    private Unit onGiftClick(View v) {
        openGiftWall();
        return null;
    }

    private void onPlanetClick(View v) {
        // The planet red point is hidden on the first tap before the planet page opens.
        vh.setVisible(R.id.planet_home_entry_red_point, false);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_MySoulzone", new HashMap<>());
        SoulRouter.instance().build("/web/web").withString("url", UrlBuilder.build(Const.appBaseUrl + "account/#/planet/home?disableShare=true&viewport=cover", null)).navigate();
    }

    /**
     * Reloads profile data and both post lists; child fragments that have not been created are
     * skipped.
     */
    public void refreshAll() {
        refreshMeData(false);
        if (postsFragment != null) {
            postsFragment.loadPosts(true);
        }
        if (squareFragment != null) {
            squareFragment.loadPage(3);
        }
    }

    private void resetVipControl() {
        needsRefresh = false;
        // Called from onPause; clears needsRefresh and stops the VIP animation.
        vipControl.stopLottie();
    }

    private void refreshPets() {
    }

    /**
     * The mine data and settings, the user info and the follow counts load on each call; scenes
     * load only on the first call. cached=false requests fresh user info.
     */
    private void refreshMeData(boolean cached) {
        meViewModel.loadMineAndSettings();
        if (!hasInitialized) {
            hasInitialized = true;
            meViewModel.loadScenes();
        }
        meViewModel.loadUserInfo(!cached, false);
        meViewModel.loadFollowCount();
    }

    private void setMine(Mine mineNew) {
        mine = mineNew;
    }

    /**
     * Alpha is (expanded + offset) / expanded in pixels. At density 3, 266dp is 798px, so an
     * offset of -399 gives 0.5 and 0 gives 1. The coin view shows only when the offset is at least
     * 0, that is, fully expanded.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float corrOffset = (DisplayUtils.dpToPx(expandedHeight) + verticalOffset) / DisplayUtils.dpToPx(expandedHeight);
        vh.setVisible(R.id.tv_soul_coin_center, verticalOffset >= 0);
        petsGame.setHeaderAlpha(corrOffset);
    }

    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    /**
     * Unpacks the view model's user pair and passes the boolean on as onlyCache.
     */
    private void onUserPairLoaded(Pair<User, Boolean> userPair) {
        User user = userPair.first;
        Boolean other = userPair.second;
        setUserData(user, other);
    }

    /**
     * Binds follow counts to the square fragment and manages the recall animation. A null metric
     * keeps the previous hasHistoryDynamic value. When the flag is set, the animation is created
     * once and afterwards only shown or hidden; when cleared, it is stopped and dropped.
     */
    private void onFollowCountChanged(UserFollowCount count) {
        if (squareFragment != null) {
            squareFragment.bindUserFollowCount(count);
        }
        if (count.homePageLikedMetric != null) {
            hasHistoryDynamic = count.homePageLikedMetric.getHasShowHistoryDynamic();
        }
        if (hasHistoryDynamic) {
            if (recallAnimation == null) {
                // A 100dp square at the container's bottom right, with a right margin of 48/360 of
                // screen width (144px on a 1080px screen) and a negative 63dp bottom margin so it
                // hangs below the container; clipChildren false lets it draw there.
                int rule = RelativeLayout.ALIGN_PARENT_BOTTOM;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils2.dpToPxInt(100.0F), DensityUtils2.dpToPxInt(100.0F));
                layoutParams.addRule(rule);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(0, 0, DisplayUtils.getScreenWidth() * 48 / 360, -DensityUtils2.dpToPxInt(63.0F));
                recallAnimation = new LottieAnimationView(getContext());
                if (squareFragment != null) {
                    squareFragment.bindLikeMeCallbackView(recallAnimation);
                }
                recallAnimation.setImageAssetsFolder("c_usr_like_me_recall/");
                recallAnimation.setAnimation("c_usr_like_me_recall.json");
                recallAnimation.setRepeatCount(LottieDrawable.INFINITE);
                // Visibility follows the compact top layout: while that layout is showing
                // (collapsed header) the animation stays hidden and does not play.
                if (vh.getView(R.id.topLayout).getVisibility() == View.VISIBLE) {
                    recallAnimation.setVisibility(View.GONE);
                } else {
                    recallAnimation.setVisibility(View.VISIBLE);
                    recallAnimation.playAnimation();
                }
                RelativeLayout container = vh.getView(R.id.cl_me_bg_container);
                container.addView(recallAnimation, layoutParams);
                container.setClipChildren(false);

            } else {
                if (vh.getView(R.id.topLayout).getVisibility() == View.VISIBLE) {
                    recallAnimation.setVisibility(View.GONE);
                } else {
                    recallAnimation.setVisibility(View.VISIBLE);
                    recallAnimation.playAnimation();
                }
            }
            // The click listener is set again on every bind with the flag on, covering both a
            // newly created animation and an existing one.
            recallAnimation.setOnClickListener(this::onStarMeetingClick);
        } else {
            if (recallAnimation != null) {
                recallAnimation.cancelAnimation();
                recallAnimation.setVisibility(View.GONE);
            }
            recallAnimation = null;
        }
    }

    /**
     * Stops and hides the animation and drops the reference. It stays attached to the container as
     * a GONE view, and a later follow-count bind with the flag on creates a fresh one. It then
     * records the recall state and opens the meeting page at index 0.
     */
    private void onStarMeetingClick(View view) {
        recallAnimation.cancelAnimation();
        recallAnimation.setVisibility(View.GONE);
        recallAnimation = null;
        LikeRecallHelper.setState(1, false);
        Map<String, String> params = new HashMap<>();
        params.put("activeIndex", String.valueOf(0));
        H5Router.open("https://test-app.example/winnow-star-meeting/#/entry", params, false);
    }

    private void updateLocation(User user) {
        // The IP row shows only for a non-empty location, with the location after the label.
        if (!TextUtils.isEmpty(user.location)) {
            ipLayout.setVisibility(View.VISIBLE);
            ipText.setText(String.format("IP属地:%s", user.location));
        } else {
            ipLayout.setVisibility(View.GONE);
        }
    }

    private void updateAvatar(User user) {
        // While a new avatar is under audit, the private avatar is shown with a status text;
        // otherwise the public avatar is shown and the status cleared.
        if (user.avatarAuditing) {
            avatarView.setStatusDesc("审核中");
            HeadHelper.loadAvatar(user.avatarNamePrivate, user.avatarBgColorPrivate, (RingAvatarView) vh.getView(R.id.me_avatar));
        } else {
            avatarView.setStatusDesc(null);
            HeadHelper.loadAvatar(user.avatarName, user.avatarBgColor, (RingAvatarView) vh.getView(R.id.me_avatar));
        }
    }

    /**
     * Writes the raw signature to the session and keeps a trimmed copy. A non-empty trimmed text
     * replaces the frame's contents with a single-line, end-ellipsized TextView; an empty or blank
     * one shows a placeholder icon instead. Each branch nulls the other's view so switching back
     * rebuilds it.
     */
    private void updateSign(String signature) {
        UserSession.getCurrentUser().signature = signature;
        if (signature == null) {
            this.signature = null;
        } else {
            this.signature = signature.trim();
        }
        if (this.signature != null && this.signature.length() != 0) {
            if (signatureView == null) {
                signatureView = new TextView(getActivity());
                signatureView.setTextColor(0xFFF0F0F0);
                signatureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                signatureView.setGravity(Gravity.CENTER_VERTICAL);
                signatureView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f,
                        getResources().getDisplayMetrics()));
                signatureFrame.removeAllViews();
                signatureFrame.addView(signatureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // This reads the loaded user, which may not be set yet.
            if (user != null && user.brandUser) {
                signatureView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.c_usr_ic_signature_edit, 0);
            } else {
                signatureView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.c_usr_modify_signature, 0);
            }
            // Maximum width is screen width minus 40dp minus the medal offset; at density 3 on a
            // 1080px screen with a medal, that is 1080 - 120 - 195 = 765px. It is set only when it
            // changed.
            int maxWidth = DisplayUtils.getScreenWidth() - (int) DisplayUtils.dpToPx(40.0F) - signatureOffset;
            if (maxWidth != signatureView.getMaxWidth()) {
                signatureView.setMaxWidth(maxWidth);
            }
            signatureView.setSingleLine();
            signatureView.setEllipsize(TextUtils.TruncateAt.END);
            signatureView.setHorizontallyScrolling(true);
            signatureView.setText(this.signature);
            signatureIcon = null;
        } else {
            if (signatureIcon == null) {
                signatureIcon = new ImageView(getActivity());
                signatureIcon.setImageResource(R.drawable.c_usr_assistor);
                signatureFrame.removeAllViews();
                signatureFrame.addView(signatureIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            signatureView = null;
        }
    }


    /**
     * Adds the add-tag icon as a header view of the flow layout, using the index as its view id. A
     * new ImageView has no layout params yet, so the 21.5dp square with 4dp right and bottom
     * margins is used.
     */
    private void addPrivacyTagButton(int index) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.c_usr_homepage_icon_addtag);
        imageView.setContentDescription("添加引力签");
        imageView.setId(index);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DpUtils.dp2px(4.0f);
            layoutParams.bottomMargin = DpUtils.dp2px(4.0f);
            layoutParams.width = DpUtils.dp2px(21.5f);
            layoutParams.height = DpUtils.dp2px(21.5f);
        }
        imageView.setOnClickListener(decorClickListener);
        imageView.setBackgroundResource(R.drawable.c_usr_bg_me_privacy_tag_oval);
        privacyTagFlow.addHeaderView(imageView, index, layoutParams);
    }

    /**
     * Adds the more icon as a footer view, sized like the add button, with a tap that runs
     * savePrivacyTags. Each call also marks the guide key in SKV as true.
     */
    private void addMoreButton(int index) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.c_usr_icon_ylq_more);
        imageView.setContentDescription("更多");
        imageView.setId(index);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DpUtils.dp2px(4.0f);
            layoutParams.bottomMargin = DpUtils.dp2px(4.0f);
            layoutParams.width = DpUtils.dp2px(21.5f);
            layoutParams.height = DpUtils.dp2px(21.5f);
        }
        imageView.setOnClickListener(v -> savePrivacyTags(v));
        privacyTagFlow.addFooterView(imageView, index, layoutParams);
        SKV.single().putBoolean("SP_GRAVITY_GUIDE_1", true);
    }

    /**
     * Opens the profile label page and tracks source 1; openPrivacyTagH5 opens the same page with
     * source 2.
     */
    private static void onDecorClick(View v) {
        H5Router.open(Const.H5URL.profileLabel, null, false);
        AppEventUtils.trackLabelAddClick("1");
    }

    private static Unit openPrivacyTagH5(TextView v) {
        AppEventUtils.trackLabelAddClick("2");
        H5Router.open(Const.H5URL.profileLabel, null, false);
        return null;
    }

    /**
     * Consumes the long press so no click follows it.
     */
    private boolean onBackgroundLongClick(View v) {
        new UserAccountDialogFragment().show(getChildFragmentManager(), "");
        return true;
    }

    /**
     * Needs mine: it sends the user's encrypted id, avatar name and color to the gift wall page;
     * without mine it does nothing.
     */
    private void openGiftWall() {
        if (mine == null) {
            return;
        }
        HomePageTracker.trackSendGift();
        Map<String, String> params = new HashMap<>();
        params.put("origin", "master");
        params.put("targetUserIdEcpt", mine.userIdEcpt);
        params.put("avatarName", mine.avatarName);
        params.put("avatarColor", mine.avatarBgColor);
        GiftTracker.trackGiftWallClick();
        H5Router.open("https://test-app.example/winnow-star-business/#/profile/gift/wall", params, false);
    }

    /**
     * Only asks the view model for the upload limit. The result comes back through
     * bgImageLimitLiveData to helper, which may then open the album picker.
     */
    private Unit onBackgroundClick(ImageView v) {
        meViewModel.fetchBgImageUpdateLimit();
        AnalyticsTracker.trackBackgroundUpdate(this);
        return null;
    }

    private static void onActivityClick(User user, View v) {
        if (!TextUtils.isEmpty(user.activityJumpUrl)) {
            H5Router.open(user.activityJumpUrl, null, false);
        }
    }

    private static void onJoinActivityClick(View.OnClickListener joinClick, View v) {
        joinClick.onClick(v);
        HashMap<String, Object> params = new HashMap<>();
        params.put("decorated", 1);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_DecorationActivity", params);
    }

    private static void onNotJoinActivityClick(View.OnClickListener notJoinClick, View v) {
        notJoinClick.onClick(v);
        HashMap<String, Object> params = new HashMap<>();
        params.put("decorated", 0);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_DecorationActivity", params);
    }

    private static void ignoreMuseumError(Throwable throwable) throws Exception {
    }

    /**
     * Renders the discipline row and, when the medal data has changed, the VIP medal, signature
     * width and a delayed SSR visibility update. When the row is shown and the recall animation is
     * visible, the animation is moved 44dp down. When the response equals the last one, only the
     * signature is redrawn.
     */
    private void onMedalLoaded(AtomicBoolean hasRegisterInx, int ssrType, HomePageMedalListBean bean) throws Exception {
        if (bean == null || bean.getJudgeModel() == null) {//纪委监察信息
            vh.setVisible(R.id.ll_discipline_committee, false);
        } else {
            JudgeModel judgeModel = Objects.requireNonNull(bean.getJudgeModel());
            if (judgeModel.getShow()) {
                vh.setVisible(R.id.ll_discipline_committee, true);
                DisciplineTracker.trackExpose();
                vh.getView(R.id.ll_discipline_committee).setOnClickListener((v) -> openDisciplineUrl(bean, v));
                if (hasHistoryDynamic) {
                    if (recallAnimation != null) {
                        if (recallAnimation.getVisibility() == View.VISIBLE) {
                            recallAnimation.setTranslationY(DisplayUtils.dpToPx(44.0F));
                        }
                    }
                }
            } else {
                vh.setVisible(R.id.ll_discipline_committee, false);
            }
        }

        if (bean.equals(medalBean)) {
            updateSign(user.signature);
            return;
        }
        medalBean = bean;
        // The offset is rebuilt from 0 so medal space is not counted twice across loads.
        signatureOffset = 0;

        VipMedal vipMedal = bean.getVipMedal();
        if (vipMedal == null || TextUtils.isEmpty(vipMedal.getIconUrl())) {
            vipMedalView.setVisibility(View.GONE);
        } else {
            vipMedalView.setVisibility(View.VISIBLE);
            String url = vipMedal.getOnOnclickUrl();
            vipMedalView.setOnClickListener((v) -> openVipMedalUrl(url, v));
            Glide.with(this).load(vipMedal.getIconUrl()).into(vipMedalView);
            signatureOffset += (int) DisplayUtils.dpToPx(65.0F);
        }
        LinearLayout llMedalsOldMe = vh.getView(R.id.ll_medals_old_me);
        // The signature is redrawn after the medal offset is final so its maximum width accounts
        // for the medal.
        updateSign(user.signature);
        // SSR visibility is applied one second later on the main thread.
        LightExecutor.runOnMainDelayed(1000L, () -> {
            updateSsrVisibility(hasRegisterInx, ssrType);
        });
    }

    private static void openVipMedalUrl(String url, View v) {
        SoulRouter.instance().route("/H5/H5Activity").withString("url", UrlBuilder.build(url, new HashMap<>())).navigate();
        RingAnalyticsV2.getInstance().onEvent("clk", "vip_plate_usercenter", new HashMap<>());
    }

    private static void openDisciplineUrl(HomePageMedalListBean bean, View v) {
        DisciplineTracker.trackClick();
        SoulRouter.instance().build(bean.getJudgeModel().getJumpUrl()).navigate();
    }

    /**
     * When the flag is set the whole SSR and creator row hides. Otherwise type 0 leaves the row as
     * it is, type 1 shows the SSR label, and any other type shows the row with both children
     * hidden.
     */
    private void updateSsrVisibility(AtomicBoolean hasRegisterInx, int ssrType) {
        if (hasRegisterInx.get()) {
            vh.getView(R.id.ll_ssr_creator_me).setVisibility(View.GONE);
        } else {
            if (ssrType != 0) {
                vh.getView(R.id.ll_ssr_creator_me).setVisibility(View.VISIBLE);
                if (ssrType == 1) {
                    ssrLayout.setVisibility(View.VISIBLE);
                    creatorCenter.setVisibility(View.GONE);
                } else {
                    ssrLayout.setVisibility(View.GONE);
                    creatorCenter.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * On a medal error the signature is still drawn, without the medal offset being updated.
     */
    private void onMedalError(Throwable throwable) throws Exception {
        updateSign(user.signature);
    }

    /**
     * Creates a fresh false flag per request and fetches the medals on the main thread, disposing
     * with the lifecycle; success goes to onMedalLoaded and failure to onMedalError.
     */
    private void loadSsrInfo(int ssrType) {
        AtomicBoolean hasRegisterInx = new AtomicBoolean(false);
        UserApiHelper.fetchHomePageMedals(UserSession.getCurrentUserIdEcpt()).map(HttpResult::getData).compose(RxSchedulers.observableToMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe((bean) -> onMedalLoaded(hasRegisterInx, ssrType, bean), this::onMedalError);
    }


    /**
     * Forwards every activity result to helper, which handles the picker's 1101 result and updates
     * bgImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (helper != null) {
            helper.onPickerActivityResult(requestCode, resultCode, data, this, bgImage);
        }

    }

    /**
     * Sets the app bar's layout height, then writes the same height into the spring behavior's
     * private field. If the field cannot be found or set, the error is logged and only the layout
     * height changes.
     */
    private void setAppBarHeight(int height) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        layoutParams.height = height;
        appBarLayout.setLayoutParams(layoutParams);
        if (springBehavior != null) {
            // Behavior 内部缓存了头部高度，需通过反射同步
            Class<? extends AppBarLayoutSpringBehavior> someClass = springBehavior.getClass();
            try {
                Field field = someClass.getDeclaredField("mPreHeadHeight");
                field.setAccessible(true);
                field.set(springBehavior, height);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                SLogHolder.logger.e("MeFragment", "setPreHeadHeight : " + e.getMessage().toString());
            }
        }
    }

    /**
     * The header is 380dp, plus however far the tag flow exceeds 60dp; a 90dp flow gives 410dp.
     * When allowed, the add button goes at index count and the more button after it at count + 1,
     * or at count when there is no add button.
     */
    private void onPrivacyTagsMeasured(int count, boolean show, boolean overShow, boolean enabledShow) {
        if (privacyTagFlow.getMeasuredHeight() > SizeUtils.dpToPx(60.0F)) {
            setAppBarHeight(SizeUtils.dpToPx(380.0F) + (privacyTagFlow.getMeasuredHeight() - SizeUtils.dpToPx(60.0F)));
        } else {
            setAppBarHeight(SizeUtils.dpToPx(380.0F));
        }
        if (enabledShow) {
            privacyTagFlow.setLoad(true);
            if (show) {
                addPrivacyTagButton(count);
                if (overShow) {
                    addMoreButton(count + 1);
                }
            } else if (overShow) {
                addMoreButton(count);
            }
        }
    }

    /**
     * Copies the fragment's tag lists into the session user, each only when non-empty, marking
     * auth tags isAuth first; a missing session user skips both.
     */
    private void savePrivacyTags(View v) {
        if (UserSession.getCurrentUser() != null && !CollectionUtils2.isEmpty(privacyTags)) {
            UserSession.getCurrentUser().privacyTagModelList = privacyTags;
        }
        if (UserSession.getCurrentUser() != null && !CollectionUtils2.isEmpty(authPrivacyTags)) {
            for (PrivacyTag authTag : authPrivacyTags) {
                authTag.isAuth = true;
            }
            UserSession.getCurrentUser().authPrivacyTagRelationModels = authPrivacyTags;
        }
    }
}
