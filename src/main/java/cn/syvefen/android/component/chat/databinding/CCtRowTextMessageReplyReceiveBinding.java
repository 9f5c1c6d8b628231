/*
 * Holds the views of the c_ct_row_text_message_reply_receive layout: a LinearLayout root plus
 * required split, tv_answer and tv_question views. inflate produces the tree and bind checks each
 * view in turn, so a holder exists only when all three were found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtRowTextMessageReplyReceiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View split;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvQuestion;

    /**
     * Private, and bind is the single caller, passing the cast root twice, as rootView and as
     * rootLayout.
     */
    private CCtRowTextMessageReplyReceiveBinding(@NonNull LinearLayout rootView, @NonNull
    LinearLayout rootLayout, @NonNull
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
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowTextMessageReplyReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowTextMessageReplyReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent only for layout params and never attaches. The explicit
        // addView below does that, and throws NullPointerException if attachToParent is true while
        // parent is null.
        View root = inflater.inflate(R.layout.c_ct_row_text_message_reply_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowTextMessageReplyReceiveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Done first, so a root that is not a LinearLayout throws ClassCastException before
            // the views are checked.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }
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
            return new CCtRowTextMessageReplyReceiveBinding((LinearLayout) rootView, rootLayout, split, tvAnswer, tvQuestion);
        }
        // id names the first of split, tv_answer and tv_question that was missing; with split and
        // tv_question both absent, split is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
