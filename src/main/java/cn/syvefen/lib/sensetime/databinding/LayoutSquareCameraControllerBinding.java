/*
 * Holds typed references to the twenty-nine child views of the square camera controller layout,
 * plus its root, so callers look each one up only once. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up each required id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. Every public field is final
 * and set only by the private constructor, so an existing holder has all of its views present.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.view.CameraGuideView;
import cn.syvefen.lib.sensetime.view.FlashView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Implements ViewBinding, so generic code can reach this layout through getRoot alone; instances
 * come only from bind, because the constructor is private.
 */
public final class LayoutSquareCameraControllerBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed through getRoot; bind obtains it by casting
     * the view it was given, so it is the same object the caller passed in or the inflater
     * created.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Typed as the library's CaptureButton, so the view under captureView must be that class or a
     * subclass, or bind's lookup throws ClassCastException instead of breaking out.
     */
    @NonNull
    public final CaptureButton captureView;

    @NonNull
    public final ConstraintLayout flAlbum;

    @NonNull
    public final CameraGuideView guideView;

    @NonNull
    public final ImageView imgCm;

    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final ImageView ivAlbumBg;

    @NonNull
    public final ChangeTintImageView ivBeautify;

    @NonNull
    public final ImageView ivBeautifyDown;

    @NonNull
    public final ChangeTintImageView ivClose;

    @NonNull
    public final ChangeTintImageView ivDecals;

    @NonNull
    public final ImageView ivDecalsDown;

    @NonNull
    public final ImageView ivEditBubble;

    @NonNull
    public final FlashView ivFlash;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final ImageView ivRole;

    /**
     * lavBeautify and lavDecals share the RingLoadingCircleView type, while lavSwitchCamera below
     * is a Lottie animation view, despite the shared lav prefix.
     */
    @NonNull
    public final RingLoadingCircleView lavBeautify;

    @NonNull
    public final RingLoadingCircleView lavDecals;

    @NonNull
    public final LottieAnimationView lavSwitchCamera;

    @NonNull
    public final LinearLayout llBeauty;

    @NonNull
    public final LinearLayout llDecals;

    @NonNull
    public final LinearLayout llDeleteFace;

    @NonNull
    public final LinearLayout llEditFace;

    @NonNull
    public final FrameLayout operateView;

    /**
     * A platform Chronometer, which shows time elapsed from a base it is given; nothing here
     * starts or stops it.
     */
    @NonNull
    public final Chronometer recordTime;

    @NonNull
    public final ConstraintLayout recordTimeLayout;

    @NonNull
    public final RelativeLayout rlFilter;

    /**
     * Typed as ChangeTintImageView, the same class as ivBeautify, ivClose and ivDecals, even
     * though the name carries a tv prefix.
     */
    @NonNull
    public final ChangeTintImageView tvFilter;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null
     * here; each reference is stored without further checks.
     */
    private LayoutSquareCameraControllerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bottomLayout, @NonNull CaptureButton captureView,
            @NonNull ConstraintLayout flAlbum, @NonNull CameraGuideView guideView,
            @NonNull ImageView imgCm, @NonNull ImageView ivAlbum, @NonNull ImageView ivAlbumBg,
            @NonNull ChangeTintImageView ivBeautify, @NonNull ImageView ivBeautifyDown,
            @NonNull ChangeTintImageView ivClose, @NonNull ChangeTintImageView ivDecals,
            @NonNull ImageView ivDecalsDown, @NonNull ImageView ivEditBubble,
            @NonNull FlashView ivFlash, @NonNull ImageView ivMusic, @NonNull ImageView ivNew,
            @NonNull ImageView ivRole, @NonNull RingLoadingCircleView lavBeautify,
            @NonNull RingLoadingCircleView lavDecals, @NonNull LottieAnimationView lavSwitchCamera,
            @NonNull LinearLayout llBeauty, @NonNull LinearLayout llDecals,
            @NonNull LinearLayout llDeleteFace, @NonNull LinearLayout llEditFace,
            @NonNull FrameLayout operateView, @NonNull Chronometer recordTime,
            @NonNull ConstraintLayout recordTimeLayout, @NonNull RelativeLayout rlFilter,
            @NonNull ChangeTintImageView tvFilter) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.captureView = captureView;
        this.flAlbum = flAlbum;
        this.guideView = guideView;
        this.imgCm = imgCm;
        this.ivAlbum = ivAlbum;
        this.ivAlbumBg = ivAlbumBg;
        this.ivBeautify = ivBeautify;
        this.ivBeautifyDown = ivBeautifyDown;
        this.ivClose = ivClose;
        this.ivDecals = ivDecals;
        this.ivDecalsDown = ivDecalsDown;
        this.ivEditBubble = ivEditBubble;
        this.ivFlash = ivFlash;
        this.ivMusic = ivMusic;
        this.ivNew = ivNew;
        this.ivRole = ivRole;
        this.lavBeautify = lavBeautify;
        this.lavDecals = lavDecals;
        this.lavSwitchCamera = lavSwitchCamera;
        this.llBeauty = llBeauty;
        this.llDecals = llDecals;
        this.llDeleteFace = llDeleteFace;
        this.llEditFace = llEditFace;
        this.operateView = operateView;
        this.recordTime = recordTime;
        this.recordTimeLayout = recordTimeLayout;
        this.rlFilter = rlFilter;
        this.tvFilter = tvFilter;
    }

    /**
     * Returns the same ConstraintLayout that bind received, narrowed from the View type that
     * ViewBinding declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so root attributes that need a parent's LayoutParams are not
     * applied; the caller attaches the returned root itself.
     */
    @NonNull
    public static LayoutSquareCameraControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root gets LayoutParams matching it, always with
     * attach set to false; attaching there would make inflate return the parent, and bind would
     * then search the wrong view.
     */
    @NonNull
    public static LayoutSquareCameraControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_square_camera_controller, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly and would throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw here if the inflated layout lacks any required id.
        return bind(root);
    }

    /**
     * Works on any view tree that holds these ids, including one inflated elsewhere; it performs
     * no inflation of its own.
     */
    @NonNull
    public static LayoutSquareCameraControllerBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed, which the code after the block turns into a name.
        int id;
        // Each break leaves this block at the first lookup that returns null, skipping the
        // remaining lookups and the return. For example, if captureView is absent, bottomLayout is
        // found first, id becomes R.id.captureView, and the exception names that id even if later
        // views are also missing.
        missingId: {
            id = R.id.bottomLayout;
            // findChildViewById searches the root's children, not the root itself, and returns
            // null when nothing matches. Assigning the result to RelativeLayout inserts a cast, so
            // a view of another class under this id throws ClassCastException rather than reaching
            // the break.
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.captureView;
            CaptureButton captureView = ViewBindings.findChildViewById(rootView, id);
            if (captureView == null) {
                break missingId;
            }

            id = R.id.flAlbum;
            ConstraintLayout flAlbum = ViewBindings.findChildViewById(rootView, id);
            if (flAlbum == null) {
                break missingId;
            }

            // The id is guide_view while the field is guideView, and several later ids such as
            // iv_music and ll_Decals also differ in form from their fields; renaming one side
            // means changing this constant to match.
            id = R.id.guide_view;
            CameraGuideView guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.img_cm;
            ImageView imgCm = ViewBindings.findChildViewById(rootView, id);
            if (imgCm == null) {
                break missingId;
            }

            id = R.id.ivAlbum;
            ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.ivAlbumBg;
            ImageView ivAlbumBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbumBg == null) {
                break missingId;
            }

            id = R.id.ivBeautify;
            ChangeTintImageView ivBeautify = ViewBindings.findChildViewById(rootView, id);
            if (ivBeautify == null) {
                break missingId;
            }

            id = R.id.ivBeautifyDown;
            ImageView ivBeautifyDown = ViewBindings.findChildViewById(rootView, id);
            if (ivBeautifyDown == null) {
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

            id = R.id.ivDecalsDown;
            ImageView ivDecalsDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDecalsDown == null) {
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

            id = R.id.iv_new;
            ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            id = R.id.iv_role;
            ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
            if (ivRole == null) {
                break missingId;
            }

            id = R.id.lavBeautify;
            RingLoadingCircleView lavBeautify = ViewBindings.findChildViewById(rootView, id);
            if (lavBeautify == null) {
                break missingId;
            }

            id = R.id.lavDecals;
            RingLoadingCircleView lavDecals = ViewBindings.findChildViewById(rootView, id);
            if (lavDecals == null) {
                break missingId;
            }

            id = R.id.lav_switch_camera;
            LottieAnimationView lavSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (lavSwitchCamera == null) {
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

            id = R.id.operateView;
            FrameLayout operateView = ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            id = R.id.recordTime;
            Chronometer recordTime = ViewBindings.findChildViewById(rootView, id);
            if (recordTime == null) {
                break missingId;
            }

            id = R.id.recordTimeLayout;
            ConstraintLayout recordTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordTimeLayout == null) {
                break missingId;
            }

            id = R.id.rlFilter;
            RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
            if (rlFilter == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            ChangeTintImageView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all lookups succeed, so a root of
            // another type fails with ClassCastException only once every child id has been found.
            return new LayoutSquareCameraControllerBinding((ConstraintLayout) rootView, bottomLayout,
                    captureView, flAlbum, guideView, imgCm, ivAlbum, ivAlbumBg, ivBeautify,
                    ivBeautifyDown, ivClose, ivDecals, ivDecalsDown, ivEditBubble, ivFlash, ivMusic,
                    ivNew, ivRole, lavBeautify, lavDecals, lavSwitchCamera, llBeauty, llDecals,
                    llDeleteFace, llEditFace, operateView, recordTime, recordTimeLayout, rlFilter,
                    tvFilter);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so the message names the missing view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a partly filled
        // holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
