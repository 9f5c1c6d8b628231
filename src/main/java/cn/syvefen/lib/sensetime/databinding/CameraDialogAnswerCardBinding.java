/*
 * Holds typed references to the views of the camera_dialog_answer_card layout: a FrameLayout root
 * and one EasyRecyclerView. Callers either inflate the layout, optionally adding it to a parent,
 * or bind a view that already exists. Both paths end in bind, which looks up the list and throws
 * if it is absent, so any instance returned has both references set.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CameraDialogAnswerCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EasyRecyclerView answerCardList;

    private CameraDialogAnswerCardBinding(@NonNull FrameLayout rootView,
            @NonNull EasyRecyclerView answerCardList) {
        this.rootView = rootView;
        this.answerCardList = answerCardList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraDialogAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraDialogAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching; attaching happens just after, so attachToParent true with a null parent
        // throws on addView.
        View root = inflater.inflate(R.layout.camera_dialog_answer_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraDialogAnswerCardBinding bind(@NonNull View rootView) {
        // When a view is missing, id names the one that was not found.
        int id;
        missingId: {
            id = R.id.list_answercard;
            EasyRecyclerView answerCardList = ViewBindings.findChildViewById(rootView, id);
            if (answerCardList == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a missing list is reported
            // before a non-FrameLayout root could raise ClassCastException.
            return new CameraDialogAnswerCardBinding((FrameLayout) rootView, answerCardList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
