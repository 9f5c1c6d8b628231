/*
 * Binds R.layout.c_vp_speed_match_board: a ConstraintLayout root with a CommonEmptyView, a close
 * ImageView and a RecyclerView. inflate leads to bind, which finds the three views in declaration
 * order and builds the instance only when none of them is null.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references for R.layout.c_vp_speed_match_board: speed match message board. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpSpeedMatchBoardBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; it is the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as CommonEmptyView from cn.melvono.lib.ring_view; the view with this id must be of
     * that class for the assignment in bind to succeed.
     */
    @NonNull
    public final CommonEmptyView emptyView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvBoard;

    /**
     * Reachable only from bind, after all three lookups returned non-null.
     */
    private CVpSpeedMatchBoardBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyView emptyView, @NonNull ImageView ivClose, @NonNull RecyclerView rvBoard) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivClose = ivClose;
        this.rvBoard = rvBoard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSpeedMatchBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSpeedMatchBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_speed_match_board, parent, false);
        // Inflating with false keeps the layout root as the value bind receives, so attaching is
        // done here instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSpeedMatchBoardBinding bind(@NonNull View rootView) {
        // Set before each lookup; after a break it holds the id that was missing.
        int id;
        // Any failed check breaks to the throw; a full pass returns from inside the block.
        missingId: {
            id = R.id.emptyView;
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvBoard;
            RecyclerView rvBoard = ViewBindings.findChildViewById(rootView, id);
            if (rvBoard == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a ConstraintLayout.
            return new CVpSpeedMatchBoardBinding((ConstraintLayout) rootView, emptyView, ivClose, rvBoard);
        }
        // If emptyView and rvBoard are both absent, emptyView is checked first, so the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
