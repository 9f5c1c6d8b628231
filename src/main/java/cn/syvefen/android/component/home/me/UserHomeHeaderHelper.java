/*
 * Builds and drives the header block of a user home page: follow and follower counts, a visitor,
 * likes or gifts entrance with staged animations, brand operation entries, a school badge, a timed
 * hide-record tip bar and a dismissible pop. A constructor takes a cached layout or inflates one,
 * binds every child view and registers the helper as an observer of the host activity's lifecycle.
 * The host then pushes data through the service setters. setUser should run before
 * setUserFollowData and setMeetPopInfo, because it stores the current user and the scene type (0
 * own page, 1 another user's page) that both branch on. The animations chain through listeners:
 * the recent-visitor avatar sequence starts the rolling "+N" count, then a one-second hold ends by
 * subscribing to a meeting scene, and its result swaps in a remote Lottie entrance that
 * handleSeeMeClick later reports on.
 */
package cn.syvefen.android.component.home.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.lib_dialog.DialogConfigBuilder;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo;
import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.SharedPrefsHelper;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeApiHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.bean.GuideTipData;
import cn.syvefen.android.component.home.api.user.user.bean.HomePageLikedMetric;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.me.adapter.UserOperationConfigAdapter;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.fragment.PageUserHomeFragment;
import cn.syvefen.android.component.home.user.meet.MeetPopView;
import cn.syvefen.android.component.home.user.view.HorizontalRecyclerview;
import cn.syvefen.android.component.home.user.view.RiseNumberTextView;
import cn.syvefen.android.component.home.user.view.UserOperationConfigDecoration;
import cn.syvefen.android.component.square.post.UserHomeHeaderService;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.utils.ext.StringExtKt;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.user.bean.BrandUserOperation;
import com.quarolor.component.componentlib.service.user.bean.SchoolUserDTO;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.config.ConfigCenter;
import asyncresult.ResultCache;
import app.user.api.UserApiHelper;
import app.profile.UserSession;
import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;
import s5.UserHomeEvents;
import app.homeprofile.FeatureFlags;
import app.homeprofile.GiftDialogHelper;
import app.chat.group.H5Router;
import app.homeprofile.MeetingSceneReporter;
import app.homeprofile.UserH5Launcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the header service and observes the host lifecycle only so that onDestroy can cancel
 * the pending auto-hide of the hide-record bar. If construction found no FragmentActivity, every
 * view field stays null. That is why each public setter checks a view or its contentView before
 * touching anything.
 */
public class UserHomeHeaderHelper implements UserHomeHeaderService, LifecycleObserver {

    /**
     * Set by setUserHomeParams and read only when building the brand operation adapter, so it must
     * be set before setUser for the adapter to receive it.
     */
    private UserHomeParams homeParams;
    /**
     * 被点赞新增数量
     */
    private int likedAddNum = 0;
    /**
     * 被点赞的总数。
     */
    private int likedTotalNum = 0;
    /**
     * Plays the new-likes Lottie once in likes mode; its end listener, registered in
     * setUserFollowData, starts the rolling total. handleSeeMeClick cancels and hides it if it is
     * still running when the entrance is tapped.
     */
    private LottieAnimationView likeMeAnimation;
    /**
     * 点赞动画的外部回调view
     */
    private LottieAnimationView likeMeCallbackView;
    /**
     * Clickable wrapper of the visitor/gift entrance; its single-click listener routes to
     * handleSeeMeClick, and its width is the bound used by adjustNewSeeMeLayout.
     */
    private RelativeLayout seeMeContainer;
    private RelativeLayout avatarArea;
    private View contentView;
    /**
     * Holds the rolling number and the "+N" label; hidden or shown by several flows, and
     * repositioned by adjustSeeMeCountLayout when space runs short.
     */
    private RelativeLayout seeMeCountArea;
    private RelativeLayout soulmateSpaceLayout;
    /**
     * Tip bar shown by loadHideContent; it hides itself through hideRecordRunnable after a
     * configured number of seconds unless tapped first.
     */
    private ConstraintLayout hideRecordContainer;
    private TextView hideRecordText;
    private TextView hideRecordContent;
    /**
     * 当前主页的场景类型。0为自己的主页，1为他人的主页
     */
    private int sceneType;
    private ConstraintLayout followLayout;
    private LinearLayout followContainer;
    private LinearLayout followedContainer;
    private TextView followCount;
    private TextView followCountText;
    private TextView followedCount;
    private TextView followedCountText;
    private TextView seeMeCount;
    private TextView seeMeCountText;
    /**
     * Pop bound in setMeetPopInfo; visible only on the own page until closed by the user during
     * this helper's lifetime.
     */
    private MeetPopView meetPopView;
    /**
     * 点赞动画后数字的展示view
     */
    private TextView seeMeCountNew;
    private TextView seeMeCountTextNew;
    private RelativeLayout seeMeEntranceNew;
    private RelativeLayout seeMeEntrance;
    /**
     * Shows the "+N" text produced by playLikeMeNumberAnimation; hideNewSeeMeCount removes it
     * shortly after the entrance is tapped.
     */
    private TextView newSeeMeCount;
    /**
     * 访客入口活动动画对应的view
     */
    private LottieAnimationView meetingVisitAnim;
    /**
     * School badge root; authSchoolName is looked up inside it rather than from contentView, so
     * the badge layout must contain that id.
     */
    private View authSchoolView;
    private TextView authSchoolName;
    /**
     * 父fragment的实例
     */
    private PageUserHomeFragment homeFragment;
    private TextView soulmateSpaceText;
    /**
     * Bound but not read by any method here; the generated-avatar slots used for visitors are
     * soulAvatar to soulAvatar3.
     */
    private RingAvatarView soulAvatarView;
    private RingAvatarView soulmateAvatarView;

    /**
     * ===================以下动画效果相关变量==========================
     */
    private int recentViewNum = 0;
    /**
     * Rolling counter inside seeMeCountArea; callers set a target with withNumber and optionally a
     * duration before start.
     */
    private RiseNumberTextView riseNumberView;
    /**
     * Three avatar slots, index 0 to 2 of the recent-visitor list. Each FrameLayout holds an
     * ImageView for a photo and a RingAvatarView for a generated avatar, and exactly one of the
     * pair is made visible per slot.
     */
    private FrameLayout flAvatar;
    private FrameLayout flAvatar2;
    private FrameLayout flAvatar3;
    private ImageView ivAvatar;
    private ImageView ivAvatar2;
    private ImageView ivAvatar3;
    private RingAvatarView soulAvatar;
    private RingAvatarView soulAvatar2;
    private RingAvatarView soulAvatar3;

    /**
     * True when the server reports that likes history should be shown; together with likedAddNum >
     * 0 it switches the entrance into likes mode and changes the parameters sent on click.
     */
    private boolean hasShowHistory = false;
    /**
     * Assigned in onSceneResult just before meetingVisitAnim becomes visible, so handleSeeMeClick
     * reads it only when that view is visible and the value is therefore set.
     */
    private SceneResult sceneResult;
    /**
     * Horizontal list of brand operation entries; applyBrandOperations sets its adapter, while
     * setUserFollowData decides when it becomes visible.
     */
    private HorizontalRecyclerview operationRecycler;
    /**
     * A single Runnable instance is kept so that postDelayed and every removeCallbacks call refer
     * to the same object; a new lambda per call would never be removed.
     */
    private Runnable hideRecordRunnable = this::hideRecordView;
    /**
     * Weak so this helper does not keep the activity reachable; each use checks get() for null
     * before opening dialogs or building the adapter.
     */
    private WeakReference<FragmentActivity> activityRef;

