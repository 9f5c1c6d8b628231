/*
 * Binds the children of the frag_normal layout to typed final fields, so callers reach each view
 * without their own findViewById calls. Both inflate methods build the view tree from
 * R.layout.frag_normal and pass its root to bind. bind can also be used alone on a tree that was
 * inflated elsewhere. bind looks up every required child id in a fixed order inside one labeled
 * block, and once all are found it passes them to the private constructor. The first absent id
 * leaves the block and becomes an exception naming that resource. The root must be a
 * TouchRelativeLayout and is stored twice: as the private root returned by getRoot and as the
 * public rootTouchLayout field.
 */
package cn.syvefen.lib.sensetime.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.anisurface.TextSurface;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.RoundProgressBar;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;
import cn.syvefen.lib.sensetime.view.ClockonStickerContainer;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderAudio;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderCamera;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

/**
 * Instances are made only through bind, since the constructor is private. Every field is final and
 * set once, so a binding describes exactly one inflated tree, and a tree inflated again needs a
 * new binding.
 */
public final class FragNormalBinding implements ViewBinding {
    /**
     * Same object as rootTouchLayout. It is kept private and exposed through getRoot, as the
     * ViewBinding interface requires.
     */
    @NonNull
    private final TouchRelativeLayout root;

    /**
     * Bound from R.id.beatifyFilterView, whose spelling differs from this field name. Renaming the
     * id in the layout means changing the reference in bind to match, or bind will stop compiling
     * against R.
     */
    @NonNull
    public final BeautifyFilterExtendView beautifyFilterView;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Declared as plain View, so the layout may use any view class for this id without a cast
     * failure in bind.
     */
    @NonNull
    public final View circle;

    @NonNull
    public final LinearLayout circleLayout;

    /**
     * Typed RelativeLayout and bound from R.id.clockonStickerContainer. It is a different view
     * from rvClockon, which has the ClockonStickerContainer class and its own id.
     */
    @NonNull
    public final RelativeLayout clockonStickerContainer;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout flAlbum;

    @NonNull
    public final RelativeLayout flPreview;

    @NonNull
    public final FrameLayout flStroke;

    @NonNull
    public final LinearLayout functionLayout;

    /**
     * Only the view reference is held here; no adapter or layout manager is attached in this
     * class.
     */
    @NonNull
    public final RecyclerView functionRecycler;

    @NonNull
    public final ImageView guideView;

    @NonNull
    public final FrameLayout hiddenView;

    @NonNull
    public final ImageView imgAlertPaster;

    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final ImageView ivBlurSwitch;

    @NonNull
    public final ImageView ivCartoon;

    @NonNull
    public final LottieAnimationView ivClockonGuide;

    @NonNull
    public final ChangeTintImageView ivClose;

    @NonNull
    public final ChangeTintImageView ivDecals;

    @NonNull
    public final ImageView ivEditBubble;

    @NonNull
    public final FlashView ivFlash;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final ImageView ivStartStop;

    @NonNull
    public final ImageView ivStop;

    @NonNull
    public final LinearLayout llBeauty;

    @NonNull
    public final LinearLayout llDecals;

    @NonNull
    public final LinearLayout llDeleteFace;

    @NonNull
    public final LinearLayout llEditFace;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final LinearLayout llFlash;

    @NonNull
    public final LinearLayout llSize;

    @NonNull
    public final LinearLayout llSwitchCamera;

    @NonNull
    public final ImageView longClickGuideView;

    @NonNull
    public final FrameLayout mask;

    @NonNull
    public final RelativeLayout operateView;

    @NonNull
    public final PlaceHolderAudio placeAudio;

    @NonNull
    public final PlaceHolderCamera placeCamera;

    @NonNull
    public final TextView recordTime;

    @NonNull
    public final RelativeLayout rlBottomNormal;

    @NonNull
    public final RelativeLayout rlCover;

    /**
     * Not looked up by id: bind fills it by casting rootView itself, so it is the very instance
     * getRoot returns.
     */
    @NonNull
    public final TouchRelativeLayout rootTouchLayout;

    /**
     * Bound from R.id.roundProgressBar1, not from an id that matches this field name.
     */
    @NonNull
    public final RoundProgressBar roundProgressBar;

    /**
     * Plain View like circle, so any view class in the layout satisfies the lookup.
     */
    @NonNull
    public final View roundProgressBarTemp;

    @NonNull
    public final ClockonStickerContainer rvClockon;

