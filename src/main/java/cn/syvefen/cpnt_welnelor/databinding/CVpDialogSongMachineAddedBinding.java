/*
 * View binding of the song machine queue dialog. It holds the ConstraintLayout root and nine child
 * views: back icon, loading view, swipe-refresh layout, song list, logic bar, guest and owner
 * entry texts, waiting-count text and a top spacer. The inflate overloads inflate the layout
 * detached and attach it only when asked, then pass the root to bind. bind looks up the children
 * one by one in declaration order and builds the binding only after all nine are found.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.songmachine.SongMachineLogicBar;

/**
 * Typed references for R.layout.c_vp_dialog_song_machine_added: song machine queue dialog. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpDialogSongMachineAddedBinding implements ViewBinding {
    /**
     * The layout's own root; getRoot returns this, not any child.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * A RingLoadingView from an outside library; the binding only finds and holds it.
     */
    @NonNull
    public final RingLoadingView loadingView;

    /**
     * Held separately from rvSongs; the binding does not link the two.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvSongs;

    /**
     * An app view type looked up like the others. If the view with this id has another class, the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SongMachineLogicBar songMachineLogicBar;

    @NonNull
    public final TextView tvGuestEntry;

    @NonNull
    public final TextView tvOwnerEntry;

    @NonNull
    public final TextView tvWaitingCount;

    /**
     * Typed as a plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View viewTopSpace;

    /**
     * Private, so an instance exists only after bind has resolved all nine children.
     */
    private CVpDialogSongMachineAddedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull RingLoadingView loadingView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvSongs, @NonNull SongMachineLogicBar songMachineLogicBar, @NonNull TextView tvGuestEntry, @NonNull TextView tvOwnerEntry, @NonNull TextView tvWaitingCount, @NonNull View viewTopSpace) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.rvSongs = rvSongs;
        this.songMachineLogicBar = songMachineLogicBar;
        this.tvGuestEntry = tvGuestEntry;
        this.tvOwnerEntry = tvOwnerEntry;
        this.tvWaitingCount = tvWaitingCount;
        this.viewTopSpace = viewTopSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogSongMachineAddedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogSongMachineAddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_dialog_song_machine_added, parent, false);
        if (attachToParent) {
            // Attaching by hand happens only after a detached inflate; a null parent here throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogSongMachineAddedBinding bind(@NonNull View rootView) {
        // Left unassigned until the block below; every break follows an assignment, so the
        // compiler accepts the read after the block.
        int id;
        // Any failed lookup breaks to the throw with id still naming the view that was missing.
        missingId: {
            // Lookups run from ivBack down to viewTopSpace. Example: with rvSongs and
            // tvWaitingCount both missing, the first three pass, id stops at R.id.rvSongs, and
            // only rvSongs is named.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvSongs;
            RecyclerView rvSongs = ViewBindings.findChildViewById(rootView, id);
            if (rvSongs == null) {
                break missingId;
            }

            id = R.id.songMachineLogicBar;
            // Type inferred from the variable, so a differently classed view with this id throws
            // ClassCastException during bind.
            SongMachineLogicBar songMachineLogicBar = ViewBindings.findChildViewById(rootView, id);
            if (songMachineLogicBar == null) {
                break missingId;
            }

            id = R.id.tvGuestEntry;
            TextView tvGuestEntry = ViewBindings.findChildViewById(rootView, id);
            if (tvGuestEntry == null) {
                break missingId;
            }

            id = R.id.tvOwnerEntry;
            TextView tvOwnerEntry = ViewBindings.findChildViewById(rootView, id);
            if (tvOwnerEntry == null) {
                break missingId;
            }

            id = R.id.tvWaitingCount;
            TextView tvWaitingCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitingCount == null) {
                break missingId;
            }

            id = R.id.viewTopSpace;
            // Checked last, so its absence is reported only when every other view is present.
            View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewTopSpace == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CVpDialogSongMachineAddedBinding((ConstraintLayout) rootView, ivBack, loadingView, refreshLayout, rvSongs, songMachineLogicBar, tvGuestEntry, tvOwnerEntry, tvWaitingCount, viewTopSpace);
        }
        // Resolves the failing id to its full resource name, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