    /**
     * Uses whatever activity is currently on top. If it is not a FragmentActivity, nothing is
     * inflated, contentView stays null and the setters return early.
     */
    public UserHomeHeaderHelper() {
        Activity topActivity = AppListenerHelper.getTopActivity();
        if (topActivity instanceof FragmentActivity) {
            activityRef = new WeakReference<>((FragmentActivity) topActivity);
            initViews((FragmentActivity) topActivity);
        }
    }

    /**
     * Preferred when the caller has the host activity; binds views to it directly.
     */
    public UserHomeHeaderHelper(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
        initViews(activity);
    }

    /**
     * Registers the lifecycle observer first so onDestroy is delivered even if later view lookups
     * fail. The layout must contain every id looked up here, since the fields are used without
     * null checks in the animation methods.
     */
    private void initViews(FragmentActivity activity) {
        activity.getLifecycle().addObserver(this);
        // 优先使用预加载的布局
        contentView = (View) ResultCache.take("UserHomeHeaderHelperInflate");
        // No pre-inflated view was waiting under the cache key, so the header layout is inflated
        // now without a parent.
        if (contentView == null) {
            contentView = View.inflate(activity, R.layout.c_usr_userhome_header_view, null);
        }
        // Consumes taps on the header background so they do not fall through to views behind it.
        contentView.setOnClickListener(UserHomeHeaderHelper::onHeaderClick);
        followLayout = contentView.findViewById(R.id.user_follow_layout);
        // Forces the follow row to the full screen width regardless of how the header is later
        // attached.
        followLayout.getLayoutParams().width = DisplayUtils.getScreenWidth();
        followContainer = contentView.findViewById(R.id.ll_follow_container);
        followCount = contentView.findViewById(R.id.follow_count);
        followedContainer = contentView.findViewById(R.id.ll_followed_container);
        followCountText = contentView.findViewById(R.id.follow_count_text);
        followedCount = contentView.findViewById(R.id.followed_count);
        followedCountText = contentView.findViewById(R.id.followed_count_text);
        seeMeContainer = contentView.findViewById(R.id.rl_see_me_container);
        seeMeCountArea = contentView.findViewById(R.id.rlSeeMeCountArea);
        hideRecordContainer = contentView.findViewById(R.id.c_usr_hide_record_container);
        hideRecordText = contentView.findViewById(R.id.c_usr_hide_record_text);
        hideRecordContent = contentView.findViewById(R.id.c_usr_hide_record_content);
        seeMeCount = contentView.findViewById(R.id.see_me_count);
        seeMeCountNew = contentView.findViewById(R.id.see_me_count_new);
        seeMeCountText = contentView.findViewById(R.id.see_me_count_text);
        seeMeCountTextNew = contentView.findViewById(R.id.see_me_count_text_new);
        newSeeMeCount = contentView.findViewById(R.id.new_see_me_count);
        soulmateSpaceLayout = contentView.findViewById(R.id.soulmate_space_layout);
        seeMeEntranceNew = contentView.findViewById(R.id.rl_see_me_entrance_new);
        seeMeEntrance = contentView.findViewById(R.id.rl_see_me_entrance);
        avatarArea = contentView.findViewById(R.id.rl_avatar_area);
        soulmateSpaceText = contentView.findViewById(R.id.tv_soulmate_space);
        soulAvatarView = contentView.findViewById(R.id.soul_avatar);
        soulmateAvatarView = contentView.findViewById(R.id.soulmate_avatar);
        operationRecycler = contentView.findViewById(R.id.rv_operation_config);
        riseNumberView = contentView.findViewById(R.id.tv_scroll_num);
        flAvatar = contentView.findViewById(R.id.flAvatar);
        flAvatar2 = contentView.findViewById(R.id.flAvatar2);
        flAvatar3 = contentView.findViewById(R.id.flAvatar3);
        ivAvatar = contentView.findViewById(R.id.ivAvatar);
        ivAvatar2 = contentView.findViewById(R.id.ivAvatar2);
        ivAvatar3 = contentView.findViewById(R.id.ivAvatar3);
        soulAvatar = contentView.findViewById(R.id.soulAvatar);
        soulAvatar2 = contentView.findViewById(R.id.soulAvatar2);
        soulAvatar3 = contentView.findViewById(R.id.soulAvatar3);
        likeMeAnimation = contentView.findViewById(R.id.lottie_like_me);
        meetPopView = contentView.findViewById(R.id.layout_meet_pop);
        meetingVisitAnim = contentView.findViewById(R.id.lot_meeting_visit_act);
        // Single-click wrappers ignore rapid repeat taps, so one tap opens the visitor page or
        // gift dialog once.
        ViewExtKt.setOnSingleClickListener(seeMeContainer, this::onSeeMeClick);
        ViewExtKt.setOnSingleClickListener(followContainer, UserHomeHeaderHelper::onFollowContainerClick);
        ViewExtKt.setOnSingleClickListener(followedContainer, UserHomeHeaderHelper::onFollowedContainerClick);
        soulmateSpaceLayout.setOnClickListener(this::onSoulmateSpaceClick);
        // The preference file name carries the current user id, so each signed-in account gets its
        // own settings file.
        prefs = SharedPrefsHelper.createWithName(getContentView().getContext(),
                "user_setting" + UserSession.getCurrentUserIdEcpt());
        //初始化recycle相关参数
        operationRecycler.setLayoutManager(new WrapContentLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The decoration supplies the spacing between operation entries; scroll bars are turned
        // off for the horizontal strip.
        operationRecycler.addItemDecoration(new UserOperationConfigDecoration());
        operationRecycler.setHorizontalScrollBarEnabled(false);
        // Looked up after the recycler setup; setAuthSchool depends on both this view and
        // authSchoolName being non-null.
        authSchoolView = contentView.findViewById(R.id.me_auth_school);
        authSchoolName = authSchoolView.findViewById(R.id.school_name);
    }

    /**
     * Click callback typed to return Kotlin Unit; it delegates to handleSeeMeClick and returns
     * null, which the caller ignores.
     */
    private Unit onSeeMeClick(RelativeLayout relativeLayout) {
        handleSeeMeClick();
        return null;
    }

    private static Unit onFollowContainerClick(LinearLayout linearLayout) {
        return null;
    }

    private static Unit onFollowedContainerClick(LinearLayout linearLayout) {
        return null;
    }

    private static void onHeaderClick(View v) {
    }

    private void onSoulmateSpaceClick(View v) {
        onSoulmateSpaceAction();
    }

    private void onSoulmateSpaceAction() {
    }

    /**
     * Must be set before loadHideContent's response arrives; the callback drops the response when
     * this is null, leaving the tip bar untouched.
     */
    public void setHomeFragment(PageUserHomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Does nothing while the feature flag is off. Otherwise requests the tip for the given user
     * and, on success, shows the bar with analytics, a timed auto-hide and a click action chosen
     * by tip style.
     */
    @Override
    public void loadHideContent(String userIdEcpt) {
        if (!FeatureFlags.isHideContentEnabled()) {
            return;
        }
        UserApiHelper.loadInvisibleGuideTip(userIdEcpt, new SimpleHttpCallback<GuideTipData>() {
            @Override
            public void onNext(GuideTipData tipData) {
                // The response can arrive after teardown or before the fragment is attached; in
                // either case it is ignored.
                if (hideRecordContainer == null || homeFragment == null) {
                    return;
                }
                // A null tip or style 0 means no tip, so the bar is hidden and no exposure event
                // is sent.
                if (tipData == null || tipData.getTipStyle() == 0) {
                    hideRecordContainer.setVisibility(View.GONE);
                    return;
                }
                Map<String, Object> proPerties = new HashMap<>();
                // Member code: 1 when the user is a super VIP, 2 when not but hasFlyPackage is
                // true, 0 otherwise. The same map is reused for the click event below, so both
                // events carry the same value.
                int member = 0;
                if (UserSession.isSuperVip()) {
                    member = 1;
                } else {
                    if (UserSession.hasFlyPackage()) {
                        member = 2;
                    } else {
                        member = 0;
                    }
                }
                proPerties.put("Member", member);
                RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_ToHideBar", proPerties);
                // Style 2 switches the bar to grey text on a light grey background; other styles
                // keep the layout's colours.
                if (tipData.getTipStyle() == 2) {
                    hideRecordContent.setTextColor(Color.parseColor("#909090"));
                    hideRecordContainer.setBackgroundColor(Color.parseColor("#EDEDED"));
                }
                // Display time in seconds from remote config, default 10; multiplied by 1000L so a
                // default of 10 posts the hide 10000 ms later and the product stays a long.
                int config = ConfigCenter.INSTANCE.getInt("InvisibilityRightsShowTime", 10);
                hideRecordContainer.postDelayed(hideRecordRunnable, config * 1000L);
                hideRecordContainer.setVisibility(View.VISIBLE);
                hideRecordText.setText(tipData.getTipLinkText());
                hideRecordContent.setText(tipData.getTipText());
                // Tapping cancels the pending auto-hide first, so the bar is not hidden behind the
                // page that opens. Style 1 hands control to the fragment; any other style routes
                // to the tip's link, or to a fixed subscription page when that link is empty.
                hideRecordContainer.setOnClickListener(v -> {
                    RingAnalyticsV2.getInstance().onEvent("exp", "ToHideBar_Hide", proPerties);
                    hideRecordContainer.removeCallbacks(hideRecordRunnable);
                    if (tipData.getTipStyle() == 1) {
                        homeFragment.handleHideRecordTip();
                    } else {
                        String link;
                        if (TextUtils.isEmpty(tipData.getTipLinkUrl())) {
                            link = "https://app.example/account/#/vip/subscribe?viewport=cover&pageAlpha=0&sourceCode=0600036&scene=meetingInvisible";
                        } else {
                            link = tipData.getTipLinkUrl();
                        }
                        SoulRouter.instance().build(link).navigate();
                    }
                });
            }

            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
            }
        });
    }

    /**
     * Runs on the activity's ON_DESTROY through the observer registered in initViews; removing the
     * runnable stops the delayed hide from touching the view after destruction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (hideRecordContainer != null) {
            hideRecordContainer.removeCallbacks(hideRecordRunnable);
        }
    }

    /**
     * Target of hideRecordRunnable; only posted after hideRecordContainer was checked non-null.
     */
    private void hideRecordView() {
        hideRecordContainer.setVisibility(View.GONE);
    }

    /**
     * Posted 100 ms after an entrance tap, it clears both the "+N" label and the rolling-number
     * area.
     */
    private void hideNewSeeMeCount() {
        newSeeMeCount.setVisibility(View.GONE);
        seeMeCountArea.setVisibility(View.GONE);
    }

    /**
     * Per-user preference file created in initViews.
     */
    private SharedPrefsHelper prefs;

    @Override
    public void setGuideSetFollowLayoutVisibility() {
    }

    @Override
    public boolean isGuideSetFollowVisible() {
        return false;
    }

    /**
     * Chooses where the rolling-number area sits beside the liked total. The finished number's
     * width at riseNumberView's text size is compared with the free width to the right of
     * seeMeCountNew, minus a 38 px reserve. If it fits, the area is placed after the total;
     * otherwise it is pinned to the parent's end and the total's left margin is set to the
     * overflow.
     */
    private void adjustSeeMeCountLayout(int finalCount) {
        Paint paint = new Paint();
        float textSize = riseNumberView.getTextSize();
        paint.setTextSize(textSize);
        float seeMeCountWidth = paint.measureText(finalCount + "");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) seeMeCountArea.getLayoutParams();
        float totalWidth = seeMeEntranceNew.getWidth() - seeMeCountNew.getRight();
        // Example: a measured width of 30 px with 80 px free gives 30 < 42, so the area follows
        // the total. A width of 60 px gives 60 >= 42, so the area is pinned to the end and
        // leftMargin becomes (int)(60 - 80) = -20.
        if (seeMeCountWidth < totalWidth - 38) {
            layoutParams.addRule(RelativeLayout.END_OF, R.id.see_me_count_new);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            // 空间不足时，数字区域改为靠父布局的右侧
            layoutParams.removeRule(RelativeLayout.END_OF);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            RelativeLayout.LayoutParams seeMeCountNewLayoutParams = (RelativeLayout.LayoutParams) seeMeCountNew.getLayoutParams();
            seeMeCountNewLayoutParams.leftMargin = (int) (seeMeCountWidth - totalWidth);
            seeMeCountNew.setLayoutParams(seeMeCountNewLayoutParams);
        }
        //重置布局变更
        seeMeContainer.requestLayout();
    }

