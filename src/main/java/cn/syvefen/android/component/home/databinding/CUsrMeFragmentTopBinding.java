/*
 * Gives typed, non-null references to every view in the top section of a layout, so callers can
 * reach each child without their own lookups. inflate adds the layout's children straight into a
 * parent the caller supplies, then passes that parent to bind. bind can also be called directly on
 * a view that already holds those children. It resolves each id in a fixed order, stops at the
 * first one that finds nothing, and throws with that id's resource name, so an instance exists
 * only when all lookups succeeded. Instances are holders whose fields are final and set once by
 * the private constructor, and getRoot returns whatever view bind was given.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.me.RingCoinView;
import cn.syvefen.android.component.home.user.view.SwitchUserIconView;
import cn.syvefen.android.component.home.view.MeAvatarView;
import cn.syvefen.android.view.FlowMaxLineLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its constructor is private, so bind and inflate are the only ways to get an instance.
 */
public final class CUsrMeFragmentTopBinding implements ViewBinding {
    /**
     * Each public field below is final and set exactly once in the constructor. The NonNull marks
     * hold because bind refuses to construct when any lookup returned null. The declared type of
     * each field decides the cast bind performs on the matching view.
     */
    @NonNull
    public final ImageView activityDecorImage;
    @NonNull
    public final ImageView activityLogoImage;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout meBgContainer;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final FrameLayout creatorCenterFrame;
    @NonNull
    public final FrameLayout mineAudioFrame;
    /**
     * Declared as RelativeLayout even though its id is flSsr. The declared type, not the id, fixes
     * the cast, so the layout must place a RelativeLayout or a subclass under that id, or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout ssrLayout;
    @NonNull
    public final FrameLayout superVipFrame;
    @NonNull
    public final FrameLayout superVipSceneFrame;
    /**
     * FlowMaxLineLayout comes from another package of the program. bind only locates it and casts
     * it to that class, and does no configuration of its own.
     */
    @NonNull
    public final FlowMaxLineLayout privacyTagFlowLayout;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final ImageView planetImage;
    @NonNull
    public final ImageView newBadgeImage;
    @NonNull
    public final ImageView birthImage;
    @NonNull
    public final ImageView ipImage;
    @NonNull
    public final MateImageView museumImage;
    @NonNull
    public final RingRedDotView museumDotView;
    @NonNull
    public final ImageView petsGameImage;
    /**
     * Typed as TextView although its id is iv_share. A view under that id that is not a TextView
     * makes bind throw ClassCastException rather than take the absent-view path.
     */
    @NonNull
    public final TextView shareText;
    @NonNull
    public final ImageView userVipMedalImage;
    @NonNull
    public final ImageView leftPointImage;
    @NonNull
    public final LinearLayout ipLayout;
    @NonNull
    public final LinearLayout medalEntranceLayout;
    @NonNull
    public final LinearLayout oldMeMedalsLayout;
    @NonNull
    public final LinearLayout signLayout;
    @NonNull
    public final LinearLayout ssrCreatorLayout;
    @NonNull
    public final LottieAnimationView mallAnimation;
    @NonNull
    public final MeAvatarView meAvatar;
    @NonNull
    public final ImageView meBgImage;
    @NonNull
    public final FrameLayout meLogoFrame;
    @NonNull
    public final FrameLayout meSignFrame;
    @NonNull
    public final TextView meTimeText;
    /**
     * Plain View type, so any widget class under petsGameRedPoint passes the cast. Code that needs
     * a narrower type must cast it itself.
     */
    @NonNull
    public final View petsGameRedPointView;
    @NonNull
    public final RelativeLayout planetHomeEntryLayout;
    @NonNull
    public final View planetHomeEntryRedPointView;
    @NonNull
    public final TextView privacyTagText;
    @NonNull
    public final LinearLayout privacyTagLayout;
    @NonNull
    public final ImageView redPotImage;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final ImageView rightPointImage;
    @NonNull
    public final RelativeLayout rlLayout;
    @NonNull
    public final RelativeLayout petsGameLayout;
    @NonNull
    public final RelativeLayout planetLayout;
    @NonNull
    public final ImageView shadowImage;
    @NonNull
    public final SwitchUserIconView switchUserIconView;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final ImageView titlebarBackImage;
    /**
     * Typed as TextView although its id ends in ivbtn, so the layout must keep a TextView or a
     * subclass at titlebar_setting_ivbtn for bind to succeed.
     */
    @NonNull
    public final TextView titlebarSettingText;
    /**
     * This is the AndroidX AppCompat Toolbar, not the framework android.widget.Toolbar. A
     * framework Toolbar at this id would fail the cast during bind.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView topText;
    @NonNull
    public final TextView brandNameText;
    @NonNull
    public final TextView fromText;
    @NonNull
    public final TextView ipText;
    @NonNull
    public final RingCoinView coinCenterView;
    @NonNull
    public final TextView ssrText;
    @NonNull
    public final View hotspotLeftView;
    @NonNull
    public final View hotspotRightView;
    /**
     * Private and exposed only through getRoot. When the binding is built through inflate, this is
     * the caller's parent, not a view from the layout, because a merge root contributes no view of
     * its own.
     */
    @NonNull
    private final View rootView;

