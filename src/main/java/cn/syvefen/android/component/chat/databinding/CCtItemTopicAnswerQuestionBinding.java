/*
 * Binds the c_ct_item_topic_answer_question layout, rooted in a ConstraintLayout, to an arrow
 * ImageView and two TextViews with ids tv_answer and tv_question. The inflate overloads inflate
 * the layout and hand the root to bind; bind looks up img_arrow, tv_answer and tv_question in that
 * order, remembering each id before its lookup, and on the first null throws a
 * NullPointerException with that id's resource name. Only a fully resolved set of views reaches
 * the private constructor.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemTopicAnswerQuestionBinding implements ViewBinding {

    /**
     * Returned by getRoot; the layout root that was inflated or passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvQuestion;

    private CCtItemTopicAnswerQuestionBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ImageView imgArrow,
                                              @NonNull TextView tvAnswer,
                                              @NonNull TextView tvQuestion) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemTopicAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemTopicAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attachToParent true adds the root below and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_topic_answer_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemTopicAnswerQuestionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup so that a failure reports the view being searched,
            // not an earlier one.
            id = R.id.img_arrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            // Example: if img_arrow and tv_answer resolve but tv_question does not, id still holds
            // R.id.tv_question when the block is left, and the message names it.
            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes after all three lookups, so a root of another
            // type gets past them and fails here.
            return new CCtItemTopicAnswerQuestionBinding((ConstraintLayout) rootView, imgArrow,
                    tvAnswer, tvQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