    /**
     * Same idea for the "+N" label: if the text measured at newSeeMeCount's size is wider than the
     * space right of seeMeCount inside seeMeContainer, the label is pinned to the parent's end;
     * otherwise it sits directly after seeMeCount. Widths must already be laid out, which is why
     * the caller posts this.
     */
    private void adjustNewSeeMeLayout(String finalText) {
        Paint paint = new Paint();
        float textSize = newSeeMeCount.getTextSize();
        paint.setTextSize(textSize);
        float seeMeCountWidth = paint.measureText(finalText);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newSeeMeCount.getLayoutParams();
        if (seeMeCountWidth > seeMeContainer.getWidth() - seeMeCount.getRight()) {
            // 空间不足时，新增数量改为靠父布局的右侧
            layoutParams.removeRule(RelativeLayout.END_OF);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            layoutParams.addRule(RelativeLayout.END_OF, R.id.see_me_count);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        }
        //重置布局变更
        seeMeContainer.requestLayout();
    }

    /**
     * Shows the pop only on the own page (sceneType 0), with non-null info, and only while the
     * user has not closed it. Any other case hides it, so a null info clears an earlier pop.
     */
    @Override
    public void setMeetPopInfo(MeetPopInfo info) {
        if (meetPopView == null) {
            return;
        }
        // sceneType is read here, so setUser must have run for the right page type; before that it
        // keeps its default of 0.
        if (sceneType == 0 && info != null && !meetPopClosed) {
            meetPopView.setVisibility(View.VISIBLE);
            meetPopView.setOnMeetPopListener(new MeetPopView.OnMeetPopListener() {
                @Override
                public void onPopClick() {
                    handleSeeMeClick();

                }

                @Override
                public void onCloseClick() {
                    meetPopView.setVisibility(View.GONE);
                    // Once closed, the flag keeps later calls from showing the pop again for as
                    // long as this helper exists.
                    meetPopClosed = true;
                }
            });
            meetPopView.bindData(info);
        } else {
            meetPopView.setVisibility(View.GONE);
        }
    }

