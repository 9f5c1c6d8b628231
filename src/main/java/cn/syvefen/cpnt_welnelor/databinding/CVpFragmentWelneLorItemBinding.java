/*
 * Binds the c_vp_fragment_voice_party_item layout, rooted at a ChatPageLayout, to four typed child
 * fields: a FrameLayout, a RingLoadingView, a RecyclerView and a SwipeRefreshLayout. Both inflate
 * overloads end in bind. bind looks up flContainer, loadingView, recyclerView and refreshLayout in
 * that order and throws naming the first one absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.android.chatroom.view.ChatPageLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentWelneLorItemBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ChatPageLayout there and returned by
     * getRoot.
     */
    @NonNull
    private final ChatPageLayout rootView;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final RingLoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private CVpFragmentWelneLorItemBinding(@NonNull ChatPageLayout rootView, @NonNull FrameLayout flContainer,
            @NonNull RingLoadingView loadingView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * A null lookup breaks out with id holding that lookup's id, so a tree lacking both
     * recyclerView and refreshLayout is reported as missing recyclerView, the earlier of the two.
     */
    @NonNull
    public static CVpFragmentWelneLorItemBinding bind(@NonNull View view) {
        // id of the view being looked up; reported if it is missing
        int id;
        missingId:
        {
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(view, id);
            if (flContainer == null) {
                break missingId;
            }
            id = R.id.loadingView;
            RingLoadingView loadingView = ViewBindings.findChildViewById(view, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }
            // The cast to ChatPageLayout runs only after all four children are found, and it
            // throws ClassCastException if the root is of another type.
            return new CVpFragmentWelneLorItemBinding((ChatPageLayout) view, flContainer, loadingView,
                    recyclerView, refreshLayout);
        }
        // id is assigned before every break, so here it names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CVpFragmentWelneLorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ChatPageLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent needs a non-null parent. The parent is also passed to the inflater so
     * layout params for the root are built from it, while the add happens here, before bind.
     */
    @NonNull
    public static CVpFragmentWelneLorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.c_vp_fragment_voice_party_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
