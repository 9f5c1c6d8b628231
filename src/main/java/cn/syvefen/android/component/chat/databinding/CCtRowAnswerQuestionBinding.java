/*
 * Binds the question-and-answer row layout: a ConstraintLayout root plus eight children, including
 * a LottieAnimationView and a Space. The inflate overloads create the tree and pass it to bind.
 * bind fetches each view by id in turn and builds the binding only when all are present; otherwise
 * it throws with the name of the first id that is absent. Several fields are plain View, so
 * callers get no narrower type for them.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding for the {@code c_ct_row_answer_question} layout.
 */
@SuppressWarnings("unused")
public final class CCtRowAnswerQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * Resolved from R.id.bg_heart as a plain View.
     */
    @NonNull
    public final View heartBgView;
    
    /**
     * Resolved from R.id.cc_content and declared as View, so any cast to a layout type is up to
     * the caller.
     */
    @NonNull
    public final View contentView;
    
    /**
     * Resolved from R.id.img_click_heart; as a LottieAnimationView, it is the field through which
     * its animation is driven.
     */
    @NonNull
    public final LottieAnimationView clickHeartView;
    
    @NonNull
    public final ImageView heartStateImage;
    
    @NonNull
    public final View splitView;
    
    @NonNull
    public final TextView answerText;
    
    @NonNull
    public final TextView questionText;
    
    /**
     * Resolved from R.id.v_space; a Space takes room in the layout without drawing anything.
     */
    @NonNull
    public final Space spaceView;
    
    private CCtRowAnswerQuestionBinding(@NonNull ConstraintLayout rootView,
            @NonNull View heartBgView, @NonNull View contentView,
            @NonNull LottieAnimationView clickHeartView, @NonNull ImageView heartStateImage,
            @NonNull View splitView, @NonNull TextView answerText, @NonNull TextView questionText,
            @NonNull Space spaceView) {
        this.rootView = rootView;
        this.heartBgView = heartBgView;
        this.contentView = contentView;
        this.clickHeartView = clickHeartView;
        this.heartStateImage = heartStateImage;
        this.splitView = splitView;
        this.answerText = answerText;
        this.questionText = questionText;
        this.spaceView = spaceView;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtRowAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtRowAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the row's root; with true it would return parent,
        // and bind would then receive the wrong view.
        View root = inflater.inflate(R.layout.c_ct_row_answer_question, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtRowAnswerQuestionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups follow this fixed order; the first one that returns null ends the block with
            // id left at its value.
            id = R.id.bg_heart;
            View heartBgView = ViewBindings.findChildViewById(rootView, id);
            if (heartBgView == null) {
                break missingId;
            }

            id = R.id.cc_content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.img_click_heart;
            LottieAnimationView clickHeartView = ViewBindings.findChildViewById(rootView, id);
            if (clickHeartView == null) {
                break missingId;
            }

            id = R.id.img_heart_state;
            ImageView heartStateImage = ViewBindings.findChildViewById(rootView, id);
            if (heartStateImage == null) {
                break missingId;
            }

            id = R.id.split;
            View splitView = ViewBindings.findChildViewById(rootView, id);
            if (splitView == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView answerText = ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }

            id = R.id.v_space;
            Space spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout last, so a root of the wrong type surfaces as
            // ClassCastException only after all eight children were found.
            return new CCtRowAnswerQuestionBinding((ConstraintLayout) rootView, heartBgView,
                    contentView, clickHeartView, heartStateImage, splitView, answerText, questionText,
                    spaceView);
        }
        // Reached only through a break. For example, a layout lacking R.id.split yields a message
        // naming the split entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
