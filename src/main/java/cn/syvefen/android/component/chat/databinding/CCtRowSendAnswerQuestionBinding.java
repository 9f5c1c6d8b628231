/*
 * Builds a typed holder for the c_ct_row_send_answer_question layout, whose ConstraintLayout root
 * must contain views with the ids split, tv_answer and tv_question. inflate creates the tree and
 * hands it to bind, which checks for all three and throws if one is absent, so every field of a
 * returned holder is set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtRowSendAnswerQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same object as the private rootView, because bind casts the root once and passes it for
     * both.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View split;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvQuestion;

    private CCtRowSendAnswerQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull
    ConstraintLayout rootLayout, @NonNull
    View split, @NonNull
    TextView tvAnswer, @NonNull
    TextView tvQuestion) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.split = split;
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowSendAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowSendAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the row, not the parent. A parent, when
        // given, only shapes the row's layout params, and attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.c_ct_row_send_answer_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowSendAnswerQuestionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Cast before the lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }
            // If split is present but tv_answer and tv_question are not, id still holds tv_answer
            // at the break, so that is the name reported.
            id = R.id.tv_answer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }
            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }
            return new CCtRowSendAnswerQuestionBinding((ConstraintLayout) rootView, rootLayout, split, tvAnswer, tvQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
