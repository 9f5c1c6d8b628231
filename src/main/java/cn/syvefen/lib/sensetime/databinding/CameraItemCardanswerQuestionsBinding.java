/*
 * Binds the camera_item_cardanswer_questions layout, a ConstraintLayout holding two TextViews, to
 * typed fields. Both inflate variants build the view tree and hand it to bind. bind checks the
 * post-count text first and the question text second, and the first one absent ends the search and
 * is reported by resource name in a NullPointerException.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class CameraItemCardanswerQuestionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView postCounts;

    @NonNull
    public final TextView question;

    private CameraItemCardanswerQuestionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView postCounts, @NonNull TextView question) {
        this.rootView = rootView;
        this.postCounts = postCounts;
        this.question = question;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraItemCardanswerQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraItemCardanswerQuestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; with attachToParent false or
        // no parent, the caller must add getRoot() to a hierarchy itself.
        View root = inflater.inflate(R.layout.camera_item_cardanswer_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraItemCardanswerQuestionsBinding bind(@NonNull View rootView) {
        // When a view is missing, id names the one that was not found.
        int id;
        // Each step stores the id before searching, so breaking out leaves id on the view that
        // failed; for example, if tv_postCounts exists but tv_question does not, the message names
        // tv_question.
        missingId: {
            id = R.id.tv_postCounts;
            TextView postCounts = ViewBindings.findChildViewById(rootView, id);
            if (postCounts == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            return new CameraItemCardanswerQuestionsBinding((ConstraintLayout) rootView,
                    postCounts, question);
        }
        // getResourceName gives the id in its full package:type/name form, which is appended to
        // the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