    @NonNull
    public final LottieAnimationView switchCamera;

    @NonNull
    public final TextSurface textSurface;

    /**
     * tvBeautify and tvFilter are ChangeTintImageView instances despite their tv prefix. The
     * layout elements must be of that class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ChangeTintImageView tvBeautify;

    /**
     * The four cover TextViews share one type and come from tv_cover_b, tv_cover_l, tv_cover_r and
     * tv_cover_t. Because their types match, swapping two of them in the constructor call in bind
     * would still compile.
     */
    @NonNull
    public final TextView tvCoverB;

    @NonNull
    public final TextView tvCoverL;

    @NonNull
    public final TextView tvCoverR;

    @NonNull
    public final TextView tvCoverT;

    @NonNull
    public final ChangeTintImageView tvFilter;

    /**
     * Bound from R.id.tv_line_indicatior, an id whose spelling differs from the field name; the id
     * is used exactly as the layout declares it.
     */
    @NonNull
    public final ImageView tvLineIndicator;

    @NonNull
    public final TextView tvRecordingVideoPrivilegeTips;

    /**
     * Typed ImageView, so the element with id tvSize must be an ImageView or a subclass. Otherwise
     * bind fails with a ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final ImageView tvSize;

    /**
     * Last view looked up in bind. The binding holds the reference only and does not configure or
     * start this view.
     */
    @NonNull
    public final SLMediaVideoView videoView;

    private FragNormalBinding(@NonNull TouchRelativeLayout rootView,
            @NonNull BeautifyFilterExtendView beautifyFilterView,
            @NonNull RelativeLayout bottomLayout, @NonNull View circle,
            @NonNull LinearLayout circleLayout,
            @NonNull RelativeLayout clockonStickerContainer, @NonNull FrameLayout container,
            @NonNull FrameLayout flAlbum, @NonNull RelativeLayout flPreview,
            @NonNull FrameLayout flStroke, @NonNull LinearLayout functionLayout,
            @NonNull RecyclerView functionRecycler, @NonNull ImageView guideView,
            @NonNull FrameLayout hiddenView, @NonNull ImageView imgAlertPaster,
            @NonNull ImageView ivAlbum, @NonNull ImageView ivBlurSwitch,
            @NonNull ImageView ivCartoon, @NonNull LottieAnimationView ivClockonGuide,
            @NonNull ChangeTintImageView ivClose, @NonNull ChangeTintImageView ivDecals,
            @NonNull ImageView ivEditBubble, @NonNull FlashView ivFlash,
            @NonNull ImageView ivMusic, @NonNull ImageView ivStartStop, @NonNull ImageView ivStop,
            @NonNull LinearLayout llBeauty, @NonNull LinearLayout llDecals,
            @NonNull LinearLayout llDeleteFace, @NonNull LinearLayout llEditFace,
            @NonNull LinearLayout llFilter, @NonNull LinearLayout llFlash,
            @NonNull LinearLayout llSize, @NonNull LinearLayout llSwitchCamera,
            @NonNull ImageView longClickGuideView, @NonNull FrameLayout mask,
            @NonNull RelativeLayout operateView, @NonNull PlaceHolderAudio placeAudio,
            @NonNull PlaceHolderCamera placeCamera, @NonNull TextView recordTime,
            @NonNull RelativeLayout rlBottomNormal, @NonNull RelativeLayout rlCover,
            @NonNull TouchRelativeLayout rootTouchLayout,
            @NonNull RoundProgressBar roundProgressBar, @NonNull View roundProgressBarTemp,
            @NonNull ClockonStickerContainer rvClockon,
            @NonNull LottieAnimationView switchCamera, @NonNull TextSurface textSurface,
            @NonNull ChangeTintImageView tvBeautify, @NonNull TextView tvCoverB,
            @NonNull TextView tvCoverL, @NonNull TextView tvCoverR, @NonNull TextView tvCoverT,
            @NonNull ChangeTintImageView tvFilter, @NonNull ImageView tvLineIndicator,
            @NonNull TextView tvRecordingVideoPrivilegeTips, @NonNull ImageView tvSize,
            @NonNull SLMediaVideoView videoView) {
        this.root = rootView;
        this.beautifyFilterView = beautifyFilterView;
        this.bottomLayout = bottomLayout;
        this.circle = circle;
        this.circleLayout = circleLayout;
        this.clockonStickerContainer = clockonStickerContainer;
        this.container = container;
        this.flAlbum = flAlbum;
        this.flPreview = flPreview;
        this.flStroke = flStroke;
        this.functionLayout = functionLayout;
        this.functionRecycler = functionRecycler;
        this.guideView = guideView;
        this.hiddenView = hiddenView;
        this.imgAlertPaster = imgAlertPaster;
        this.ivAlbum = ivAlbum;
        this.ivBlurSwitch = ivBlurSwitch;
        this.ivCartoon = ivCartoon;
        this.ivClockonGuide = ivClockonGuide;
        this.ivClose = ivClose;
        this.ivDecals = ivDecals;
        this.ivEditBubble = ivEditBubble;
        this.ivFlash = ivFlash;
        this.ivMusic = ivMusic;
        this.ivStartStop = ivStartStop;
        this.ivStop = ivStop;
        this.llBeauty = llBeauty;
        this.llDecals = llDecals;
        this.llDeleteFace = llDeleteFace;
        this.llEditFace = llEditFace;
        this.llFilter = llFilter;
        this.llFlash = llFlash;
        this.llSize = llSize;
        this.llSwitchCamera = llSwitchCamera;
        this.longClickGuideView = longClickGuideView;
        this.mask = mask;
        this.operateView = operateView;
        this.placeAudio = placeAudio;
        this.placeCamera = placeCamera;
        this.recordTime = recordTime;
        this.rlBottomNormal = rlBottomNormal;
        this.rlCover = rlCover;
        this.rootTouchLayout = rootTouchLayout;
        this.roundProgressBar = roundProgressBar;
        this.roundProgressBarTemp = roundProgressBarTemp;
        this.rvClockon = rvClockon;
        this.switchCamera = switchCamera;
        this.textSurface = textSurface;
        this.tvBeautify = tvBeautify;
        this.tvCoverB = tvCoverB;
        this.tvCoverL = tvCoverL;
        this.tvCoverR = tvCoverR;
        this.tvCoverT = tvCoverT;
        this.tvFilter = tvFilter;
        this.tvLineIndicator = tvLineIndicator;
        this.tvRecordingVideoPrivilegeTips = tvRecordingVideoPrivilegeTips;
        this.tvSize = tvSize;
        this.videoView = videoView;
    }

