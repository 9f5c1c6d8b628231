/*
 * Binds the views of the c_vp_dialog_audio_record_list layout to typed final fields. inflate
 * creates the tree from the layout and hands its root to bind. bind resolves nine required
 * children by id, one after another, and throws on the first one it cannot find. The root is the
 * inflated or given view itself, cast to ConstraintLayout, so getRoot and every field refer to one
 * shared view tree.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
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

public final class CVpDialogAudioRecordListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView imgHelp;
    @NonNull
    public final RingLoadingView loadingView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvKtvSong;
    /**
     * Looked up under the id slide_bar, so the layout uses a different spelling from this field
     * name.
     */
    @NonNull
    public final View slideBar;
    /**
     * Looked up under the id space, not spaceView; search the layout for that id when changing it.
     */
    @NonNull
    public final Space spaceView;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after all nine child lookups have returned non-null views.
     */
    private CVpDialogAudioRecordListBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout flContainer, @NonNull ImageView imgHelp, @NonNull RingLoadingView loadingView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvKtvSong, @NonNull View slideBar, @NonNull Space spaceView, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.flContainer = flContainer;
        this.imgHelp = imgHelp;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.rvKtvSong = rvKtvSong;
        this.slideBar = slideBar;
        this.spaceView = spaceView;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CVpDialogAudioRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is neither attached nor given parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogAudioRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the layout's own root, the view
        // bind expects. Attaching is done by hand just below.
        View root = inflater.inflate(R.layout.c_vp_dialog_audio_record_list, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogAudioRecordListBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error message after the block can name the first
        // view that is missing.
        int id;
        missingId: {
            // Lookups run in field order. If several views are absent, only the first in this
            // order is reported.
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.imgHelp;
            ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
            if (imgHelp == null) {
                break missingId;
            }

            id = R.id.loadingView;
            // The lookup is generic, so the result is typed from the variable. If the view with
            // this id is not a RingLoadingView, a ClassCastException is thrown instead of the
            // missing-view error.
            RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvKtvSong;
            RecyclerView rvKtvSong = ViewBindings.findChildViewById(rootView, id);
            if (rvKtvSong == null) {
                break missingId;
            }

            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.space;
            Space spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts rootView, so the layout's root element must be a ConstraintLayout.
            return new CVpDialogAudioRecordListBinding((ConstraintLayout) rootView, flContainer,
                    imgHelp, loadingView, refreshLayout, rvKtvSong, slideBar, spaceView, tvSubTitle,
                    tvTitle);
        }
        // For example, if tvSubTitle is missing, id is R.id.tvSubTitle here, and its resource name
        // is added to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
