/*
 * Binds c_ct_dialog_topic_answer_question, which holds an empty-state image and LinearLayout, a
 * RecyclerView, a plain View and a title TextView under a ConstraintLayout root. inflate builds
 * the tree and passes it to bind. bind resolves the five ids in order and returns the binding only
 * when all of them are present, otherwise it throws with the first missing one.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogTopicAnswerQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView emptyImage;

    /**
     * Bound from R.id.lin_empty, while emptyImage comes from R.id.img_empty. The two are separate
     * lookups, so bind does not require the image to sit inside this layout.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Bound from R.id.rv_answer as a RecyclerView, so the view at that id must be a RecyclerView
     * or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerView answerList;

    /**
     * Typed only as View, so bind accepts any view class carrying R.id.top_view.
     */
    @NonNull
    public final View topView;

    @NonNull
    public final TextView title;

    private CCtDialogTopicAnswerQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage,
            @NonNull LinearLayout emptyLayout, @NonNull RecyclerView answerList, @NonNull View topView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.emptyLayout = emptyLayout;
        this.answerList = answerList;
        this.topView = topView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogTopicAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root gets no container-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogTopicAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated unattached and added below only on request. A null parent
        // with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.c_ct_dialog_topic_answer_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogTopicAnswerQuestionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.img_empty;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.lin_empty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.rv_answer;
            RecyclerView answerList = ViewBindings.findChildViewById(rootView, id);
            if (answerList == null) {
                break missingId;
            }

            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // The title is the last lookup. If only tv_title is missing, id is R.id.tv_title when
            // the block exits and the message names it.
            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new CCtDialogTopicAnswerQuestionBinding((ConstraintLayout) rootView, emptyImage, emptyLayout, answerList,
                    topView, title);
        }
        // Converts the failed int id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
