/*
 * Binds item_publish_photo_layout, whose root is a SquareFrameLayout, to typed fields. The root
 * holds a photo image, camera views, checkmark and shadow layers, an edit layer, GIF and video
 * marks, and two LottieAnimationView views. inflate inflates the layout and passes its root to
 * bind, which resolves 16 child views by id in field order and then builds the binding, or throws
 * naming the first missing id. The root is exposed twice, as the private rootView returned by
 * getRoot and as the public container field, and both hold the same object.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.publish.SquareFrameLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemPublishPhotoLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot; the same object as container.
     */
    @NonNull
    private final SquareFrameLayout rootView;

    @NonNull
    public final RelativeLayout cdCustomExpression;

    @NonNull
    public final RelativeLayout cdTuyaExpression;

    /** 选中标志 */
    @NonNull
    public final TextView checkmark;

    /** 选中标记层 */
    @NonNull
    public final RelativeLayout checkmarkLayout;

    /** 编辑按钮层 */
    @NonNull
    public final FrameLayout flEdit;

    /** 选中阴影层 */
    @NonNull
    public final FrameLayout flShaddow;

    @NonNull
    public final TextView gifMark;

    /** 图片 */
    @NonNull
    public final RoundImageView imageviewPhoto;

    /**
     * Both Lottie fields are resolved like any other child; bind does not configure or start them.
     */
    @NonNull
    public final LottieAnimationView ivCustomExpression;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final LottieAnimationView ivTuyaExpression;

    /** 相机的图标 */
    @NonNull
    public final ImageView lotCamera;

    @NonNull
    public final RelativeLayout rlCamera;

    /** 选中黑色遮罩 */
    @NonNull
    public final RoundImageView selectedShadow;

    @NonNull
    public final TextView videoMark;

    @NonNull
    public final TextView videoPlayMark;

    /**
     * Same object as rootView, exposed as a field so callers can reach the root without calling
     * getRoot.
     */
    @NonNull
    public final SquareFrameLayout container;

    /**
     * Private, so every instance passes through bind's null checks first; the constructor only
     * stores its arguments.
     */
    private ItemPublishPhotoLayoutBinding(@NonNull SquareFrameLayout rootView,
            @NonNull RelativeLayout cdCustomExpression, @NonNull RelativeLayout cdTuyaExpression,
            @NonNull TextView checkmark, @NonNull RelativeLayout checkmarkLayout,
            @NonNull FrameLayout flEdit, @NonNull FrameLayout flShaddow, @NonNull TextView gifMark,
            @NonNull RoundImageView imageviewPhoto,
            @NonNull LottieAnimationView ivCustomExpression, @NonNull ImageView ivNew,
            @NonNull LottieAnimationView ivTuyaExpression, @NonNull ImageView lotCamera,
            @NonNull RelativeLayout rlCamera, @NonNull RoundImageView selectedShadow,
            @NonNull TextView videoMark, @NonNull TextView videoPlayMark,
            @NonNull SquareFrameLayout container) {
        this.rootView = rootView;
        this.cdCustomExpression = cdCustomExpression;
        this.cdTuyaExpression = cdTuyaExpression;
        this.checkmark = checkmark;
        this.checkmarkLayout = checkmarkLayout;
        this.flEdit = flEdit;
        this.flShaddow = flShaddow;
        this.gifMark = gifMark;
        this.imageviewPhoto = imageviewPhoto;
        this.ivCustomExpression = ivCustomExpression;
        this.ivNew = ivNew;
        this.ivTuyaExpression = ivTuyaExpression;
        this.lotCamera = lotCamera;
        this.rlCamera = rlCamera;
        this.selectedShadow = selectedShadow;
        this.videoMark = videoMark;
        this.videoPlayMark = videoPlayMark;
        this.container = container;
    }

    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPublishPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. When
     * it is false, parent may be null, and a non-null parent only supplies layout params.
     */
    @NonNull
    public static ItemPublishPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the SquareFrameLayout root, which
        // bind needs, not the parent.
        View root = inflater.inflate(R.layout.item_publish_photo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of item_publish_photo_layout. The local id is overwritten before
     * each of the 16 lookups, so when a lookup returns null and control breaks out, id holds that
     * view's id. Example: if checkmark and flEdit were both missing, the lookup stops at
     * checkmark, the third in order, and only checkmark is reported.
     */
    @NonNull
    public static ItemPublishPhotoLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this block skips the constructor and leads to the exception below; the
        // return at its end is the only normal exit.
        missingId: {
            // The id read for cdCustomExpression is cd_custome_expression, which is not spelled
            // letter for letter like the field name, so a layout search by the field name will not
            // find it.
            id = R.id.cd_custome_expression;
            RelativeLayout cdCustomExpression = ViewBindings.findChildViewById(rootView, id);
            if (cdCustomExpression == null) {
                break missingId;
            }

            id = R.id.cd_tuya_expression;
            RelativeLayout cdTuyaExpression = ViewBindings.findChildViewById(rootView, id);
            if (cdTuyaExpression == null) {
                break missingId;
            }

            id = R.id.checkmark;
            TextView checkmark = ViewBindings.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.checkmarkLayout;
            RelativeLayout checkmarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkmarkLayout == null) {
                break missingId;
            }

            id = R.id.fl_edit;
            FrameLayout flEdit = ViewBindings.findChildViewById(rootView, id);
            if (flEdit == null) {
                break missingId;
            }

            id = R.id.fl_shaddow;
            FrameLayout flShaddow = ViewBindings.findChildViewById(rootView, id);
            if (flShaddow == null) {
                break missingId;
            }

            id = R.id.gif_mark;
            TextView gifMark = ViewBindings.findChildViewById(rootView, id);
            if (gifMark == null) {
                break missingId;
            }

            id = R.id.imageview_photo;
            RoundImageView imageviewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imageviewPhoto == null) {
                break missingId;
            }

            id = R.id.iv_custom_expression;
            LottieAnimationView ivCustomExpression = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomExpression == null) {
                break missingId;
            }

            id = R.id.iv_new;
            ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            id = R.id.iv_tuya_expression;
            LottieAnimationView ivTuyaExpression = ViewBindings.findChildViewById(rootView, id);
            if (ivTuyaExpression == null) {
                break missingId;
            }

            id = R.id.lot_camera;
            ImageView lotCamera = ViewBindings.findChildViewById(rootView, id);
            if (lotCamera == null) {
                break missingId;
            }

            id = R.id.rlCamera;
            RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
            if (rlCamera == null) {
                break missingId;
            }

            id = R.id.selected_shadow;
            RoundImageView selectedShadow = ViewBindings.findChildViewById(rootView, id);
            if (selectedShadow == null) {
                break missingId;
            }

            id = R.id.videoMark;
            TextView videoMark = ViewBindings.findChildViewById(rootView, id);
            if (videoMark == null) {
                break missingId;
            }

            id = R.id.video_play_mark;
            TextView videoPlayMark = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayMark == null) {
                break missingId;
            }

            // container is cast from rootView, not looked up by id, so it needs no null check. A
            // root of another class raises ClassCastException here, after all child lookups have
            // passed.
            SquareFrameLayout container = (SquareFrameLayout) rootView;

            // rootView is cast again for the rootView parameter, so getRoot() and container return
            // the same SquareFrameLayout.
            return new ItemPublishPhotoLayoutBinding((SquareFrameLayout) rootView,
                    cdCustomExpression, cdTuyaExpression, checkmark, checkmarkLayout, flEdit,
                    flShaddow, gifMark, imageviewPhoto, ivCustomExpression, ivNew, ivTuyaExpression,
                    lotCamera, rlCamera, selectedShadow, videoMark, videoPlayMark, container);
        }
        // Turns the missing numeric id into its package:type/entry resource name so the thrown
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
