/*
 * Binds the ease_row_custom_expression layout, a FrameLayout root holding a container, a text
 * mark, an animation view and two image views. A caller can inflate the layout, which then calls
 * bind, or call bind with an existing root. bind finds the five children in a fixed order, and the
 * first one absent stops it with a NullPointerException naming its ID. The field types are
 * MateImageView and RoundImageView, so the layout must hold views of those types under the shared
 * IDs.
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
 * <p>Class for the ease_row_custom_expression.xml layout</p>
 */
public final class EaseRowCustomExpressionBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RelativeLayout customExpressionContainer;

    @NonNull
    public final TextView gifMark;

    @NonNull
    public final LottieAnimationView customExpressionAnim;

    @NonNull
    public final MateImageView expressionImage;

    @NonNull
    public final RoundImageView selectedShadow;

    private EaseRowCustomExpressionBinding(@NonNull FrameLayout rootView,
                                           @NonNull RelativeLayout customExpressionContainer, @NonNull TextView gifMark,
                                           @NonNull LottieAnimationView customExpressionAnim,
                                           @NonNull MateImageView expressionImage,
                                           @NonNull RoundImageView selectedShadow) {
        this.root = rootView;
        this.customExpressionContainer = customExpressionContainer;
        this.gifMark = gifMark;
        this.customExpressionAnim = customExpressionAnim;
        this.expressionImage = expressionImage;
        this.selectedShadow = selectedShadow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static EaseRowCustomExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EaseRowCustomExpressionBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only after inflation. If attachToParent is true, parent must
        // be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ease_row_custom_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EaseRowCustomExpressionBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // Field names do not follow the IDs: cd_custome_expression fills
            // customExpressionContainer, and iv_custom_expression fills customExpressionAnim.
            id = R.id.cd_custome_expression;
            RelativeLayout customExpressionContainer = ViewBindings.findChildViewById(rootView, id);
            if (customExpressionContainer == null) {
                break missingId;
            }

            id = R.id.gif_mark;
            TextView gifMark = ViewBindings.findChildViewById(rootView, id);
            if (gifMark == null) {
                break missingId;
            }

            id = R.id.iv_custom_expression;
            // Assigning the result casts it; the view under iv_custom_expression must be a
            // LottieAnimationView, or ClassCastException is thrown here.
            LottieAnimationView customExpressionAnim = ViewBindings.findChildViewById(rootView, id);
            if (customExpressionAnim == null) {
                break missingId;
            }

            id = R.id.iv_expression;
            // The view under iv_expression must be a MateImageView for this assignment to succeed.
            MateImageView expressionImage = ViewBindings.findChildViewById(rootView, id);
            if (expressionImage == null) {
                break missingId;
            }

            id = R.id.selected_shadow;
            RoundImageView selectedShadow = ViewBindings.findChildViewById(rootView, id);
            if (selectedShadow == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed; the root must be a FrameLayout, or the
            // cast throws ClassCastException.
            return new EaseRowCustomExpressionBinding((FrameLayout) rootView,
                    customExpressionContainer, gifMark, customExpressionAnim, expressionImage,
                    selectedShadow);
        }
        // For example, if selected_shadow is absent, id holds R.id.selected_shadow at the break,
        // and its resource name is added to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
