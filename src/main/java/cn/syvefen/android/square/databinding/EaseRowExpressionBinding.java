/*
 * Binds the ease_row_expression layout. It looks up the same five IDs as the custom expression
 * row, but expressionImage and selectedShadow are typed as plain ImageView. Inflation always goes
 * through bind, which returns an instance only when every child is found. Otherwise bind throws a
 * NullPointerException naming the first missing ID, in lookup order.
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

import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * <p>Class for the ease_row_expression.xml layout</p>
 */
public final class EaseRowExpressionBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as a FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RelativeLayout expressionContainer;

    @NonNull
    public final TextView gifMark;

    @NonNull
    public final LottieAnimationView customExpressionAnim;

    @NonNull
    public final ImageView expressionImage;

    @NonNull
    public final ImageView selectedShadow;

    private EaseRowExpressionBinding(@NonNull FrameLayout rootView,
                                     @NonNull RelativeLayout expressionContainer,
                                     @NonNull TextView gifMark,
                                     @NonNull LottieAnimationView customExpressionAnim,
                                     @NonNull ImageView expressionImage,
                                     @NonNull ImageView selectedShadow) {
        this.root = rootView;
        this.expressionContainer = expressionContainer;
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
    public static EaseRowExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EaseRowExpressionBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; addView does it when requested, and a null parent
        // with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.ease_row_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EaseRowExpressionBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // The ID cd_custome_expression fills the field expressionContainer; lookups use the
            // ID, not the field name.
            id = R.id.cd_custome_expression;
            RelativeLayout expressionContainer = ViewBindings.findChildViewById(rootView, id);
            if (expressionContainer == null) {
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
            // Typed as ImageView, so any ImageView subclass under iv_expression is accepted.
            ImageView expressionImage = ViewBindings.findChildViewById(rootView, id);
            if (expressionImage == null) {
                break missingId;
            }

            id = R.id.selected_shadow;
            ImageView selectedShadow = ViewBindings.findChildViewById(rootView, id);
            if (selectedShadow == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; a root that is not a FrameLayout throws
            // ClassCastException at this cast.
            return new EaseRowExpressionBinding((FrameLayout) rootView, expressionContainer,
                    gifMark, customExpressionAnim, expressionImage, selectedShadow);
        }
        // The message names the last ID assigned before the break. For example, a missing gif_mark
        // yields the resource name of R.id.gif_mark.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