    /**
     * Private so that only bind creates instances, and only after every lookup has returned a
     * non-null view. The parameter order is the only link between arguments and fields, so bind
     * must pass them in exactly this order.
     */
    private CUsrMeFragmentTopBinding(@NonNull View rootView, @NonNull ImageView activityDecorImage,
                                     @NonNull ImageView activityLogoImage, @NonNull AppBarLayout appBarLayout,
                                     @NonNull RelativeLayout meBgContainer,
                                     @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
                                     @NonNull FrameLayout creatorCenterFrame, @NonNull FrameLayout mineAudioFrame,
                                     @NonNull RelativeLayout ssrLayout, @NonNull FrameLayout superVipFrame,
                                     @NonNull FrameLayout superVipSceneFrame,
                                     @NonNull FlowMaxLineLayout privacyTagFlowLayout, @NonNull ImageView giftImage,
                                     @NonNull ImageView planetImage, @NonNull ImageView newBadgeImage,
                                     @NonNull ImageView birthImage, @NonNull ImageView ipImage,
                                     @NonNull MateImageView museumImage, @NonNull RingRedDotView museumDotView,
                                     @NonNull ImageView petsGameImage, @NonNull TextView shareText,
                                     @NonNull ImageView userVipMedalImage, @NonNull ImageView leftPointImage,
                                     @NonNull LinearLayout ipLayout, @NonNull LinearLayout medalEntranceLayout,
                                     @NonNull LinearLayout oldMeMedalsLayout, @NonNull LinearLayout signLayout,
                                     @NonNull LinearLayout ssrCreatorLayout, @NonNull LottieAnimationView mallAnimation,
                                     @NonNull MeAvatarView meAvatar, @NonNull ImageView meBgImage,
                                     @NonNull FrameLayout meLogoFrame, @NonNull FrameLayout meSignFrame,
                                     @NonNull TextView meTimeText, @NonNull View petsGameRedPointView,
                                     @NonNull RelativeLayout planetHomeEntryLayout,
                                     @NonNull View planetHomeEntryRedPointView, @NonNull TextView privacyTagText,
                                     @NonNull LinearLayout privacyTagLayout, @NonNull ImageView redPotImage,
                                     @NonNull LinearLayout rightLayout, @NonNull ImageView rightPointImage,
                                     @NonNull RelativeLayout rlLayout, @NonNull RelativeLayout petsGameLayout,
                                     @NonNull RelativeLayout planetLayout, @NonNull ImageView shadowImage,
                                     @NonNull SwitchUserIconView switchUserIconView, @NonNull LinearLayout timeLayout,
                                     @NonNull ImageView titlebarBackImage, @NonNull TextView titlebarSettingText,
                                     @NonNull Toolbar toolbar, @NonNull LinearLayout topLayout,
                                     @NonNull TextView topText, @NonNull TextView brandNameText,
                                     @NonNull TextView fromText, @NonNull TextView ipText,
                                     @NonNull RingCoinView coinCenterView, @NonNull TextView ssrText,
                                     @NonNull View hotspotLeftView, @NonNull View hotspotRightView) {
        // Plain assignments with no checks. Each field refers to the live view in the hierarchy,
        // so anything a caller changes through a field shows on that view.
        this.rootView = rootView;
        this.activityDecorImage = activityDecorImage;
        this.activityLogoImage = activityLogoImage;
        this.appBarLayout = appBarLayout;
        this.meBgContainer = meBgContainer;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.creatorCenterFrame = creatorCenterFrame;
        this.mineAudioFrame = mineAudioFrame;
        this.ssrLayout = ssrLayout;
        this.superVipFrame = superVipFrame;
        this.superVipSceneFrame = superVipSceneFrame;
        this.privacyTagFlowLayout = privacyTagFlowLayout;
        this.giftImage = giftImage;
        this.planetImage = planetImage;
        this.newBadgeImage = newBadgeImage;
        this.birthImage = birthImage;
        this.ipImage = ipImage;
        this.museumImage = museumImage;
        this.museumDotView = museumDotView;
        this.petsGameImage = petsGameImage;
        this.shareText = shareText;
        this.userVipMedalImage = userVipMedalImage;
        this.leftPointImage = leftPointImage;
        this.ipLayout = ipLayout;
        this.medalEntranceLayout = medalEntranceLayout;
        this.oldMeMedalsLayout = oldMeMedalsLayout;
        this.signLayout = signLayout;
        this.ssrCreatorLayout = ssrCreatorLayout;
        this.mallAnimation = mallAnimation;
        this.meAvatar = meAvatar;
        this.meBgImage = meBgImage;
        this.meLogoFrame = meLogoFrame;
        this.meSignFrame = meSignFrame;
        this.meTimeText = meTimeText;
        this.petsGameRedPointView = petsGameRedPointView;
        this.planetHomeEntryLayout = planetHomeEntryLayout;
        this.planetHomeEntryRedPointView = planetHomeEntryRedPointView;
        this.privacyTagText = privacyTagText;
        this.privacyTagLayout = privacyTagLayout;
        this.redPotImage = redPotImage;
        this.rightLayout = rightLayout;
        this.rightPointImage = rightPointImage;
        this.rlLayout = rlLayout;
        this.petsGameLayout = petsGameLayout;
        this.planetLayout = planetLayout;
        this.shadowImage = shadowImage;
        this.switchUserIconView = switchUserIconView;
        this.timeLayout = timeLayout;
        this.titlebarBackImage = titlebarBackImage;
        this.titlebarSettingText = titlebarSettingText;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.topText = topText;
        this.brandNameText = brandNameText;
        this.fromText = fromText;
        this.ipText = ipText;
        this.coinCenterView = coinCenterView;
        this.ssrText = ssrText;
        this.hotspotLeftView = hotspotLeftView;
        this.hotspotRightView = hotspotRightView;
    }