    /**
     * 点击访客/礼物入口
     */
    private void handleSeeMeClick() {
        // Without a user from setUser, or for a brand account, a tap does nothing.
        if (currentUser == null) {
            return;
        }
        if (currentUser.brandUser) {
            return;
        }
        // Own page: logs the click with the same member code as the tip bar and opens the visitor
        // page. Another user's page: logs and opens the gift dialog.
        if (sceneType == 0) {
            Map<String, Object> proPerties = new HashMap<>();
            proPerties.put("Member", UserSession.isSuperVip() ? 1 : UserSession.hasFlyPackage() ? 2 : 0);
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_VisitorAccess", proPerties);
            // The reach-strategy click is recorded only while the activity entrance is showing,
            // and that view becomes visible only after sceneResult is assigned.
            if (meetingVisitAnim != null && meetingVisitAnim.getVisibility() == View.VISIBLE) {
                Map<String, Object> trackParams = new HashMap<>();
                trackParams.put("positionDetailCode", sceneResult.getPositionDetailCode());
                trackParams.put("reach_strategy_id", sceneResult.getId());
                PlatformTrackRecorder.recordClickWithMap("Reach_Strategy_Position_Click", trackParams);
            }
            // The new-count views are hidden after 100 ms rather than immediately, leaving a short
            // delay before they disappear.
            new Handler().postDelayed(this::hideNewSeeMeCount, 100);
            Map<String, String> params = new HashMap<>();
            // With no new likes and no history the page opens on its default view, given the
            // unread count meetNum. In likes mode any running like animation and the external
            // callback view are hidden, the like-entrance click is tracked with history as 1 or 0,
            // and activeIndex 0 is passed instead.
            if (likedAddNum <= 0 && !hasShowHistory) {
                params.put("num", String.valueOf(currentUser.meetNum));
            } else {
                if (likeMeAnimation.isAnimating()) {
                    likeMeAnimation.cancelAnimation();
                    likeMeAnimation.setVisibility(View.GONE);
                }
                if (likeMeCallbackView != null) {
                    likeMeCallbackView.setVisibility(View.GONE);
                    likeMeCallbackView = null;
                }
                UserHomeEvents.trackLikeMeEntranceClick(hasShowHistory ? 1 : 0, false);
                params.put("activeIndex", String.valueOf(0));
            }
            H5Router.open("https://test-app.example/winnow-star-meeting/#/entry", params, false);
            // Resets the unread count after opening, so a second tap in the same session sends num
            // 0.
            currentUser.meetNum = 0;
        } else if (sceneType == 1) {
            // The gift dialog needs a live activity's fragment manager; if the activity has been
            // collected, the tap is ignored.
            if (activityRef != null && activityRef.get() != null) {
                UserHomeEvents.trackGiftEntranceClick(pageParams);
                GiftDialogHelper.show(currentUser, activityRef.get().getSupportFragmentManager());
            }
        }
    }

    /**
     * A null user or one without school data hides the badge. Otherwise the badge shows the school
     * name, and only on the signed-in user's own page does it become clickable to open the
     * explanation dialog.
     */
    @Override
    public void setAuthSchool(@Nullable User user) {
        if (authSchoolView == null || authSchoolName == null) {
            return;
        }
        if (user == null) {
            authSchoolView.setVisibility(View.GONE);
            return;
        }
        SchoolUserDTO schoolUserDTO = user.schoolUserDTO;
        if (schoolUserDTO == null) {
            authSchoolView.setVisibility(View.GONE);
        } else {
            authSchoolView.setVisibility(View.VISIBLE);
            authSchoolName.setText("校园认证：" + schoolUserDTO.schoolName);
            // Comparing encrypted ids limits the click listener to the viewer's own profile; on
            // other profiles the badge is display only.
            if (!TextUtils.equals(user.userIdEcpt, UserSession.getCurrentUserIdEcpt())) {
                return;
            }
            ViewExtKt.setOnSingleClickListener(authSchoolView, v -> onSchoolAuthClick(schoolUserDTO, v));
        }

    }

    /**
     * 点赞动画的外部回调view
     */
    @Override
    public void setLikeMeCallbackView(LottieAnimationView likeMeCallbackView) {
        // Held so handleSeeMeClick can hide this externally owned view and drop the reference on
        // the first entrance tap.
        this.likeMeCallbackView = likeMeCallbackView;
    }

    /**
     * Per helper instance; set only by the pop's close button.
     */
    private boolean meetPopClosed;//本次启动，关闭了悬浮广告弹框

    /**
     * Single-click callback returning Kotlin Unit; the dialog takes its context from the badge
     * view.
     */
    private Unit onSchoolAuthClick(SchoolUserDTO schoolUserDTO, View view) {
        showSchoolAuthDialog(authSchoolView.getContext(), schoolUserDTO);
        return null;
    }

    /**
     * The dialog instance is created before the builder is filled because the primary button's
     * lambda must capture authDialog to dismiss it. The dialog is shown only when the context is a
     * FragmentActivity; otherwise nothing appears.
     */
    private void showSchoolAuthDialog(Context context, SchoolUserDTO schoolUserDTO) {
        DialogConfigBuilder configBuilder = new DialogConfigBuilder();
        RingDialogFragment authDialog = RingDialogFragment.newInstance(configBuilder);
        configBuilder.addTitle("学校认证")
                .setElementMargins(24, 0)
                .addMessage("我的学校：" + StringExtKt.nullToEmpty(schoolUserDTO.schoolName))
                .setElementMargins(12, 0)
                .addSubtitle("通过校园认证后，其他认证用户访问你的主页时可以看到你的认证学校。")
                .setElementMargins(20, 0)
                .addSubtitle("可以前往设置-隐私，设置是否对其他校园认证用户可见")
                .setElementMargins(20, 0)
                .addPrimaryButton("好的", v -> {
                    dismissDialog(authDialog, v);
                })
                .setElementMargins(24, 24);
        if (context instanceof FragmentActivity) {
            authDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
        }
    }

    /**
     * Dismisses the dialog the button belongs to; the button argument is not needed.
     */
    private static void dismissDialog(RingDialogFragment dialog, View button) {
        dialog.dismiss();
    }