    /**
     * Narrows the View return type of ViewBinding to TouchRelativeLayout, so callers get the touch
     * layout type without a cast.
     */
    @Override
    @NonNull
    public TouchRelativeLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with no parent and no attach. With a null parent,
     * LayoutInflater ignores the layout_ attributes of the root element, so whoever adds the root
     * to a container must supply layout parameters.
     */
    @NonNull
    public static FragNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, so the inflater returns the layout root itself
     * rather than the parent. It then adds the root by hand when asked, which means bind always
     * receives the frag_normal root.
     */
    @NonNull
    public static FragNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed even when not attaching, so the root element's layout_
        // attributes are turned into layout parameters suited to that parent.
        View root = inflater.inflate(R.layout.frag_normal, parent, false);
        // When attachToParent is true, parent must be non-null because it is dereferenced here.
        // The root is added before bind runs, so a missing child throws after the tree is already
        // in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a TouchRelativeLayout whose descendants include every id looked up
     * below; no child is optional. Example: if the layout lacks R.id.ivStop, lookups up to
     * ivStartStop succeed. When the null check for ivStop breaks out, id still holds R.id.ivStop,
     * and the exception message ends with that id's resource name.
     */
    @NonNull
    public static FragNormalBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id so it can be reported.
        int id;
        // The labeled block stands in for deeply nested ifs. Any lookup that returns null breaks
        // to the code after the block, with id still set to that lookup. Only the first missing
        // view is reported, even when several are absent.
        missingId: {
            // Lookups run in this fixed order, and that order decides which id appears in the
            // error when more than one is missing.
            id = R.id.beatifyFilterView;
            // findChildViewById is generic, so the cast to each declared type happens at the
            // assignment. A view of the wrong class raises ClassCastException at that point and
            // never reaches the missing-view path.
            BeautifyFilterExtendView beautifyFilterView = ViewBindings.findChildViewById(rootView, id);
            if (beautifyFilterView == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.circle;
            View circle = ViewBindings.findChildViewById(rootView, id);
            if (circle == null) {
                break missingId;
            }

            id = R.id.circleLayout;
            LinearLayout circleLayout = ViewBindings.findChildViewById(rootView, id);
            if (circleLayout == null) {
                break missingId;
            }

            id = R.id.clockonStickerContainer;
            RelativeLayout clockonStickerContainer = ViewBindings.findChildViewById(rootView, id);
            if (clockonStickerContainer == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.flAlbum;
            FrameLayout flAlbum = ViewBindings.findChildViewById(rootView, id);
            if (flAlbum == null) {
                break missingId;
            }

            id = R.id.flPreview;
            RelativeLayout flPreview = ViewBindings.findChildViewById(rootView, id);
            if (flPreview == null) {
                break missingId;
            }

            // Underscored ids such as fl_stroke are assigned to camel-case fields. The id on the
            // left must match the layout exactly, while the local name only has to match the
            // constructor argument.
            id = R.id.fl_stroke;
            FrameLayout flStroke = ViewBindings.findChildViewById(rootView, id);
            if (flStroke == null) {
                break missingId;
            }

            id = R.id.functionLayout;
            LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
            if (functionLayout == null) {
                break missingId;
            }

            id = R.id.functionRecycler;
            RecyclerView functionRecycler = ViewBindings.findChildViewById(rootView, id);
            if (functionRecycler == null) {
                break missingId;
            }

            id = R.id.guideView;
            ImageView guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.hiddenView;
            FrameLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
            if (hiddenView == null) {
                break missingId;
            }

            id = R.id.img_alert_paster;
            ImageView imgAlertPaster = ViewBindings.findChildViewById(rootView, id);
            if (imgAlertPaster == null) {
                break missingId;
            }

            id = R.id.ivAlbum;
            ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.iv_blur_switch;
            ImageView ivBlurSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivBlurSwitch == null) {
                break missingId;
            }

            id = R.id.iv_cartoon;
            ImageView ivCartoon = ViewBindings.findChildViewById(rootView, id);
            if (ivCartoon == null) {
                break missingId;
            }

            id = R.id.iv_clockon_guide;
            LottieAnimationView ivClockonGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivClockonGuide == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ChangeTintImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivDecals;
            ChangeTintImageView ivDecals = ViewBindings.findChildViewById(rootView, id);
            if (ivDecals == null) {
                break missingId;
            }

            id = R.id.iv_edit_bubble;
            ImageView ivEditBubble = ViewBindings.findChildViewById(rootView, id);
            if (ivEditBubble == null) {
                break missingId;
            }

            id = R.id.ivFlash;
            FlashView ivFlash = ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.iv_music;
            ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) {
                break missingId;
            }

            id = R.id.ivStartStop;
            ImageView ivStartStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStartStop == null) {
                break missingId;
            }

