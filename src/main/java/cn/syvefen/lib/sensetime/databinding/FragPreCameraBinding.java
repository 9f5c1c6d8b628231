/*
 * Wraps the frag_pre_camera layout in one object whose public final fields give typed access to
 * each required child view. The static inflate methods build the view tree and pass it to bind,
 * which is the only caller of the private constructor. bind looks up every child id in a fixed
 * order. It either returns a fully filled binding or throws on the first id it cannot find, so a
 * caller never receives a binding with a null field. The layout root must be a TouchRelativeLayout
 * and is exposed twice, through getRoot and through the root field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.anisurface.TextSurface;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.RoundProgressBar;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderAudio;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderCamera;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

/**
 * Fields are final and set once in the constructor; each points into the tree passed to bind, so
 * holding a binding keeps that whole view tree reachable.
 */
public final class FragPreCameraBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot to satisfy ViewBinding; it is the same object as
     * the public root field.
     */
    @NonNull
    private final TouchRelativeLayout rootView;
    @NonNull
    public final BeautifyFilterExtendView beatifyFilterView;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final View circle;
    @NonNull
    public final LinearLayout circleLayout;
    @NonNull
    public final ConstraintLayout flAlbum;
    @NonNull
    public final FrameLayout flBottom;
    @NonNull
    public final RelativeLayout flPreview;
    @NonNull
    public final ImageView imgAlertPaster;
    @NonNull
    public final ImageView imgCm;
    @NonNull
    public final ImageView ivAlbum;
    @NonNull
    public final ImageView ivAlbumBg;
    @NonNull
    public final ImageView ivBlurSwitch;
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
    public final ImageView ivNew;
    @NonNull
    public final ImageView ivRole;
    @NonNull
    public final ImageView ivStartStop;
    @NonNull
    public final ImageView ivStickerBubble;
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
    public final FrameLayout mask;
    @NonNull
    public final RelativeLayout operateView;
    @NonNull
    public final PlaceHolderAudio placeAudio;
    @NonNull
    public final PlaceHolderCamera placeCamera;
    @NonNull
    public final RelativeLayout rlBottomNormal;
    @NonNull
    public final RelativeLayout rlFilter;
    /**
     * Same instance as rootView, cast from the argument of bind rather than found by id, offered
     * as a named field next to the other views.
     */
    @NonNull
    public final TouchRelativeLayout root;
    @NonNull
    public final RoundProgressBar roundProgressBar1;
    /**
     * Typed only as View, so the binding gives access to nothing beyond View's own methods here,
     * unlike roundProgressBar1.
     */
    @NonNull
    public final View roundProgressBarTemp;
    @NonNull
    public final SLMediaVideoView surfaceViewOverlap;
    @NonNull
    public final TextSurface textSurface;
    @NonNull
    public final ChangeTintImageView tvBeautify;
    @NonNull
    public final ChangeTintImageView tvFilter;
    @NonNull
    public final TextView tvLongClick;
    /**
     * Typed as ImageView although the name starts with tv; the layout entry must be an ImageView
     * or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView tvSize;

    /**
     * Private, so instances come only from bind, which has already null-checked every child it
     * passes; the parameter beautyView is stored in the field beatifyFilterView.
     */
    private FragPreCameraBinding(@NonNull TouchRelativeLayout rootView, @NonNull BeautifyFilterExtendView beautyView, @NonNull RelativeLayout bottomLayout, @NonNull View circle, @NonNull LinearLayout circleLayout, @NonNull ConstraintLayout flAlbum, @NonNull FrameLayout flBottom, @NonNull RelativeLayout flPreview, @NonNull ImageView imgAlertPaster, @NonNull ImageView imgCm, @NonNull ImageView ivAlbum, @NonNull ImageView ivAlbumBg, @NonNull ImageView ivBlurSwitch, @NonNull ChangeTintImageView ivClose, @NonNull ChangeTintImageView ivDecals, @NonNull ImageView ivEditBubble, @NonNull FlashView ivFlash, @NonNull ImageView ivMusic, @NonNull ImageView ivNew, @NonNull ImageView ivRole, @NonNull ImageView ivStartStop, @NonNull ImageView ivStickerBubble, @NonNull LottieAnimationView lavSwitchCamera, @NonNull LinearLayout llBeauty, @NonNull LinearLayout llDecals, @NonNull LinearLayout llDeleteFace, @NonNull LinearLayout llEditFace, @NonNull FrameLayout mask, @NonNull RelativeLayout operateView, @NonNull PlaceHolderAudio placeAudio, @NonNull PlaceHolderCamera placeCamera, @NonNull RelativeLayout rlBottomNormal, @NonNull RelativeLayout rlFilter, @NonNull TouchRelativeLayout root, @NonNull RoundProgressBar roundProgressBar1, @NonNull View roundProgressBarTemp, @NonNull SLMediaVideoView surfaceViewOverlap, @NonNull TextSurface textSurface, @NonNull ChangeTintImageView tvBeautify, @NonNull ChangeTintImageView tvFilter, @NonNull TextView tvLongClick, @NonNull ImageView tvSize) {
        this.rootView = rootView;
        this.beatifyFilterView = beautyView;
        this.bottomLayout = bottomLayout;
        this.circle = circle;
        this.circleLayout = circleLayout;
        this.flAlbum = flAlbum;
        this.flBottom = flBottom;
        this.flPreview = flPreview;
        this.imgAlertPaster = imgAlertPaster;
        this.imgCm = imgCm;
        this.ivAlbum = ivAlbum;
        this.ivAlbumBg = ivAlbumBg;
        this.ivBlurSwitch = ivBlurSwitch;
        this.ivClose = ivClose;
        this.ivDecals = ivDecals;
        this.ivEditBubble = ivEditBubble;
        this.ivFlash = ivFlash;
        this.ivMusic = ivMusic;
        this.ivNew = ivNew;
        this.ivRole = ivRole;
        this.ivStartStop = ivStartStop;
        this.ivStickerBubble = ivStickerBubble;
        this.lavSwitchCamera = lavSwitchCamera;
        this.llBeauty = llBeauty;
        this.llDecals = llDecals;
        this.llDeleteFace = llDeleteFace;
        this.llEditFace = llEditFace;
        this.mask = mask;
        this.operateView = operateView;
        this.placeAudio = placeAudio;
        this.placeCamera = placeCamera;
        this.rlBottomNormal = rlBottomNormal;
        this.rlFilter = rlFilter;
        this.root = root;
        this.roundProgressBar1 = roundProgressBar1;
        this.roundProgressBarTemp = roundProgressBarTemp;
        this.surfaceViewOverlap = surfaceViewOverlap;
        this.textSurface = textSurface;
        this.tvBeautify = tvBeautify;
        this.tvFilter = tvFilter;
        this.tvLongClick = tvLongClick;
        this.tvSize = tvSize;
    }

    /**
     * Covariant override of ViewBinding.getRoot, so callers get the TouchRelativeLayout without a
     * cast.
     */
    @Override
    @NonNull
    public TouchRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root gets no parent-derived layout params and the
     * caller must attach the returned root itself.
     */
    @NonNull
    public static FragPreCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because it is dereferenced directly
     * when attaching.
     */
    @NonNull
    public static FragPreCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater so the returned view is the layout root itself;
        // parent is still used to generate layout params for that root.
        View root = inflater.inflate(R.layout.frag_pre_camera, parent, false);
        // Attaching by hand after inflation keeps the layout root as the value handed to bind;
        // letting the inflater attach would return parent instead, which bind would then cast and
        // search.
        if (attachToParent) {
            parent.addView(root);
        }
        // All id checks happen in bind, so both inflate overloads throw the same
        // NullPointerException when the layout lacks a required view.
        return bind(root);
    }

    /**
     * rootView must be the root of a frag_pre_camera tree; each child is fetched by id and gets
     * its type from the local variable it is assigned to.
     */
    @NonNull
    public static FragPreCameraBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        // A break out of this labeled block skips the return and lands on the error path with id
        // still naming the failed lookup; the block itself can only end by returning or breaking.
        missingId: {
            // Lookups run in field order, so when several views are absent only the first in this
            // sequence is reported; if both ivFlash and tvSize are missing, the exception names
            // ivFlash's id.
            id = R.id.beatifyFilterView;
            // findChildViewById searches the children of rootView rather than rootView itself and
            // returns null instead of throwing when nothing matches, which is what the null checks
            // rely on.
            BeautifyFilterExtendView beatifyFilterView = ViewBindings.findChildViewById(rootView, id);
            if (beatifyFilterView == null) {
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

            id = R.id.flAlbum;
            ConstraintLayout flAlbum = ViewBindings.findChildViewById(rootView, id);
            if (flAlbum == null) {
                break missingId;
            }

            // Field names are the ids in camel case, so fl_bottom becomes flBottom and ll_Decals
            // becomes llDecals.
            id = R.id.fl_bottom;
            FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.flPreview;
            RelativeLayout flPreview = ViewBindings.findChildViewById(rootView, id);
            if (flPreview == null) {
                break missingId;
            }

            id = R.id.img_alert_paster;
            ImageView imgAlertPaster = ViewBindings.findChildViewById(rootView, id);
            if (imgAlertPaster == null) {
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

            id = R.id.iv_blur_switch;
            ImageView ivBlurSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivBlurSwitch == null) {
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

            id = R.id.ivStartStop;
            ImageView ivStartStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStartStop == null) {
                break missingId;
            }

            id = R.id.iv_sticker_bubble;
            ImageView ivStickerBubble = ViewBindings.findChildViewById(rootView, id);
            if (ivStickerBubble == null) {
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

            id = R.id.rlBottomNormal;
            RelativeLayout rlBottomNormal = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomNormal == null) {
                break missingId;
            }

            id = R.id.rlFilter;
            RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
            if (rlFilter == null) {
                break missingId;
            }

            // The root is cast rather than looked up by id; a rootView of another type throws
            // ClassCastException here, but only after all the lookups above have succeeded.
            TouchRelativeLayout root = (TouchRelativeLayout) rootView;

            id = R.id.roundProgressBar1;
            RoundProgressBar roundProgressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (roundProgressBar1 == null) {
                break missingId;
            }

            id = R.id.roundProgressBarTemp;
            View roundProgressBarTemp = ViewBindings.findChildViewById(rootView, id);
            if (roundProgressBarTemp == null) {
                break missingId;
            }

            id = R.id.surfaceViewOverlap;
            SLMediaVideoView surfaceViewOverlap = ViewBindings.findChildViewById(rootView, id);
            if (surfaceViewOverlap == null) {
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

            id = R.id.tvFilter;
            ChangeTintImageView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tv_longClick;
            TextView tvLongClick = ViewBindings.findChildViewById(rootView, id);
            if (tvLongClick == null) {
                break missingId;
            }

            id = R.id.tvSize;
            ImageView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, so the private rootView and the
            // public root field end up holding the same TouchRelativeLayout.
            return new FragPreCameraBinding((TouchRelativeLayout) rootView, beatifyFilterView,
                    bottomLayout, circle, circleLayout, flAlbum, flBottom, flPreview,
                    imgAlertPaster, imgCm, ivAlbum, ivAlbumBg, ivBlurSwitch, ivClose,
                    ivDecals, ivEditBubble, ivFlash, ivMusic, ivNew, ivRole,
                    ivStartStop, ivStickerBubble, lavSwitchCamera, llBeauty, llDecals,
                    llDeleteFace, llEditFace, mask, operateView, placeAudio,
                    placeCamera, rlBottomNormal, rlFilter, root, roundProgressBar1,
                    roundProgressBarTemp, surfaceViewOverlap, textSurface, tvBeautify, tvFilter,
                    tvLongClick, tvSize);
        }
        // getResourceName renders id in package:type/entry form, so with R.id.circle missing the
        // message reads like "Missing required view with ID: <package>:id/circle".
        String missingId = rootView.getResources().getResourceName(id);
        // The absent view surfaces as a NullPointerException carrying its resource name; no
        // binding is returned in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
