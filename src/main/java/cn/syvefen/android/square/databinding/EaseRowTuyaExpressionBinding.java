/*
 * Binds the ease_row_tuya_expression layout, a FrameLayout root with eight required children.
 * These are the five expression-row views plus two frame layouts and an extra text view. inflate
 * and bind work together as in the other row bindings: bind finds each child in order and builds
 * the instance only when none is absent. Otherwise bind throws a NullPointerException naming the
 * first missing ID. The image fields are the MateImageView and RoundImageView types, so the layout
 * must use those types under the matching IDs.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * <p>Class for the ease_row_tuya_expression.xml layout</p>
 */
public final class EaseRowTuyaExpressionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RelativeLayout customExpressionContainer;

    /**
     * Filled from the ID fl_frame; a FrameLayout distinct from the root.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Filled from the ID fl_state; it must also be a FrameLayout.
     */
    @NonNull
    public final FrameLayout stateLayout;

    @NonNull
    public final TextView gifMark;

    @NonNull
    public final LottieAnimationView customExpressionAnim;

    @NonNull
    public final MateImageView expressionImage;

    @NonNull
    public final RoundImageView selectedShadow;

    /**
     * Filled from the ID tv_tuya, the last lookup in bind, so it is reported only when all other
     * children exist.
     */
    @NonNull
    public final TextView tuyaText;

    private EaseRowTuyaExpressionBinding(@NonNull FrameLayout rootView,
                                         @NonNull RelativeLayout customExpressionContainer,
                                         @NonNull FrameLayout frameLayout,
                                         @NonNull FrameLayout stateLayout,
                                         @NonNull TextView gifMark,
                                         @NonNull LottieAnimationView customExpressionAnim,
                                         @NonNull MateImageView expressionImage,
                                         @NonNull RoundImageView selectedShadow,
                                         @NonNull TextView tuyaText) {
        this.root = rootView;
        this.customExpressionContainer = customExpressionContainer;
        this.frameLayout = frameLayout;
        this.stateLayout = stateLayout;
        this.gifMark = gifMark;
        this.customExpressionAnim = customExpressionAnim;
        this.expressionImage = expressionImage;
        this.selectedShadow = selectedShadow;
        this.tuyaText = tuyaText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static EaseRowTuyaExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EaseRowTuyaExpressionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does it. If attachToParent is true, parent
        // must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ease_row_tuya_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EaseRowTuyaExpressionBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // Lookups run in this order, so with two children missing, only the earlier one is
            // named in the error.
            id = R.id.cd_custome_expression;
            RelativeLayout customExpressionContainer = ViewBindings.findChildViewById(rootView, id);
            if (customExpressionContainer == null) {
                break missingId;
            }

            id = R.id.fl_frame;
            // Both frame IDs are checked separately; fl_frame and fl_state must each resolve to a
            // FrameLayout.
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.fl_state;
            FrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.gif_mark;
            TextView gifMark = ViewBindings.findChildViewById(rootView, id);
            if (gifMark == null) {
                break missingId;
            }

            id = R.id.iv_custom_expression;
            LottieAnimationView customExpressionAnim = ViewBindings.findChildViewById(rootView, id);
            if (customExpressionAnim == null) {
                break missingId;
            }

            id = R.id.iv_expression;
            MateImageView expressionImage = ViewBindings.findChildViewById(rootView, id);
            if (expressionImage == null) {
                break missingId;
            }

            id = R.id.selected_shadow;
            RoundImageView selectedShadow = ViewBindings.findChildViewById(rootView, id);
            if (selectedShadow == null) {
                break missingId;
            }

            id = R.id.tv_tuya;
            // The final lookup; once it passes, all eight fields have non-null values.
            TextView tuyaText = ViewBindings.findChildViewById(rootView, id);
            if (tuyaText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new EaseRowTuyaExpressionBinding((FrameLayout) rootView,
                    customExpressionContainer, frameLayout, stateLayout, gifMark,
                    customExpressionAnim, expressionImage, selectedShadow, tuyaText);
        }
        // For example, if fl_state is absent, the lookups for cd_custome_expression and fl_frame
        // pass, id becomes R.id.fl_state, and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
