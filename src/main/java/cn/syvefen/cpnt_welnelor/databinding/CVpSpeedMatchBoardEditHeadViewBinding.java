/*
 * Binds R.layout.c_vp_speed_match_board_edit_head_view to its ConstraintLayout root and two
 * TextViews, looked up as tvContent and then tvCount. Both inflate overloads finish in bind, which
 * calls the private constructor only after both lookups succeed.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references for R.layout.c_vp_speed_match_board_edit_head_view: header of the board editor (current board text and its length). Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpSpeedMatchBoardEditHeadViewBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCount;

    /**
     * Only bind calls this, so both TextView fields are non-null in every instance.
     */
    private CVpSpeedMatchBoardEditHeadViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSpeedMatchBoardEditHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSpeedMatchBoardEditHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_speed_match_board_edit_head_view, parent, false);
        // Inflating with false returns the layout root rather than parent, so attaching is done by
        // hand here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSpeedMatchBoardEditHeadViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view that was missing.
        int id;
        // A failed check breaks to the throw below; the block returns only when both views were
        // found.
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Checked second, so it is reported only when tvContent was found.
            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new CVpSpeedMatchBoardEditHeadViewBinding((ConstraintLayout) rootView, tvContent, tvCount);
        }
        // getResourceName gives the full resource name for the message; with both views absent,
        // tvContent is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
