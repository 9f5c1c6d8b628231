/*
 * Gives typed access to a SwipeRefreshLayout, a RecyclerView and a ContentLoadingProgressBar
 * inside a FrameLayout root from c_vp_fragment_song_machine. The inflate overloads inflate that
 * layout and pass the root to bind. bind reaches the constructor only through three nested null
 * checks, so the binding exists only when all three views are found.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references for R.layout.c_vp_fragment_song_machine: one song machine song list (pull to
 * refresh, the list, and a loading spinner). Every listed view is required; bind throws naming the
 * first id it cannot find.
 */
public final class CVpFragmentSongMachineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ContentLoadingProgressBar loadingView;

    private CVpFragmentSongMachineBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView, @NonNull ContentLoadingProgressBar loadingView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentSongMachineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentSongMachineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so the returned root is the layout itself, which bind
        // needs.
        View root = inflater.inflate(R.layout.c_vp_fragment_song_machine, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when the flag is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentSongMachineBinding bind(@NonNull View rootView) {
        // Nested ifs instead of a labelled block: id is updated just before each lookup, so
        // whichever check fails first leaves id on the missing view when control falls through to
        // the throw.
        int id = R.id.refreshLayout;
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.loadingView;
                ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    // The root must be a FrameLayout, or this cast throws ClassCastException.
                    return new CVpFragmentSongMachineBinding((FrameLayout) rootView, refreshLayout, recyclerView, loadingView);
                }
            }
        }
        // Runs only when a lookup returned null; for example, a missing loadingView gives a name
        // ending in id/loadingView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
