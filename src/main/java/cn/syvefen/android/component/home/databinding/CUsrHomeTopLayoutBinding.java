/*
 * Binds the views of the c_usr_home_top_layout layout, whose root is an AppBarLayout, into one
 * object of typed final fields, so callers reach each child without their own findViewById calls
 * and casts. The static inflate methods turn the layout resource into a view tree and pass it to
 * bind. bind looks up every required child by resource id in a fixed order and passes them to the
 * private constructor only when all are found. If any id is absent, no object is built: bind
 * throws a NullPointerException that names the first id it could not find, and the finished object
 * does no further lookups.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.RingUserHomeAvatarView;
import cn.syvefen.android.view.FlowMaxLineLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CUsrHomeTopLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the view it is given to
     * AppBarLayout, so a root of any other type fails with a ClassCastException there.
     */
    @NonNull
    private final AppBarLayout rootView;
    @NonNull
    public final ImageView activityDecor;
    /**
     * This is the same object as rootView. bind fills it from a cast of the root itself rather
     * than from a child lookup, so a change made through either reference affects the same view.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Holds the ViewStub found at bind time. A ViewStub removes itself from its parent when
     * inflated, so after that this field still points at the detached stub. The inflated content
     * must be taken from the stub's inflate result or looked up again.
     */
    @NonNull
    public final ViewStub avAudioViewStub;
    @NonNull
    public final RingUserHomeAvatarView avatar;
    @NonNull
    public final ImageView bgDirt;
    @NonNull
    public final MateImageView cUsrConversationFrom;
    @NonNull
    public final TextView cUsrLastContent;
    @NonNull
    public final MateImageView cUsrLastContentBg;
    @NonNull
    public final ConstraintLayout cUsrLastContentRoot;
    @NonNull
    public final TextView cUsrUserState;
    /**
     * The same ViewStub rule as for avAudioViewStub applies: after inflation this reference no
     * longer sits in the hierarchy.
     */
    @NonNull
    public final ViewStub chatroomStatusLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final RelativeLayout flSsr;
    @NonNull
    public final FlowMaxLineLayout fmlPrivacyTag;
    @NonNull
    public final TextView guideView;
    @NonNull
    public final ImageView imgNielian;
    @NonNull
    public final ImageView ivBirth;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final ImageView ivIp;
    @NonNull
    public final MateImageView ivMuseum;
    @NonNull
    public final RingRedDotView ivMuseumDot;
    @NonNull
    public final ImageView ivPetsGame;
    @NonNull
    public final TextView ivShare;
    @NonNull
    public final TextView ivShareF;
    @NonNull
    public final LottieAnimationView ivTeenage;
    @NonNull
    public final ImageView ivUserVipMedalMiddle;
    @NonNull
    public final ImageView ivVipTop;
    @NonNull
    public final TextView labelTv;
    @NonNull
    public final LinearLayout llIp;
    @NonNull
    public final LinearLayout llMatch;
    @NonNull
    public final LinearLayout llMedalsOld;
    @NonNull
    public final LinearLayout llUser;
    @NonNull
    public final LottieAnimationView lotNielian;
    /**
     * Typed as plain View, so only base View operations are available without a cast. The same
     * holds for viewHotspotLeft and viewHotspotRight.
     */
    @NonNull
    public final View onlineState;
    @NonNull
    public final TextView privacyTag;
    @NonNull
    public final RingRedDotView redPoint;
    @NonNull
    public final LinearLayout rlEndBottom;
    @NonNull
    public final RelativeLayout rlPetsGame;
    @NonNull
    public final RelativeLayout rlUser;
    @NonNull
    public final ImageView shadow;
    @NonNull
    public final TextView signTop;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final ImageView titlebarBackIvbtn;
    @NonNull
    public final ImageView titlebarMenuIvbtn;
    @NonNull
    public final ImageView titlebarMenuIvbtnF;
    @NonNull
    public final TextView titlebarTextTv;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final TextView tvBrandName;
    @NonNull
    public final TextView tvIp;
    @NonNull
    public final TextView tvSsr;
    @NonNull
    public final RingAvatarView userAvatarTop;
    @NonNull
    public final ImageView userBg;
    @NonNull
    public final ImageView userBgPre;
    @NonNull
    public final RelativeLayout userInfo;
    @NonNull
    public final FrameLayout userLogoTop;
    @NonNull
    public final TextView userMatch;
    @NonNull
    public final FrameLayout userMatchBg;
    @NonNull
    public final ProgressBar userMatchWave;
    @NonNull
    public final FrameLayout userSignFrame;
    @NonNull
    public final TextView userTime;
    @NonNull
    public final RelativeLayout userTitleBar;
    @NonNull
    public final LottieAnimationView usrLikeIcon;
    @NonNull
    public final LottieAnimationView usrLikeIconGuide;
    @NonNull
    public final RelativeLayout usrLikeRoot;
    @NonNull
    public final TextView usrSendPendantGuide;
    @NonNull
    public final View viewHotspotLeft;
    @NonNull
    public final View viewHotspotRight;

    /**
     * Private, so instances come only through bind, which has already checked that every argument
     * is non-null. Each argument is stored in the field of the same name, and rootView and
     * appBarLayout receive the same object.
     */
    private CUsrHomeTopLayoutBinding(@NonNull AppBarLayout rootView, @NonNull ImageView activityDecor, @NonNull AppBarLayout appBarLayout, @NonNull ViewStub avAudioViewStub, @NonNull RingUserHomeAvatarView avatar, @NonNull ImageView bgDirt, @NonNull MateImageView cUsrConversationFrom, @NonNull TextView cUsrLastContent, @NonNull MateImageView cUsrLastContentBg, @NonNull ConstraintLayout cUsrLastContentRoot, @NonNull TextView cUsrUserState, @NonNull ViewStub chatroomStatusLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull RelativeLayout flSsr, @NonNull FlowMaxLineLayout fmlPrivacyTag, @NonNull TextView guideView, @NonNull ImageView imgNielian, @NonNull ImageView ivBirth, @NonNull ImageView ivGift, @NonNull ImageView ivIp, @NonNull MateImageView ivMuseum, @NonNull RingRedDotView ivMuseumDot, @NonNull ImageView ivPetsGame, @NonNull TextView ivShare, @NonNull TextView ivShareF, @NonNull LottieAnimationView ivTeenage, @NonNull ImageView ivUserVipMedalMiddle, @NonNull ImageView ivVipTop, @NonNull TextView labelTv, @NonNull LinearLayout llIp, @NonNull LinearLayout llMatch, @NonNull LinearLayout llMedalsOld, @NonNull LinearLayout llUser, @NonNull LottieAnimationView lotNielian, @NonNull View onlineState, @NonNull TextView privacyTag, @NonNull RingRedDotView redPoint, @NonNull LinearLayout rlEndBottom, @NonNull RelativeLayout rlPetsGame, @NonNull RelativeLayout rlUser, @NonNull ImageView shadow, @NonNull TextView signTop, @NonNull TextView titleLabel, @NonNull ImageView titlebarBackIvbtn, @NonNull ImageView titlebarMenuIvbtn, @NonNull ImageView titlebarMenuIvbtnF, @NonNull TextView titlebarTextTv, @NonNull Toolbar toolbar, @NonNull ConstraintLayout topLayout, @NonNull TextView tvBrandName, @NonNull TextView tvIp, @NonNull TextView tvSsr, @NonNull RingAvatarView userAvatarTop, @NonNull ImageView userBg, @NonNull ImageView userBgPre, @NonNull RelativeLayout userInfo, @NonNull FrameLayout userLogoTop, @NonNull TextView userMatch, @NonNull FrameLayout userMatchBg, @NonNull ProgressBar userMatchWave, @NonNull FrameLayout userSignFrame, @NonNull TextView userTime, @NonNull RelativeLayout userTitleBar, @NonNull LottieAnimationView usrLikeIcon, @NonNull LottieAnimationView usrLikeIconGuide, @NonNull RelativeLayout usrLikeRoot, @NonNull TextView usrSendPendantGuide, @NonNull View viewHotspotLeft, @NonNull View viewHotspotRight) {
        this.rootView = rootView;
        this.activityDecor = activityDecor;
        this.appBarLayout = appBarLayout;
        this.avAudioViewStub = avAudioViewStub;
        this.avatar = avatar;
        this.bgDirt = bgDirt;
        this.cUsrConversationFrom = cUsrConversationFrom;
        this.cUsrLastContent = cUsrLastContent;
        this.cUsrLastContentBg = cUsrLastContentBg;
        this.cUsrLastContentRoot = cUsrLastContentRoot;
        this.cUsrUserState = cUsrUserState;
        this.chatroomStatusLayout = chatroomStatusLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.flSsr = flSsr;
        this.fmlPrivacyTag = fmlPrivacyTag;
        this.guideView = guideView;
        this.imgNielian = imgNielian;
        this.ivBirth = ivBirth;
        this.ivGift = ivGift;
        this.ivIp = ivIp;
        this.ivMuseum = ivMuseum;
        this.ivMuseumDot = ivMuseumDot;
        this.ivPetsGame = ivPetsGame;
        this.ivShare = ivShare;
        this.ivShareF = ivShareF;
        this.ivTeenage = ivTeenage;
        this.ivUserVipMedalMiddle = ivUserVipMedalMiddle;
        this.ivVipTop = ivVipTop;
        this.labelTv = labelTv;
        this.llIp = llIp;
        this.llMatch = llMatch;
        this.llMedalsOld = llMedalsOld;
        this.llUser = llUser;
        this.lotNielian = lotNielian;
        this.onlineState = onlineState;
        this.privacyTag = privacyTag;
        this.redPoint = redPoint;
        this.rlEndBottom = rlEndBottom;
        this.rlPetsGame = rlPetsGame;
        this.rlUser = rlUser;
        this.shadow = shadow;
        this.signTop = signTop;
        this.titleLabel = titleLabel;
        this.titlebarBackIvbtn = titlebarBackIvbtn;
        this.titlebarMenuIvbtn = titlebarMenuIvbtn;
        this.titlebarMenuIvbtnF = titlebarMenuIvbtnF;
        this.titlebarTextTv = titlebarTextTv;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.tvBrandName = tvBrandName;
        this.tvIp = tvIp;
        this.tvSsr = tvSsr;
        this.userAvatarTop = userAvatarTop;
        this.userBg = userBg;
        this.userBgPre = userBgPre;
        this.userInfo = userInfo;
        this.userLogoTop = userLogoTop;
        this.userMatch = userMatch;
        this.userMatchBg = userMatchBg;
        this.userMatchWave = userMatchWave;
        this.userSignFrame = userSignFrame;
        this.userTime = userTime;
        this.userTitleBar = userTitleBar;
        this.usrLikeIcon = usrLikeIcon;
        this.usrLikeIconGuide = usrLikeIconGuide;
        this.usrLikeRoot = usrLikeRoot;
        this.usrSendPendantGuide = usrSendPendantGuide;
        this.viewHotspotLeft = viewHotspotLeft;
        this.viewHotspotRight = viewHotspotRight;
    }

    /**
     * Returns the view that was passed into bind. Because the field is final, every call returns
     * that same instance, which is also the one held in appBarLayout.
     */
    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout_ attributes on the root element get no parent to
     * build layout params from, and the view is attached nowhere. The caller must add getRoot() to
     * a container itself.
     */
    @NonNull
    public static CUsrHomeTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. parent may be null only while attachToParent
     * is false: with the flag true and a null parent, the call reaches parent.addView and fails
     * with a NullPointerException.
     */
    @NonNull
    public static CUsrHomeTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater can build layout params for the root from the
        // layout's layout_ attributes, but the attach flag given to it is always false. When
        // LayoutInflater attaches, it returns the parent instead of the inflated root. Attaching
        // by hand below keeps root pointing at the layout's own AppBarLayout, which bind needs.
        View root = inflater.inflate(R.layout.c_usr_home_top_layout, parent, false);
        // The view is added before bind runs, so if bind throws for a missing id, the new view has
        // already been added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root is bound, not the parent, so the child lookups search only this
        // layout's own tree.
        return bind(root);
    }

    /**
     * Builds a binding over an existing view tree; rootView must be this layout's AppBarLayout
     * root. Each child is searched for by id below the root. The first null result breaks out of
     * the labeled block, which skips the remaining lookups and the constructor call and falls
     * through to the error at the end. When every view is found, the method returns from inside
     * the block, so the throw after it runs only for a missing view.
     */
    @NonNull
    public static CUsrHomeTopLayoutBinding bind(@NonNull View rootView) {
        // The id of the last looked-up view is kept so a missing one can be reported by name.
        int id;
        // The labeled block gives every failed lookup one shared exit: each break missingId jumps
        // straight past the closing brace to the single throw, rather than repeating a throw after
        // each check.
        missingId: {
            // ViewBindings.findChildViewById searches the root's descendants through findViewById
            // on each child, not the root itself. An id placed only on the AppBarLayout would
            // therefore not be found here.
            id = R.id.activity_decor;
            ImageView activityDecor = ViewBindings.findChildViewById(rootView, id);
            if (activityDecor == null) {
                break missingId;
            }

            // The root is cast only after the first lookup. A tree with a wrong root type and no
            // activity_decor child reports the missing id rather than a ClassCastException; if
            // activity_decor is present, a wrong root type fails here.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;

            // The id must be assigned before its lookup. If the two were swapped, a failure would
            // report the previous view's name instead of the one actually missing.
            id = R.id.av_audio_view_stub;
            // bind must run before this stub is inflated. Inflation removes the stub from the
            // tree, so the lookup would then miss it, or hit a non-ViewStub view if the inflated
            // content reuses this id.
            ViewStub avAudioViewStub = ViewBindings.findChildViewById(rootView, id);
            if (avAudioViewStub == null) {
                break missingId;
            }

            id = R.id.avatar;
            // The declared variable type sets the return type of the generic lookup, which casts
            // without checking. A view of another class under this id therefore surfaces as a
            // ClassCastException at this assignment, not as a missing-view error.
            RingUserHomeAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bg_dirt;
            ImageView bgDirt = ViewBindings.findChildViewById(rootView, id);
            if (bgDirt == null) {
                break missingId;
            }

            id = R.id.c_usr_conversation_from;
            MateImageView cUsrConversationFrom = ViewBindings.findChildViewById(rootView, id);
            if (cUsrConversationFrom == null) {
                break missingId;
            }

            id = R.id.c_usr_last_content;
            TextView cUsrLastContent = ViewBindings.findChildViewById(rootView, id);
            if (cUsrLastContent == null) {
                break missingId;
            }

            id = R.id.c_usr_last_content_bg;
            MateImageView cUsrLastContentBg = ViewBindings.findChildViewById(rootView, id);
            if (cUsrLastContentBg == null) {
                break missingId;
            }

            id = R.id.c_usr_last_content_root;
            ConstraintLayout cUsrLastContentRoot = ViewBindings.findChildViewById(rootView, id);
            if (cUsrLastContentRoot == null) {
                break missingId;
            }

            id = R.id.c_usr_user_state;
            TextView cUsrUserState = ViewBindings.findChildViewById(rootView, id);
            if (cUsrUserState == null) {
                break missingId;
            }

            id = R.id.chatroom_status_layout;
            // The same stub rule applies as for av_audio_view_stub: binding a tree after this stub
            // has been inflated fails at this lookup.
            ViewStub chatroomStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatroomStatusLayout == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            // findViewById recurses through the tree, so the CollapsingToolbarLayout is found at
            // any depth and need not be a direct child of the AppBarLayout.
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.flSsr;
            RelativeLayout flSsr = ViewBindings.findChildViewById(rootView, id);
            if (flSsr == null) {
                break missingId;
            }

            id = R.id.fml_privacy_tag;
            FlowMaxLineLayout fmlPrivacyTag = ViewBindings.findChildViewById(rootView, id);
            if (fmlPrivacyTag == null) {
                break missingId;
            }

            id = R.id.guideView;
            TextView guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.img_nielian;
            ImageView imgNielian = ViewBindings.findChildViewById(rootView, id);
            if (imgNielian == null) {
                break missingId;
            }

            id = R.id.iv_birth;
            ImageView ivBirth = ViewBindings.findChildViewById(rootView, id);
            if (ivBirth == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_ip;
            ImageView ivIp = ViewBindings.findChildViewById(rootView, id);
            if (ivIp == null) {
                break missingId;
            }

            id = R.id.ivMuseum;
            MateImageView ivMuseum = ViewBindings.findChildViewById(rootView, id);
            if (ivMuseum == null) {
                break missingId;
            }

            id = R.id.ivMuseumDot;
            RingRedDotView ivMuseumDot = ViewBindings.findChildViewById(rootView, id);
            if (ivMuseumDot == null) {
                break missingId;
            }

            id = R.id.ivPetsGame;
            ImageView ivPetsGame = ViewBindings.findChildViewById(rootView, id);
            if (ivPetsGame == null) {
                break missingId;
            }

            id = R.id.iv_share;
            TextView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_share_F;
            TextView ivShareF = ViewBindings.findChildViewById(rootView, id);
            if (ivShareF == null) {
                break missingId;
            }

            id = R.id.ivTeenage;
            LottieAnimationView ivTeenage = ViewBindings.findChildViewById(rootView, id);
            if (ivTeenage == null) {
                break missingId;
            }

            id = R.id.iv_user_vip_medal_middle;
            ImageView ivUserVipMedalMiddle = ViewBindings.findChildViewById(rootView, id);
            if (ivUserVipMedalMiddle == null) {
                break missingId;
            }

            id = R.id.iv_vip_top;
            ImageView ivVipTop = ViewBindings.findChildViewById(rootView, id);
            if (ivVipTop == null) {
                break missingId;
            }

            id = R.id.labelTv;
            TextView labelTv = ViewBindings.findChildViewById(rootView, id);
            if (labelTv == null) {
                break missingId;
            }

            id = R.id.ll_ip;
            LinearLayout llIp = ViewBindings.findChildViewById(rootView, id);
            if (llIp == null) {
                break missingId;
            }

            id = R.id.ll_match;
            LinearLayout llMatch = ViewBindings.findChildViewById(rootView, id);
            if (llMatch == null) {
                break missingId;
            }

            id = R.id.ll_medals_old;
            LinearLayout llMedalsOld = ViewBindings.findChildViewById(rootView, id);
            if (llMedalsOld == null) {
                break missingId;
            }

            id = R.id.llUser;
            LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
                break missingId;
            }

            id = R.id.lot_nielian;
            LottieAnimationView lotNielian = ViewBindings.findChildViewById(rootView, id);
            if (lotNielian == null) {
                break missingId;
            }

            id = R.id.online_state;
            // online_state is accepted as any View subclass, so unlike the typed lookups it fails
            // only when the id is absent, never on a cast.
            View onlineState = ViewBindings.findChildViewById(rootView, id);
            if (onlineState == null) {
                break missingId;
            }

            id = R.id.privacyTag;
            TextView privacyTag = ViewBindings.findChildViewById(rootView, id);
            if (privacyTag == null) {
                break missingId;
            }

            id = R.id.red_point;
            RingRedDotView redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.rl_end_bottom;
            LinearLayout rlEndBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlEndBottom == null) {
                break missingId;
            }

            id = R.id.rlPetsGame;
            RelativeLayout rlPetsGame = ViewBindings.findChildViewById(rootView, id);
            if (rlPetsGame == null) {
                break missingId;
            }

            id = R.id.rlUser;
            RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
            if (rlUser == null) {
                break missingId;
            }

            id = R.id.shadow;
            ImageView shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.signTop;
            TextView signTop = ViewBindings.findChildViewById(rootView, id);
            if (signTop == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.titlebar_back_ivbtn;
            ImageView titlebarBackIvbtn = ViewBindings.findChildViewById(rootView, id);
            if (titlebarBackIvbtn == null) {
                break missingId;
            }

            id = R.id.titlebar_menu_ivbtn;
            ImageView titlebarMenuIvbtn = ViewBindings.findChildViewById(rootView, id);
            if (titlebarMenuIvbtn == null) {
                break missingId;
            }

            id = R.id.titlebar_menu_ivbtn_f;
            ImageView titlebarMenuIvbtnF = ViewBindings.findChildViewById(rootView, id);
            if (titlebarMenuIvbtnF == null) {
                break missingId;
            }

            id = R.id.titlebar_text_tv;
            TextView titlebarTextTv = ViewBindings.findChildViewById(rootView, id);
            if (titlebarTextTv == null) {
                break missingId;
            }

            // Lookups stop at the first miss. If both avatar and toolbar were absent, avatar is
            // checked much earlier, so the message names only avatar; once avatar is restored, the
            // next bind reports toolbar.
            id = R.id.toolbar;
            // The declared type is androidx.appcompat.widget.Toolbar, so a framework
            // android.widget.Toolbar under this id would fail the unchecked cast at this
            // assignment.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topLayout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_brand_name;
            TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandName == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tvSsr;
            TextView tvSsr = ViewBindings.findChildViewById(rootView, id);
            if (tvSsr == null) {
                break missingId;
            }

            id = R.id.user_avatar_top;
            RingAvatarView userAvatarTop = ViewBindings.findChildViewById(rootView, id);
            if (userAvatarTop == null) {
                break missingId;
            }

            id = R.id.user_bg;
            ImageView userBg = ViewBindings.findChildViewById(rootView, id);
            if (userBg == null) {
                break missingId;
            }

            id = R.id.user_bg_pre;
            ImageView userBgPre = ViewBindings.findChildViewById(rootView, id);
            if (userBgPre == null) {
                break missingId;
            }

            id = R.id.user_info;
            RelativeLayout userInfo = ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }

            id = R.id.user_logo_top;
            FrameLayout userLogoTop = ViewBindings.findChildViewById(rootView, id);
            if (userLogoTop == null) {
                break missingId;
            }

            id = R.id.user_match;
            TextView userMatch = ViewBindings.findChildViewById(rootView, id);
            if (userMatch == null) {
                break missingId;
            }

            id = R.id.user_match_bg;
            FrameLayout userMatchBg = ViewBindings.findChildViewById(rootView, id);
            if (userMatchBg == null) {
                break missingId;
            }

            id = R.id.user_match_wave;
            ProgressBar userMatchWave = ViewBindings.findChildViewById(rootView, id);
            if (userMatchWave == null) {
                break missingId;
            }

            id = R.id.user_sign_frame;
            FrameLayout userSignFrame = ViewBindings.findChildViewById(rootView, id);
            if (userSignFrame == null) {
                break missingId;
            }

            id = R.id.user_time;
            TextView userTime = ViewBindings.findChildViewById(rootView, id);
            if (userTime == null) {
                break missingId;
            }

            id = R.id.user_title_bar;
            RelativeLayout userTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (userTitleBar == null) {
                break missingId;
            }

            id = R.id.usr_like_icon;
            LottieAnimationView usrLikeIcon = ViewBindings.findChildViewById(rootView, id);
            if (usrLikeIcon == null) {
                break missingId;
            }

            id = R.id.usr_like_icon_guide;
            LottieAnimationView usrLikeIconGuide = ViewBindings.findChildViewById(rootView, id);
            if (usrLikeIconGuide == null) {
                break missingId;
            }

            id = R.id.usr_like_root;
            RelativeLayout usrLikeRoot = ViewBindings.findChildViewById(rootView, id);
            if (usrLikeRoot == null) {
                break missingId;
            }

            id = R.id.usr_send_pendant_guide;
            TextView usrSendPendantGuide = ViewBindings.findChildViewById(rootView, id);
            if (usrSendPendantGuide == null) {
                break missingId;
            }

            id = R.id.view_hotspot_left;
            View viewHotspotLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewHotspotLeft == null) {
                break missingId;
            }

            id = R.id.view_hotspot_right;
            // This is the last lookup in the chain; only when it also returns non-null does
            // control reach the constructor call.
            View viewHotspotRight = ViewBindings.findChildViewById(rootView, id);
            if (viewHotspotRight == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root is passed as its cast
            // form for rootView and as the earlier cast for appBarLayout, so both fields hold one
            // instance.
            return new CUsrHomeTopLayoutBinding((AppBarLayout) rootView, activityDecor, appBarLayout,
                    avAudioViewStub, avatar, bgDirt, cUsrConversationFrom, cUsrLastContent,
                    cUsrLastContentBg, cUsrLastContentRoot, cUsrUserState, chatroomStatusLayout,
                    collapsingToolbarLayout, flSsr, fmlPrivacyTag, guideView, imgNielian, ivBirth,
                    ivGift, ivIp, ivMuseum, ivMuseumDot, ivPetsGame, ivShare, ivShareF, ivTeenage,
                    ivUserVipMedalMiddle, ivVipTop, labelTv, llIp, llMatch, llMedalsOld, llUser,
                    lotNielian, onlineState, privacyTag, redPoint, rlEndBottom, rlPetsGame, rlUser,
                    shadow, signTop, titleLabel, titlebarBackIvbtn, titlebarMenuIvbtn,
                    titlebarMenuIvbtnF, titlebarTextTv, toolbar, topLayout, tvBrandName, tvIp,
                    tvSsr, userAvatarTop, userBg, userBgPre, userInfo, userLogoTop, userMatch,
                    userMatchBg, userMatchWave, userSignFrame, userTime, userTitleBar, usrLikeIcon,
                    usrLikeIconGuide, usrLikeRoot, usrSendPendantGuide, viewHotspotLeft,
                    viewHotspotRight);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message shows a readable name such as one ending in id/toolbar rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers need not declare it. A layout that lacks one of
        // these ids fails at the first bind call rather than later, when some field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