    /**
     * Returns the view bind was given. After inflate, that is the caller's parent, which also
     * still holds any children it had before this layout was added.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Resolves each of the layout's 59 ids beneath rootView, in the same order as the fields, and
     * constructs the binding only when every lookup returned non-null. It does no inflation, so
     * rootView must already contain the children. Each typed local depends on the generic return
     * of findChildViewById. A view of the wrong class therefore raises ClassCastException at its
     * assignment instead of reaching the throw at the end.
     */
    @NonNull
    public static CUsrMeFragmentTopBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed, for use in the error message.
        int id;
        // A labeled block used as a single exit. Each failed lookup breaks out of it, skips the
        // return, and falls through to the throw below the block. Example: if activity_decor and
        // activity_logo are found but appBarLayout is not, id ends as R.id.appBarLayout and no
        // later lookups run.
        missingId:
        {
            // Every step records the id first and only then searches. This way id always names the
            // lookup in progress when a break fires, and the error message points at the right
            // view.
            id = R.id.activity_decor;
            ImageView activityDecorImage = ViewBindings.findChildViewById(rootView, id);
            if (activityDecorImage == null) {
                break missingId;
            }

            id = R.id.activity_logo;
            ImageView activityLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (activityLogoImage == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cl_me_bg_container;
            RelativeLayout meBgContainer = ViewBindings.findChildViewById(rootView, id);
            if (meBgContainer == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.flCreatorCenter;
            FrameLayout creatorCenterFrame = ViewBindings.findChildViewById(rootView, id);
            if (creatorCenterFrame == null) {
                break missingId;
            }

            id = R.id.fl_mine_audio;
            FrameLayout mineAudioFrame = ViewBindings.findChildViewById(rootView, id);
            if (mineAudioFrame == null) {
                break missingId;
            }

            // The local is a RelativeLayout under the flSsr id, matching its field. Changing the
            // view class in the layout requires changing both the field and this local.
            id = R.id.flSsr;
            RelativeLayout ssrLayout = ViewBindings.findChildViewById(rootView, id);
            if (ssrLayout == null) {
                break missingId;
            }

            id = R.id.fl_super_vip;
            FrameLayout superVipFrame = ViewBindings.findChildViewById(rootView, id);
            if (superVipFrame == null) {
                break missingId;
            }

            id = R.id.fl_super_vip_scene;
            FrameLayout superVipSceneFrame = ViewBindings.findChildViewById(rootView, id);
            if (superVipSceneFrame == null) {
                break missingId;
            }

            id = R.id.fml_privacy_tag;
            FlowMaxLineLayout privacyTagFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyTagFlowLayout == null) {
                break missingId;
            }

            id = R.id.gift;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.img_planet;
            ImageView planetImage = ViewBindings.findChildViewById(rootView, id);
            if (planetImage == null) {
                break missingId;
            }

            id = R.id.is_new;
            ImageView newBadgeImage = ViewBindings.findChildViewById(rootView, id);
            if (newBadgeImage == null) {
                break missingId;
            }

            id = R.id.iv_birth;
            ImageView birthImage = ViewBindings.findChildViewById(rootView, id);
            if (birthImage == null) {
                break missingId;
            }

            id = R.id.iv_ip;
            ImageView ipImage = ViewBindings.findChildViewById(rootView, id);
            if (ipImage == null) {
                break missingId;
            }

            // MateImageView and RingRedDotView come from other packages. The cast requires the
            // layout to declare those exact classes or subclasses at ivMuseum and ivMuseumDot.
            id = R.id.ivMuseum;
            MateImageView museumImage = ViewBindings.findChildViewById(rootView, id);
            if (museumImage == null) {
                break missingId;
            }

            id = R.id.ivMuseumDot;
            RingRedDotView museumDotView = ViewBindings.findChildViewById(rootView, id);
            if (museumDotView == null) {
                break missingId;
            }

            id = R.id.ivPetsGame;
            ImageView petsGameImage = ViewBindings.findChildViewById(rootView, id);
            if (petsGameImage == null) {
                break missingId;
            }

            // The local is a TextView, matching shareText, even though the id is iv_share.
            id = R.id.iv_share;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.iv_user_vip_medal_middle;
            ImageView userVipMedalImage = ViewBindings.findChildViewById(rootView, id);
            if (userVipMedalImage == null) {
                break missingId;
            }

            id = R.id.leftPoint;
            ImageView leftPointImage = ViewBindings.findChildViewById(rootView, id);
            if (leftPointImage == null) {
                break missingId;
            }

            id = R.id.ll_ip;
            LinearLayout ipLayout = ViewBindings.findChildViewById(rootView, id);
            if (ipLayout == null) {
                break missingId;
            }

            id = R.id.ll_medal_entrance;
            LinearLayout medalEntranceLayout = ViewBindings.findChildViewById(rootView, id);
            if (medalEntranceLayout == null) {
                break missingId;
            }

            id = R.id.ll_medals_old_me;
            LinearLayout oldMeMedalsLayout = ViewBindings.findChildViewById(rootView, id);
            if (oldMeMedalsLayout == null) {
                break missingId;
            }

            id = R.id.llSign;
            LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
            if (signLayout == null) {
                break missingId;
            }

            id = R.id.ll_ssr_creator_me;
            LinearLayout ssrCreatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (ssrCreatorLayout == null) {
                break missingId;
            }

            // The LottieAnimationView is only located here. Nothing in bind loads, configures or
            // starts an animation, so that stays with the caller.
            id = R.id.lot_mall;
            LottieAnimationView mallAnimation = ViewBindings.findChildViewById(rootView, id);
            if (mallAnimation == null) {
                break missingId;
            }

            // MeAvatarView, and later SwitchUserIconView and RingCoinView, are this module's own
            // view classes. bind only finds and casts them, leaving all setup to the code that
            // holds the binding.
            id = R.id.me_avatar;
            MeAvatarView meAvatar = ViewBindings.findChildViewById(rootView, id);
            if (meAvatar == null) {
                break missingId;
            }

            id = R.id.me_bg;
            ImageView meBgImage = ViewBindings.findChildViewById(rootView, id);
            if (meBgImage == null) {
                break missingId;
            }

            id = R.id.me_logo;
            FrameLayout meLogoFrame = ViewBindings.findChildViewById(rootView, id);
            if (meLogoFrame == null) {
                break missingId;
            }

            id = R.id.me_sign_frame;
            FrameLayout meSignFrame = ViewBindings.findChildViewById(rootView, id);
            if (meSignFrame == null) {
                break missingId;
            }

            id = R.id.me_time;
            TextView meTimeText = ViewBindings.findChildViewById(rootView, id);
            if (meTimeText == null) {
                break missingId;
            }

            // A plain View lookup, so bind checks only that something exists at petsGameRedPoint,
            // whatever its class.
            id = R.id.petsGameRedPoint;
            View petsGameRedPointView = ViewBindings.findChildViewById(rootView, id);
            if (petsGameRedPointView == null) {
                break missingId;
            }

            id = R.id.planet_home_entry;
            RelativeLayout planetHomeEntryLayout = ViewBindings.findChildViewById(rootView, id);
            if (planetHomeEntryLayout == null) {
                break missingId;
            }

            id = R.id.planet_home_entry_red_point;
            View planetHomeEntryRedPointView = ViewBindings.findChildViewById(rootView, id);
            if (planetHomeEntryRedPointView == null) {
                break missingId;
            }

            id = R.id.privacyTag;
            TextView privacyTagText = ViewBindings.findChildViewById(rootView, id);
            if (privacyTagText == null) {
                break missingId;
            }

            id = R.id.privacy_tag_layout;
            LinearLayout privacyTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyTagLayout == null) {
                break missingId;
            }

            id = R.id.redPot;
            ImageView redPotImage = ViewBindings.findChildViewById(rootView, id);
            if (redPotImage == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.rightPoint;
            ImageView rightPointImage = ViewBindings.findChildViewById(rootView, id);
            if (rightPointImage == null) {
                break missingId;
            }

            id = R.id.rlLayout;
            RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLayout == null) {
                break missingId;
            }

            id = R.id.rlPetsGame;
            RelativeLayout petsGameLayout = ViewBindings.findChildViewById(rootView, id);
            if (petsGameLayout == null) {
                break missingId;
            }

            id = R.id.rl_planet;
            RelativeLayout planetLayout = ViewBindings.findChildViewById(rootView, id);
            if (planetLayout == null) {
                break missingId;
            }

            id = R.id.shadow;
            ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
            if (shadowImage == null) {
                break missingId;
            }

            id = R.id.switch_user_view;
            SwitchUserIconView switchUserIconView = ViewBindings.findChildViewById(rootView, id);
            if (switchUserIconView == null) {
                break missingId;
            }

            id = R.id.timeLayout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.titlebar_back_ivbtn;
            ImageView titlebarBackImage = ViewBindings.findChildViewById(rootView, id);
            if (titlebarBackImage == null) {
                break missingId;
            }

            id = R.id.titlebar_setting_ivbtn;
            TextView titlebarSettingText = ViewBindings.findChildViewById(rootView, id);
            if (titlebarSettingText == null) {
                break missingId;
            }

            // The search can return any View subclass. The assignment to the AppCompat Toolbar
            // type is where a framework Toolbar in the layout would fail.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.topTv;
            TextView topText = ViewBindings.findChildViewById(rootView, id);
            if (topText == null) {
                break missingId;
            }

            id = R.id.tv_brand_name;
            TextView brandNameText = ViewBindings.findChildViewById(rootView, id);
            if (brandNameText == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView fromText = ViewBindings.findChildViewById(rootView, id);
            if (fromText == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView ipText = ViewBindings.findChildViewById(rootView, id);
            if (ipText == null) {
                break missingId;
            }

            id = R.id.tv_soul_coin_center;
            RingCoinView coinCenterView = ViewBindings.findChildViewById(rootView, id);
            if (coinCenterView == null) {
                break missingId;
            }

            id = R.id.tvSsr;
            TextView ssrText = ViewBindings.findChildViewById(rootView, id);
            if (ssrText == null) {
                break missingId;
            }

            // The two hotspot views are plain View as well, so their lookups fail only when the id
            // is absent.
            id = R.id.view_hotspot_left;
            View hotspotLeftView = ViewBindings.findChildViewById(rootView, id);
            if (hotspotLeftView == null) {
                break missingId;
            }

            // The last of the 59 lookups. Falling past this check is the only route to the return,
            // which guarantees every constructor argument is non-null.
            id = R.id.view_hotspot_right;
            View hotspotRightView = ViewBindings.findChildViewById(rootView, id);
            if (hotspotRightView == null) {
                break missingId;
            }

            // Arguments are positional, and many share a type, such as the many ImageViews.
            // Swapping two of the same type still compiles but binds each field to the other's
            // view, so this list must follow the constructor's parameter order.
            return new CUsrMeFragmentTopBinding(rootView, activityDecorImage, activityLogoImage, appBarLayout,
                    meBgContainer, collapsingToolbarLayout, creatorCenterFrame, mineAudioFrame, ssrLayout,
                    superVipFrame, superVipSceneFrame, privacyTagFlowLayout, giftImage, planetImage, newBadgeImage,
                    birthImage, ipImage, museumImage, museumDotView, petsGameImage, shareText, userVipMedalImage,
                    leftPointImage, ipLayout, medalEntranceLayout, oldMeMedalsLayout, signLayout, ssrCreatorLayout,
                    mallAnimation, meAvatar, meBgImage, meLogoFrame, meSignFrame, meTimeText, petsGameRedPointView,
                    planetHomeEntryLayout, planetHomeEntryRedPointView, privacyTagText, privacyTagLayout, redPotImage,
                    rightLayout, rightPointImage, rlLayout, petsGameLayout, planetLayout, shadowImage,
                    switchUserIconView, timeLayout, titlebarBackImage, titlebarSettingText, toolbar, topLayout,
                    topText, brandNameText, fromText, ipText, coinCenterView, ssrText, hotspotLeftView,
                    hotspotRightView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, so the message names the absent view instead of showing a raw
        // integer.
        String resourceName = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers need no throws clause. It means
        // the layout lacks a required id, not that an argument was null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The layout's root is a merge tag, so it is inflated straight into the parent.
    @NonNull
    public static CUsrMeFragmentTopBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The NonNull annotation is not enforced at runtime. This check rejects a null parent,
        // with the message "parent", before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent when parent is
        // non-null. A merge root depends on this, since it has no view of its own to return.
        inflater.inflate(R.layout.c_usr_me_fragment_top, parent);
        // Binds against parent rather than the value inflate returns, because the children now sit
        // directly in parent. Calling inflate twice on one parent adds a second set of the same
        // children.
        return CUsrMeFragmentTopBinding.bind(parent);
    }
}