    /**
     * Called with the meeting scene result after observeMeetingVisit subscribes. Any running
     * animation is cancelled before a new remote composition is loaded, so two results do not
     * overlap. The new animation replaces the normal entrance, which is made INVISIBLE rather than
     * GONE so its space stays reserved.
     */
    private Unit onSceneResult(SceneResult result) {
        if (meetingVisitAnim != null) {
            // Stored before the view becomes visible, because handleSeeMeClick reads it whenever
            // the view is visible.
            sceneResult = result;
            //先取消之前的资源
            meetingVisitAnim.cancelAnimation();
            meetingVisitAnim.setAnimationFromUrl("https://img.example/app-source-prod/app-1/5/lot_meet_visit_act_enter.zip");
            meetingVisitAnim.setVisibility(View.VISIBLE);
            meetingVisitAnim.playAnimation();
            if (seeMeEntranceNew != null) {
                seeMeEntranceNew.setVisibility(View.INVISIBLE);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * 对外暴露的，用于记录进入用户详情页的入口
     *
     * @param pageParams IPageParams 页面参数
     */
    @Override
    public void setPageParams(IPageParams pageParams) {
        // Passed to the gift-entrance click event in handleSeeMeClick; may stay null if never set.
        this.pageParams = pageParams;
    }

    /**
     * 当前主页展示的用户
     */
    private User currentUser;

    /**
     * 记录进入用户详情的参数
     */
    private IPageParams pageParams;

    @Override
    public void setUserHomeParams(UserHomeParams params) {
        // Only forwarded to UserOperationConfigAdapter, so it should be set before setUser.
        homeParams = params;
    }

    /**
     * JSON snapshot of the last processed brandUserInfo. Empty means none yet, which disables the
     * duplicate check on the first call.
     */
    private String lastBrandUserJson = "";//brandUserInfo json string

    /**
     * 对相关品牌绑定相关的运营数据进行转换
     *
     * @param user 用户对象
     */
    private User applyBrandOperations(User user) {
        // Adds synthetic entries to the brand operation list and rebinds the recycler. A null
        // brandUserInfo hides the list. If the serialized info equals the previous snapshot, the
        // method returns without inserting entries or replacing the adapter, so identical data
        // does not stack duplicate entries.
        if (user.brandUserInfo == null) {
            operationRecycler.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(lastBrandUserJson)) {
                String currentJson = new Gson().toJson(user.brandUserInfo);
                if (currentJson.equals(lastBrandUserJson)) {
                    return user;
                }
            }
            lastBrandUserJson = "";
            // The snapshot is taken before the synthetic entries are inserted, so it records the
            // info as received, not the list shown.
            lastBrandUserJson = new Gson().toJson(user.brandUserInfo);
            // Guarantees a list to insert into even when the server omitted it.
            if (user.brandUserInfo.activityList == null) {
                user.brandUserInfo.activityList = new ArrayList<>();
            }
            //这里需要注意商品橱窗需要在标签前面展示，这里对应的排好位置
            if (user.brandUserInfo.showBrandGoods) {
                BrandUserOperation goodsWin = new BrandUserOperation();
                goodsWin.content = "好物橱窗";
                goodsWin.brandTagId = user.brandUserInfo.brandId + "";//该字段目前在识别时用的brandId
                goodsWin.source = 1;//表示运营逻辑类型是商品橱窗
                user.brandUserInfo.activityList.add(0, goodsWin);
            }
            // The tag entry's source is chosen from brandRelateTags. Text with a comma (e.g.
            // "a,b") gives source 2 and keeps the whole string as the id. A single tag gives 4
            // when the entry name is longer than 4 characters, else 5, and uses the entry name as
            // the id. An empty tag string gives source 2 with an empty id.
            if (user.brandUserInfo.showBrandTags) {
                //对于做了标签运营的进行配置
                BrandUserOperation operation = new BrandUserOperation();
                operation.content = TextUtils.isEmpty(user.brandUserInfo.tagEntranceName) ? "" : user.brandUserInfo.tagEntranceName;
                if (!TextUtils.isEmpty(user.brandUserInfo.brandRelateTags)) {
                    if (user.brandUserInfo.brandRelateTags.contains(",")) {
                        //有多个标签的情况，用于表示展示所有标签
                        operation.source = 2;
                        operation.brandTagId = user.brandUserInfo.brandRelateTags;
                    } else {
                        //单个标签，则展示对应的标签文案运营
                        if (operation.content.length() > 4) {
                            operation.source = 4;//表示一个标签，且展示运营文案的
                        } else {
                            operation.source = 5;//表示一个标签
                        }
                        operation.brandTagId = TextUtils.isEmpty(user.brandUserInfo.tagEntranceName) ? "" : user.brandUserInfo.tagEntranceName;
                    }
                } else {
                    //没有关联标签
                    operation.brandTagId = "";
                    operation.source = 2;
                }
                //有好物橱窗时排在其后
                if (user.brandUserInfo.showBrandGoods) {
                    // With a goods window present the tag entry goes to index 1, right after it;
                    // otherwise it takes index 0. Either way it precedes the server's own
                    // activities.
                    user.brandUserInfo.activityList.add(1, operation);
                } else {
                    user.brandUserInfo.activityList.add(0, operation);
                }
            }
            // The adapter needs a live activity; without one the recycler keeps its previous
            // adapter.
            if (activityRef != null && activityRef.get() != null) {
                UserOperationConfigAdapter adapter = new UserOperationConfigAdapter(activityRef.get(), user.brandUserInfo.activityList, homeParams, user.userIdEcpt);
                operationRecycler.setAdapter(adapter);
            }
        }
        return user;
    }


    /**
     * Returns early for a null user or an unbound header. Otherwise it runs the brand conversion,
     * stores the user and scene type for the other methods, and sets the entrance and space
     * labels. Brand accounts read as likes in both scenes, and ordinary accounts read as visitors
     * on the own page and gifts on others'.
     */
    @Override
    public void setUser(User user, int sceneType) {
        if (user == null || seeMeCountText == null) {
            return;
        }
        // applyBrandOperations returns the same object it received, after mutating its activity
        // list in place.
        User brandUser = applyBrandOperations(user);
        currentUser = brandUser;
        this.sceneType = sceneType;
        switch (sceneType) {
            case 0:
                if (brandUser.brandUser) {
                    seeMeCountText.setText("获赞");
                    seeMeCountTextNew.setText("获赞");
                    soulmateSpaceText.setText(R.string.c_usr_soulmate_space_enter);
                } else {
                    seeMeCountText.setText(R.string.c_usr_see_me);
                    seeMeCountTextNew.setText(R.string.c_usr_see_me);
                    soulmateSpaceText.setText(R.string.c_usr_soulmate_space_enter);
                    // Own non-brand page: push-message settings are fetched asynchronously, and a
                    // null result leaves showFollowCount unchanged. The follow row is shown
                    // without waiting for the response.
                    NoticeApiHelper.fetchPushMsgSetting(new SimpleHttpCallback<PMSSetting>() {
                        @Override
                        public void onNext(PMSSetting setting) {
                            if (setting == null) {
                                return;
                            }
                            showFollowCount = setting.showFollowCount;
                        }
                    });
                    followLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (brandUser.brandUser) {
                    seeMeCountText.setText("获赞");
                    seeMeCountTextNew.setText("获赞");
                    soulmateSpaceText.setText(R.string.c_usr_soulmate_space_enter);
                } else {
                    seeMeCountText.setText("礼物");
                    seeMeCountTextNew.setText("礼物");
                    soulmateSpaceText.setText(R.string.c_usr_other_soulmate_space_enter);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用户首页数据（如关注，收到的点赞等）
     */
    @Override
    public void setUserFollowData(UserFollowCount data) {
        // Fills counts and starts the entrance animations for the scene stored by setUser. A null
        // data object hides the follow row. On the own page it picks likes mode or visitor mode.
        // On another user's page it shows counts only when the privacy switch allows.
        if (contentView == null) {
            return;
        }
        if (data == null) {
            followLayout.setVisibility(View.GONE);
            return;
        }
        // Case 1 reads currentUser.state, so setUser must have stored a user before this runs on
        // another user's page.
        switch (sceneType) {
            case 0:
                followCount.setText(NumberFormatUtils.formatCompactCount(data.followNum));
                followedCount.setText(NumberFormatUtils.formatCompactCount(data.beFollowNum));
                //展示收赞动画相关内容
                HomePageLikedMetric homepageLikedMetric = data.homePageLikedMetric;
                // The like fields are updated only when the metric is present; otherwise values
                // from an earlier call stay in effect. The add and total strings must hold plain
                // decimal integers, since Integer.parseInt throws NumberFormatException otherwise.
                if (homepageLikedMetric != null) {
                    likedAddNum = Integer.parseInt(homepageLikedMetric.getAddNum());
                    likedTotalNum = Integer.parseInt(data.homePageLikedMetric.getLikedTotalNum());
                    hasShowHistory = data.homePageLikedMetric.getHasShowHistoryDynamic();
                }
                // Clears any activity entrance from a previous round; in visitor mode it can
                // return later through observeMeetingVisit.
                meetingVisitAnim.setVisibility(View.GONE);
                // Likes mode applies when there are new likes or history should be shown. The
                // Lottie burst plays only when history is off, and the total is hidden until the
                // burst ends.
                if (likedAddNum > 0 || hasShowHistory) {
                    seeMeEntrance.setVisibility(View.VISIBLE);
                    seeMeEntranceNew.setVisibility(View.INVISIBLE);
                    seeMeCountArea.setVisibility(View.INVISIBLE);
                    if (!hasShowHistory) {
                        seeMeCountNew.setVisibility(View.INVISIBLE);
                        likeMeAnimation.setVisibility(View.VISIBLE);
                        String url = "c_usr_new_like_me_entrance/";
                        likeMeAnimation.setImageAssetsFolder(url);
                        likeMeAnimation.setAnimation("c_user_new_like_me_entrance.json");
                        likeMeAnimation.setVisibility(View.VISIBLE);
                        likeMeAnimation.playAnimation();
                    }

                    // Total formatting: above 999900 it is capped at "999.9k+". From 100000 it is
                    // shown in thousands with one decimal, and a trailing ".0" is dropped, so
                    // 123456 becomes "123.5k+" and 120000 becomes "120k+". Up to 99999 it is shown
                    // as is.
                    if (likedTotalNum > 999900) {
                        seeMeCountNew.setText("999.9k+");
                    } else if (likedTotalNum > 99999) {
                        String likeString = String.format("%.1fk+", (float) likedTotalNum / 1000);
                        if (likeString.endsWith(".0k+")) {
                            likeString = likeString.substring(0, likeString.length() - 4) + "k+";
                        }
                        seeMeCountNew.setText(likeString);
                    } else {
                        seeMeCountNew.setText(String.valueOf(likedTotalNum));
                    }
                    seeMeCountTextNew.setText("赞过我");
                    seeMeCountText.setVisibility(View.VISIBLE);
                    // Listeners are cleared before adding, so repeated data loads do not stack
                    // callbacks. The end callback reads likedAddNum when the animation finishes,
                    // so a newer value from a later call wins.
                    if (likedAddNum > 0) {
                        likeMeAnimation.removeAllAnimatorListeners();
                        likeMeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                playSeeMeCountAnimation(likedAddNum);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    } else {
                        // No new likes, only history: the total is shown at once and the rolling
                        // area is removed.
                        seeMeCountNew.setVisibility(View.VISIBLE);
                        seeMeCountArea.setVisibility(View.GONE);
                    }
                    seeMeEntrance.setVisibility(View.GONE);
                    seeMeEntranceNew.setVisibility(View.VISIBLE);
                } else {
                    // Visitor mode. A non-zero recent count is kept for the "+N" roll that
                    // playRecentViewAnimation triggers later; zero hides the label and area, and
                    // recentViewNum keeps its previous value.
                    int recentViewNumber = data.recentViewNum;
                    if (recentViewNumber != 0) {
                        this.recentViewNum = recentViewNumber;
                        seeMeCountArea.setVisibility(View.GONE);
                        loadRecentViewAvatars(data);
                    } else {
                        newSeeMeCount.setVisibility(View.GONE);
                        seeMeCountArea.setVisibility(View.GONE);
                    }
                    // Brand accounts show post likes; ordinary accounts show total views, on both
                    // count views.
                    if (data.brandUser) {
                        //品牌用户展示帖子获赞数
                        seeMeCount.setText(NumberFormatUtils.formatCompactCount(data.postLikeNum));
                        seeMeCountNew.setText(NumberFormatUtils.formatCompactCount(data.postLikeNum));
                    } else {
                        seeMeCount.setText(NumberFormatUtils.formatCompactCount(data.beViewNum));
                        seeMeCountNew.setText(NumberFormatUtils.formatCompactCount(data.beViewNum));
                    }
                    seeMeCountNew.setVisibility(View.VISIBLE);
                    if (CollectionUtils2.isEmpty(data.recentViewUser)) {
                        //如果头像列表为空，则隐藏该区域
                        avatarArea.setVisibility(View.GONE);
                    } else {
                        avatarArea.setVisibility(View.VISIBLE);
                        // At most three avatars are animated, matching the three slots filled by
                        // loadRecentViewAvatars; e.g. five visitors still give num 3.
                        playRecentViewAnimation(Math.min(data.recentViewUser.size(), 3));
                    }
                    seeMeEntrance.setVisibility(View.GONE);
                    seeMeEntranceNew.setVisibility(View.VISIBLE);
                }

                followLayout.setVisibility(View.VISIBLE);
                // Operation entries become visible only here, once brand info was converted by
                // setUser; applyBrandOperations itself only hides them.
                if (currentUser != null && currentUser.brandUserInfo != null && operationRecycler != null) {
                    //品牌用户存在运营数据时展示运营入口
                    operationRecycler.setVisibility(View.VISIBLE);
                }
                break;
            // Another user's page: the rolling area is removed and the plain entrance is shown.
            // Operation entries appear only for a user whose state is 0.
            case 1:
                seeMeCountArea.setVisibility(View.GONE);
                riseNumberView.setVisibility(View.GONE);
                seeMeEntrance.setVisibility(View.VISIBLE);
                seeMeEntranceNew.setVisibility(View.GONE);
                if (currentUser.state == 0 && currentUser != null && currentUser.brandUserInfo != null) {
                    if (operationRecycler != null) {
                        operationRecycler.setVisibility(View.VISIBLE);
                    }
                }
                // -1时不展示关注数据，2时关注列表不可查看
                if (data.metricSwitchValue != -1 && currentUser.state == 0) {
                    // Any switch value other than -1, with user state 0, shows follow, follower
                    // and like or gift counts. Value 2 also greys the counts and replaces their
                    // click handlers with a privacy toast.
                    followLayout.setVisibility(View.VISIBLE);
                    followCount.setText(NumberFormatUtils.formatCompactCount(data.followNum));
                    followedCount.setText(NumberFormatUtils.formatCompactCount(data.beFollowNum));
                    if (data.brandUser) {
                        seeMeCount.setText(NumberFormatUtils.formatCompactCount(data.postLikeNum));
                        seeMeCountNew.setText(NumberFormatUtils.formatCompactCount(data.postLikeNum));
                    } else {
                        seeMeCount.setText(NumberFormatUtils.formatCompactCount(data.giftValue));
                        seeMeCountNew.setText(NumberFormatUtils.formatCompactCount(data.giftValue));
                    }
                    if (data.metricSwitchValue == 2) {
                        followCount.setTextColor(ContextCompat.getColor(contentView.getContext(), R.color.color_s_06));
                        followedCount.setTextColor(ContextCompat.getColor(contentView.getContext(), R.color.color_s_06));
                        followCount.setOnClickListener(UserHomeHeaderHelper::onBlockedListClick);
                        followCountText.setOnClickListener(UserHomeHeaderHelper::onBlockedListClick);
                        followContainer.setOnClickListener(UserHomeHeaderHelper::onBlockedListClick);
                        followedContainer.setOnClickListener(UserHomeHeaderHelper::onBlockedListClick);
                        followedCount.setOnClickListener(UserHomeHeaderHelper::onBlockedListClick);
                        followedCountText.setOnClickListener(UserHomeHeaderHelper::onBlockedListClick);
                    }
                } else {
                    followLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Shared handler for every follow count view when the list is private; it only shows a toast.
     */
    private static void onBlockedListClick(View view) {
        ToastUtils.showText("由于ta的隐私设置，关注列表目前看不了");
    }

    private boolean showFollowCount;

    /**
     * 展示新增浏览数及数字滚动动画
     */
    @NotNull
    private void playLikeMeNumberAnimation(int finalNum) {
        // Fades the rolling area in over 800 ms, then after 300 ms rolls to finalNum and writes
        // "+N". Values above 9999 roll to 9999 and read "+9999". Under 10 the roll lasts 500 ms,
        // otherwise 1000 ms, so 7 gives "+7" in 500 ms and 42 gives "+42" in 1000 ms.
        seeMeCountArea.setVisibility(View.VISIBLE);
        ObjectAnimator animatorSeeMeArea = ObjectAnimator.ofFloat(seeMeCountArea, "alpha", 0f, 1f);
        animatorSeeMeArea.setDuration(800);
        animatorSeeMeArea.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String finalText;
                if (finalNum > 9999) {
                    riseNumberView.withNumber(9999).start();
                    finalText = "+9999";
                } else {
                    finalText = "+" + finalNum;
                    seeMeCountArea.setVisibility(View.VISIBLE);
                    if (finalNum < 10) {
                        riseNumberView.withNumber(finalNum).setDuration(500).start();
                    } else {
                        riseNumberView.withNumber(finalNum).setDuration(1000).start();
                    }
                }
                newSeeMeCount.setVisibility(View.VISIBLE);
                newSeeMeCount.setText(finalText);
                // Layout of the label is adjusted in a post, after the new text has been measured
                // and laid out, so the widths compared in adjustNewSeeMeLayout are current.
                newSeeMeCount.post(new Runnable() {
                    @Override
                    public void run() {
                        setNumberText(finalText);
                    }

                    private void setNumberText(String str) {
                        adjustNewSeeMeLayout(str);
                    }
                });
            }
        }, 300);
    }

    /**
     * Runs when the new-likes burst ends. The total and the rolling area fade in together over 200
     * ms, the number rolls to countNumber over 200 ms, and the area is placed by
     * adjustSeeMeCountLayout before the fade starts.
     */
    private void playSeeMeCountAnimation(int countNumber) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The area starts INVISIBLE, not GONE, so it keeps its size while adjustSeeMeCountLayout
        // measures positions.
        seeMeCountArea.setVisibility(View.INVISIBLE);
        seeMeCountNew.setVisibility(View.VISIBLE);
        seeMeCountNew.setAlpha(0f);

        ObjectAnimator seeMeCountAnimator = ObjectAnimator.ofFloat(seeMeCountNew, "alpha", 0f, 1f);
        seeMeCountAnimator.setDuration(200);

        ObjectAnimator seeCountAreaAnimator = ObjectAnimator.ofFloat(seeMeCountArea, "alpha", 0f, 1f);
        seeCountAreaAnimator.setDuration(200);


        // 使用Handler延后执行数字滚动的动画，这样数字显示是滚动的效果
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                seeMeCountArea.setVisibility(View.VISIBLE);
                riseNumberView.withNumber(countNumber).setDuration(200).start();
            }
        }, 0);

        // Runs synchronously before the posted roll, so the area is already repositioned when it
        // becomes visible.
        adjustSeeMeCountLayout(countNumber);
        animatorSet.play(seeMeCountAnimator).with(seeCountAreaAnimator);
        animatorSet.start();
    }

    /**
     * Fills up to three avatar slots from the recent-visitor list and skips everything if the
     * view's context is destroyed. An entry with an empty background uses the generated avatar
     * from name and colour; otherwise the background URL is loaded with Glide as a circle crop.
     * Entries past index 2 are ignored.
     */
    private void loadRecentViewAvatars(UserFollowCount data) {
        Context context = ivAvatar.getContext();
        if (GlideUtils.isContextDestroyed(context)) {
            return;
        }
        if (data.recentViewUser != null) {
            for (int i = 0; i < data.recentViewUser.size(); i++) {
                if (i == 0) {
                    // Exactly one of the two views per slot is made visible, so a slot reused from
                    // an earlier call does not show both.
                    if (TextUtils.isEmpty(data.recentViewUser.get(i).background)) {
                        soulAvatar.setVisibility(View.VISIBLE);
                        ivAvatar.setVisibility(View.GONE);
                        HeadHelper.loadAvatarWithFlag(soulAvatar,
                                data.recentViewUser.get(i).avatarName,
                                data.recentViewUser.get(i).avatarColor);
                    } else {
                        soulAvatar.setVisibility(View.GONE);
                        ivAvatar.setVisibility(View.VISIBLE);
                        // Checked again per image because Glide cannot start a request on a
                        // destroyed activity context.
                        if (!GlideUtils.isContextDestroyed(context)) {
                            Glide.with(ivAvatar)
                                    .load(data.recentViewUser.get(i).background)
                                    .optionalCircleCrop()
                                    .into(ivAvatar);
                        }
                    }
                } else if (i == 1) {
                    if (TextUtils.isEmpty(data.recentViewUser.get(i).background)) {
                        soulAvatar2.setVisibility(View.VISIBLE);
                        ivAvatar2.setVisibility(View.GONE);
                        HeadHelper.loadAvatarWithFlag(soulAvatar2,
                                data.recentViewUser.get(i).avatarName,
                                data.recentViewUser.get(i).avatarColor);
                    } else {
                        soulAvatar2.setVisibility(View.GONE);
                        ivAvatar2.setVisibility(View.VISIBLE);
                        if (!GlideUtils.isContextDestroyed(context)) {
                            Glide.with(ivAvatar2)
                                    .load(data.recentViewUser.get(i).background)
                                    .optionalCircleCrop()
                                    .into(ivAvatar2);
                        }
                    }
                } else if (i == 2) {
                    if (TextUtils.isEmpty(data.recentViewUser.get(i).background)) {
                        soulAvatar3.setVisibility(View.VISIBLE);
                        ivAvatar3.setVisibility(View.GONE);
                        HeadHelper.loadAvatarWithFlag(soulAvatar3,
                                data.recentViewUser.get(i).avatarName,
                                data.recentViewUser.get(i).avatarColor);
                    } else {
                        soulAvatar3.setVisibility(View.GONE);
                        ivAvatar3.setVisibility(View.VISIBLE);
                        if (!GlideUtils.isContextDestroyed(context)) {
                            Glide.with(ivAvatar3)
                                    .load(data.recentViewUser.get(i).background)
                                    .optionalCircleCrop()
                                    .into(ivAvatar3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays the visitor avatar sequence for num slots, fades in the count, then holds one second
     * before subscribing to the meeting scene. For num 3 the timeline is: avatar 1 fades and
     * slides from 0 ms, avatar 2 from 300 ms, avatar 3 fades 600 to 1000 ms, the three slide
     * further and fade out at 1000, 1200 and 1400 ms, the count fades 1200 to 2200 ms and the hold
     * runs 2200 to 3200 ms.
     */
    private void playRecentViewAnimation(int num) {
        AnimatorSet animatorSet = new AnimatorSet();
        seeMeCountNew.setVisibility(View.VISIBLE);
        seeMeCountNew.setAlpha(0f);

        // The count starts at alpha 0 and fades in over a full second once the avatars begin
        // leaving.
        ObjectAnimator numAnimator = ObjectAnimator.ofFloat(seeMeCountNew, "alpha", 0f, 1f);
        numAnimator.setDuration(1000);

        ObjectAnimator av3_Animator = ObjectAnimator.ofFloat(flAvatar3, "alpha", 0f, 1f);
        // Moves avatar 3 by one pixel over 10 ms, starting together with avatar 1.
        ObjectAnimator av3_translationX_start = ObjectAnimator.ofFloat(flAvatar3, "translationX", 0, 1f);
        av3_translationX_start.setDuration(10);
        av3_Animator.setDuration(400);


        ObjectAnimator av2_tanslationX_start = ObjectAnimator.ofFloat(flAvatar2, "alpha", 0f, 1f);
        av2_tanslationX_start.setDuration(700);
        ObjectAnimator av2_translationX_horse;
        ObjectAnimator av2_translationX_back;
        // Avatar 2 slides a shorter way when only two slots are used: 2 dp then 7 dp for num 2,
        // and 13 dp then 18 dp otherwise.
        if (num == 2) {
            av2_translationX_horse = ObjectAnimator.ofFloat(flAvatar2, "translationX", 0, -DisplayUtils.dpToPx(2f));
            av2_translationX_back = ObjectAnimator.ofFloat(flAvatar2, "translationX", -DisplayUtils.dpToPx(2f), -DisplayUtils.dpToPx(7f));
        } else {
            av2_translationX_horse = ObjectAnimator.ofFloat(flAvatar2, "translationX", 0, -DisplayUtils.dpToPx(13f));
            av2_translationX_back = ObjectAnimator.ofFloat(flAvatar2, "translationX", -DisplayUtils.dpToPx(13f), -DisplayUtils.dpToPx(18f));
        }
        av2_translationX_horse.setDuration(700);


        ObjectAnimator av1_Animator = ObjectAnimator.ofFloat(flAvatar, "alpha", 0f, 1f);
        av1_Animator.setDuration(1000);
        ObjectAnimator av1_translationX_horse;
        ObjectAnimator av1_translationX_back;
        // Avatar 1's slide grows with the slot count: 12.5 dp for one slot, 18 dp for two, 25 dp
        // for three. Each exit step moves it 5 dp further while fading out.
        if (num == 1) {
            av1_translationX_horse = ObjectAnimator.ofFloat(flAvatar, "translationX", 0, -DisplayUtils.dpToPx(12.5f));
            av1_translationX_back = ObjectAnimator.ofFloat(flAvatar, "translationX", -DisplayUtils.dpToPx(12.5f), -DisplayUtils.dpToPx(17.5f));
        } else if (num == 2) {
            av1_translationX_horse = ObjectAnimator.ofFloat(flAvatar, "translationX", 0, -DisplayUtils.dpToPx(18f));
            av1_translationX_back = ObjectAnimator.ofFloat(flAvatar, "translationX", -DisplayUtils.dpToPx(18f), -DisplayUtils.dpToPx(23f));
        } else if (num == 3) {
            av1_translationX_horse = ObjectAnimator.ofFloat(flAvatar, "translationX", 0, -DisplayUtils.dpToPx(25f));
            av1_translationX_back = ObjectAnimator.ofFloat(flAvatar, "translationX", -DisplayUtils.dpToPx(25f), -DisplayUtils.dpToPx(30f));
        } else {
            av1_translationX_horse = ObjectAnimator.ofFloat(flAvatar, "translationX", 0, -DisplayUtils.dpToPx(12.5f));
            av1_translationX_back = ObjectAnimator.ofFloat(flAvatar, "translationX", -DisplayUtils.dpToPx(12.5f), -DisplayUtils.dpToPx(17.5f));
        }
        av1_translationX_horse.setDuration(1000);

        // Every exit step lasts 300 ms, moves its avatar 5 dp further left and fades it to alpha
        // 0.
        ObjectAnimator av3_translationX_back = ObjectAnimator.ofFloat(flAvatar3, "translationX", 0, -DisplayUtils.dpToPx(5f));
        ObjectAnimator av1_backAnimator = ObjectAnimator.ofFloat(flAvatar, "alpha", 1f, 0f);
        ObjectAnimator av2_backAnimator = ObjectAnimator.ofFloat(flAvatar2, "alpha", 1f, 0f);
        ObjectAnimator av3_backAnimator = ObjectAnimator.ofFloat(flAvatar3, "alpha", 1f, 0f);
        av1_translationX_back.setDuration(300);
        av2_translationX_back.setDuration(300);
        av3_translationX_back.setDuration(300);
        av1_backAnimator.setDuration(300);
        av2_backAnimator.setDuration(300);
        av3_backAnimator.setDuration(300);


        // With one or two slots, avatar 3 is GONE, but av3_Animator is still added through the
        // after() calls and runs from 0 to 400 ms, serving only as a timing anchor.
        if (num == 1) {
            animatorSet.play(av1_Animator).with(av1_translationX_horse).with(av3_translationX_start);
            // after(av3_Animator).after(1000) starts the exit at whichever comes later, the
            // anchor's end or 1000 ms, which is 1000 ms in all three cases.
            animatorSet.play(av1_translationX_back).with(av1_backAnimator).after(av3_Animator).after(1000);
            flAvatar.setVisibility(View.VISIBLE);
            flAvatar2.setVisibility(View.GONE);
            flAvatar3.setVisibility(View.GONE);
        } else if (num == 2) {
            // Two slots: avatar 2 enters 300 to 1000 ms and leaves at 1200 ms, 200 ms after avatar
            // 1.
            animatorSet.play(av1_Animator).with(av1_translationX_horse).with(av3_translationX_start);

            animatorSet.play(av2_tanslationX_start).with(av2_translationX_horse).after(300);
            animatorSet.play(av1_translationX_back).with(av1_backAnimator).after(av3_Animator).after(1000);
            animatorSet.play(av2_translationX_back).with(av2_backAnimator).after(av3_Animator).after(1200);

            flAvatar.setVisibility(View.VISIBLE);
            flAvatar2.setVisibility(View.VISIBLE);
            flAvatar3.setVisibility(View.GONE);
        } else {
            animatorSet.play(av1_Animator).with(av1_translationX_horse).with(av3_translationX_start);

            animatorSet.play(av2_tanslationX_start).with(av2_translationX_horse).after(300);
            // Three slots: avatar 3 fades in 600 to 1000 ms, so its end matches avatar 1's exit
            // time and the exits remain at 1000, 1200 and 1400 ms.
            animatorSet.play(av3_Animator).after(600);

            animatorSet.play(av1_translationX_back).with(av1_backAnimator).after(av3_Animator).after(1000);
            animatorSet.play(av2_translationX_back).with(av2_backAnimator).after(av3_Animator).after(1200);
            animatorSet.play(av3_translationX_back).with(av3_backAnimator).after(av3_Animator).after(1400);

            flAvatar.setVisibility(View.VISIBLE);
            flAvatar2.setVisibility(View.VISIBLE);
            flAvatar3.setVisibility(View.VISIBLE);
        }

        // The "+N" roll starts when the count fade begins, using recentViewNum stored by
        // setUserFollowData.
        numAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                playLikeMeNumberAnimation(recentViewNum);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Starts the count fade at 1200 ms, or later if av3_Animator were still running.
        animatorSet.play(numAnimator).after(av3_Animator).after(1200);

        // An alpha change from 1 to 1 changes nothing on screen; it only gives a one-second delay
        // after the count fade whose end triggers the scene subscription.
        ObjectAnimator visitAnim = ObjectAnimator.ofFloat(meetingVisitAnim, "alpha", 1f, 1f);
        visitAnim.setDuration(1000);
        visitAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                observeMeetingVisit();
            }
        });
        // Chained after the count fade, so the subscription happens once per avatar sequence,
        // about 3200 ms after start.
        animatorSet.play(visitAnim).after(numAnimator);
        animatorSet.start();
    }

    /**
     * 监听访客入口的活动场景
     */
    private void observeMeetingVisit() {
        // Each call subscribes with onSceneResult as the callback; every result delivered reloads
        // and replays the activity entrance.
        MeetingSceneReporter.observeVisitActivity(this::onSceneResult);
    }

}