            id = R.id.ivStop;
            ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStop == null) {
                break missingId;
            }

            id = R.id.ll_beauty;
            LinearLayout llBeauty = ViewBindings.findChildViewById(rootView, id);
            if (llBeauty == null) {
                break missingId;
            }

            id = R.id.ll_Decals;
            LinearLayout llDecals = ViewBindings.findChildViewById(rootView, id);
            if (llDecals == null) {
                break missingId;
            }

            id = R.id.ll_delete_face;
            LinearLayout llDeleteFace = ViewBindings.findChildViewById(rootView, id);
            if (llDeleteFace == null) {
                break missingId;
            }

            id = R.id.ll_edit_face;
            LinearLayout llEditFace = ViewBindings.findChildViewById(rootView, id);
            if (llEditFace == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.ll_flash;
            LinearLayout llFlash = ViewBindings.findChildViewById(rootView, id);
            if (llFlash == null) {
                break missingId;
            }

            id = R.id.ll_size;
            LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
            if (llSize == null) {
                break missingId;
            }

            id = R.id.ll_switch_camera;
            LinearLayout llSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (llSwitchCamera == null) {
                break missingId;
            }

            id = R.id.longClickGuideView;
            ImageView longClickGuideView = ViewBindings.findChildViewById(rootView, id);
            if (longClickGuideView == null) {
                break missingId;
            }

            id = R.id.mask;
            FrameLayout mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.operateView;
            RelativeLayout operateView = ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            id = R.id.placeAudio;
            PlaceHolderAudio placeAudio = ViewBindings.findChildViewById(rootView, id);
            if (placeAudio == null) {
                break missingId;
            }

            id = R.id.placeCamera;
            PlaceHolderCamera placeCamera = ViewBindings.findChildViewById(rootView, id);
            if (placeCamera == null) {
                break missingId;
            }

            id = R.id.recordTime;
            TextView recordTime = ViewBindings.findChildViewById(rootView, id);
            if (recordTime == null) {
                break missingId;
            }

            id = R.id.rlBottomNormal;
            RelativeLayout rlBottomNormal = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomNormal == null) {
                break missingId;
            }

            id = R.id.rl_cover;
            RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
            if (rlCover == null) {
                break missingId;
            }

            // The root is not searched for; it is cast directly. A root element of another class
            // therefore fails here with ClassCastException, after all the lookups above have
            // already passed. This step sets no id and has no break, so it cannot produce the
            // missing-view error.
            TouchRelativeLayout rootTouchLayout = (TouchRelativeLayout) rootView;

            // The id here is roundProgressBar1; the field it feeds is named roundProgressBar.
            id = R.id.roundProgressBar1;
            RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (roundProgressBar == null) {
                break missingId;
            }

            id = R.id.roundProgressBarTemp;
            View roundProgressBarTemp = ViewBindings.findChildViewById(rootView, id);
            if (roundProgressBarTemp == null) {
                break missingId;
            }

            id = R.id.rv_clockon;
            ClockonStickerContainer rvClockon = ViewBindings.findChildViewById(rootView, id);
            if (rvClockon == null) {
                break missingId;
            }

            id = R.id.switch_camera;
            LottieAnimationView switchCamera = ViewBindings.findChildViewById(rootView, id);
            if (switchCamera == null) {
                break missingId;
            }

            id = R.id.textSurface;
            TextSurface textSurface = ViewBindings.findChildViewById(rootView, id);
            if (textSurface == null) {
                break missingId;
            }

            id = R.id.tvBeautify;
            ChangeTintImageView tvBeautify = ViewBindings.findChildViewById(rootView, id);
            if (tvBeautify == null) {
                break missingId;
            }

            id = R.id.tv_cover_b;
            TextView tvCoverB = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverB == null) {
                break missingId;
            }

            id = R.id.tv_cover_l;
            TextView tvCoverL = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverL == null) {
                break missingId;
            }

            id = R.id.tv_cover_r;
            TextView tvCoverR = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverR == null) {
                break missingId;
            }

            id = R.id.tv_cover_t;
            TextView tvCoverT = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverT == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            ChangeTintImageView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            // Looks up tv_line_indicatior as spelled in the layout and stores the result as
            // tvLineIndicator.
            id = R.id.tv_line_indicatior;
            ImageView tvLineIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvLineIndicator == null) {
                break missingId;
            }

            id = R.id.tv_recording_video_privilege_tips;
            TextView tvRecordingVideoPrivilegeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordingVideoPrivilegeTips == null) {
                break missingId;
            }

            id = R.id.tvSize;
            ImageView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // Passing this final check means every required view was found, so the constructor
            // call below receives no nulls.
            id = R.id.video_view;
            SLMediaVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // rootView is cast again rather than reusing rootTouchLayout, so root and
            // rootTouchLayout end up as the same object. Arguments must follow the constructor's
            // parameter order exactly, since many share a type and a misplacement would not be
            // caught.
            return new FragNormalBinding((TouchRelativeLayout) rootView, beautifyFilterView,
                    bottomLayout, circle, circleLayout, clockonStickerContainer, container,
                    flAlbum, flPreview, flStroke, functionLayout, functionRecycler, guideView,
                    hiddenView, imgAlertPaster, ivAlbum, ivBlurSwitch, ivCartoon, ivClockonGuide,
                    ivClose, ivDecals, ivEditBubble, ivFlash, ivMusic, ivStartStop, ivStop,
                    llBeauty, llDecals, llDeleteFace, llEditFace, llFilter, llFlash, llSize,
                    llSwitchCamera, longClickGuideView, mask, operateView, placeAudio, placeCamera,
                    recordTime, rlBottomNormal, rlCover, rootTouchLayout, roundProgressBar,
                    roundProgressBarTemp, rvClockon, switchCamera, textSurface, tvBeautify,
                    tvCoverB, tvCoverL, tvCoverR, tvCoverT, tvFilter, tvLineIndicator,
                    tvRecordingVideoPrivilegeTips, tvSize, videoView);
        }
        // Reached only through a break, so id names the first absent view. getResourceName turns
        // the integer into the full package:type/entry name, which is readable in a crash report
        // where the raw number is not.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull return type of bind and of
        // both inflate methods true for every caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
