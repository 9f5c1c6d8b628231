/*
 * Binds the c_vp_hot_value_detail_dialog layout: a ConstraintLayout root, a nested
 * ConstraintLayout clContainer and four TextViews for hot score values. The inflate overloads
 * inflate the layout and hand the root to bind. bind looks the five ids up in order and constructs
 * the binding only when all are found; otherwise it throws with the name of the first missing one.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import cn.syvefen.cpnt_welnelor.R;

/** A view binding for layout c_vp_hot_value_detail_dialog.xml. */
public final class CVpHotValueDetailDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A second ConstraintLayout found by id below the root, kept separate from rootView.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final TextView tvAvailableHotScore;

    @NonNull
    public final TextView tvYesterdayHotScore;

    @NonNull
    public final TextView tvTodayHotScore;

    @NonNull
    public final TextView tvTodayUseHotScore;

    private CVpHotValueDetailDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainer, @NonNull TextView tvAvailableHotScore, @NonNull TextView tvYesterdayHotScore, @NonNull TextView tvTodayHotScore, @NonNull TextView tvTodayUseHotScore) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.tvAvailableHotScore = tvAvailableHotScore;
        this.tvYesterdayHotScore = tvYesterdayHotScore;
        this.tvTodayHotScore = tvTodayHotScore;
        this.tvTodayUseHotScore = tvTodayUseHotScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpHotValueDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpHotValueDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; a given parent only shapes its
        // LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_hot_value_detail_dialog, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true; the view stays added
            // even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up by id; a missing one throws, naming its id. */
    @NonNull
    public static CVpHotValueDetailDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the view searched for;
        // ids after it are not checked.
        missingId: {
            id = R.id.clContainer;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.tvAvailableHotScore;
            TextView tvAvailableHotScore = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableHotScore == null) {
                break missingId;
            }

            id = R.id.tvYesterdayHotScore;
            TextView tvYesterdayHotScore = ViewBindings.findChildViewById(rootView, id);
            if (tvYesterdayHotScore == null) {
                break missingId;
            }

            id = R.id.tvTodayHotScore;
            TextView tvTodayHotScore = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayHotScore == null) {
                break missingId;
            }

            id = R.id.tvTodayUseHotScore;
            TextView tvTodayUseHotScore = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayUseHotScore == null) {
                break missingId;
            }

            // Casts the root given to bind, so that view must itself be a ConstraintLayout.
            return new CVpHotValueDetailDialogBinding((ConstraintLayout) rootView, clContainer, tvAvailableHotScore, tvYesterdayHotScore, tvTodayHotScore, tvTodayUseHotScore);
        }
        // For example, a missing tvTodayUseHotScore yields a message ending in
        // id/tvTodayUseHotScore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
