/*
 * Gives typed access to the seven child views of c_ct_dialog_topic_answer, one EditText and six
 * TextViews under a ConstraintLayout root. inflate builds the view tree and bind fills the
 * binding. The instance holds nothing but these references, so callers read or change text through
 * the public fields after construction. bind looks the ids up in the same order as the constructor
 * parameters and throws at the first one absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogTopicAnswerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Read from R.id.edt_answer. Several fields here take a name other than their id, such as
     * titleText from R.id.tv_title and size from R.id.tv_size.
     */
    @NonNull
    public final EditText answerEdit;

    @NonNull
    public final TextView allCount;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView complete;

    @NonNull
    public final TextView question;

    @NonNull
    public final TextView size;

    /**
     * Bound from R.id.tv_title, the last lookup in bind, so a layout missing only this view fails
     * after the other six succeed.
     */
    @NonNull
    public final TextView titleText;

    private CCtDialogTopicAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull EditText answerEdit,
            @NonNull TextView allCount, @NonNull TextView cancel, @NonNull TextView complete, @NonNull TextView question,
            @NonNull TextView size, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.answerEdit = answerEdit;
        this.allCount = allCount;
        this.cancel = cancel;
        this.complete = complete;
        this.question = question;
        this.size = size;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogTopicAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller places getRoot() into a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogTopicAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The root is added by hand below, so
        // parent must be non-null when it is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_topic_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogTopicAnswerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // Lookups run in field order, so a layout lacking both tv_cancel and tv_title reports
            // only tv_cancel, the earlier one.
            id = R.id.edt_answer;
            EditText answerEdit = ViewBindings.findChildViewById(rootView, id);
            if (answerEdit == null) {
                break missingId;
            }

            id = R.id.tv_all_count;
            TextView allCount = ViewBindings.findChildViewById(rootView, id);
            if (allCount == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView complete = ViewBindings.findChildViewById(rootView, id);
            if (complete == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Only reached when all seven lookups succeeded. The root must be a ConstraintLayout
            // or the cast throws ClassCastException.
            return new CCtDialogTopicAnswerBinding((ConstraintLayout) rootView, answerEdit, allCount, cancel, complete,
                    question, size, titleText);
        }
        // id holds the id whose lookup returned null, and its resource name is added to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
