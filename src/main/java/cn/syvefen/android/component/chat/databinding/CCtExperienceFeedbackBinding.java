/*
 * Inflates or wraps the experience feedback layout and holds its nine child views in final fields
 * for direct access. The inflate methods create the view tree and pass its root to bind, while
 * bind can also be used alone on an existing tree. bind looks up each child by ID, stops at the
 * first one missing and throws with that view's resource name; otherwise it builds the binding
 * through the private constructor. The root must be a LinearLayout, as both getRoot and the
 * constructor use that type.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtExperienceFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LottieAnimationView lottieFeedback;
    @NonNull
    public final TextView feedbackTitle;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final LottieAnimationView lottieNegative;
    @NonNull
    public final LottieAnimationView lottiePositive;
    @NonNull
    public final RelativeLayout negativeContainer;
    @NonNull
    public final RelativeLayout positiveContainer;
    @NonNull
    public final TextView tvNegative;
    @NonNull
    public final TextView tvPositive;

    /**
     * Private so only bind, after every lookup has succeeded, can create an instance; it stores
     * the references without checking them again.
     */
    private CCtExperienceFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieFeedback,
            @NonNull TextView feedbackTitle, @NonNull ImageView imgClose,
            @NonNull LottieAnimationView lottieNegative, @NonNull LottieAnimationView lottiePositive,
            @NonNull RelativeLayout negativeContainer, @NonNull RelativeLayout positiveContainer,
            @NonNull TextView tvNegative, @NonNull TextView tvPositive) {
        this.rootView = rootView;
        this.lottieFeedback = lottieFeedback;
        this.feedbackTitle = feedbackTitle;
        this.imgClose = imgClose;
        this.lottieNegative = lottieNegative;
        this.lottiePositive = lottiePositive;
        this.negativeContainer = negativeContainer;
        this.positiveContainer = positiveContainer;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root has no parent layout
     * params until the caller adds it somewhere.
     */
    @NonNull
    public static CCtExperienceFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtExperienceFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root itself; parent only
        // provides layout params here.
        View root = inflater.inflate(R.layout.c_ct_experience_feedback, parent, false);
        // When this is true, parent must be non-null, since addView is called on it with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtExperienceFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // The variable id is updated before each lookup, so a break from this block leaves it
        // naming the missing view for the message below.
        missingId: {
            // Field names drop the c_ct_ prefix of the IDs and reorder words: this ID fills
            // lottieFeedback.
            id = R.id.c_ct_experience_feedback_lottie;
            LottieAnimationView lottieFeedback = ViewBindings.findChildViewById(rootView, id);
            if (lottieFeedback == null) {
                break missingId;
            }

            id = R.id.c_ct_experience_feedback_title;
            TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
            if (feedbackTitle == null) {
                break missingId;
            }

            id = R.id.c_ct_img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.c_ct_lottie_negative;
            LottieAnimationView lottieNegative = ViewBindings.findChildViewById(rootView, id);
            if (lottieNegative == null) {
                break missingId;
            }

            id = R.id.c_ct_lottie_positive;
            LottieAnimationView lottiePositive = ViewBindings.findChildViewById(rootView, id);
            if (lottiePositive == null) {
                break missingId;
            }

            id = R.id.c_ct_negative_container;
            RelativeLayout negativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (negativeContainer == null) {
                break missingId;
            }

            id = R.id.c_ct_positive_container;
            RelativeLayout positiveContainer = ViewBindings.findChildViewById(rootView, id);
            if (positiveContainer == null) {
                break missingId;
            }

            id = R.id.c_ct_tv_negative;
            TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvNegative == null) {
                break missingId;
            }

            id = R.id.c_ct_tv_positive;
            TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvPositive == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout fails at this cast with
            // ClassCastException, not with the missing-view message.
            return new CCtExperienceFeedbackBinding((LinearLayout) rootView, lottieFeedback, feedbackTitle, imgClose,
                    lottieNegative, lottiePositive, negativeContainer, positiveContainer, tvNegative, tvPositive);
        }
        // getResourceName converts the int ID into a readable package:id/name string for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
