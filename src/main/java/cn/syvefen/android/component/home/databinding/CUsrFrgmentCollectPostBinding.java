/*
 * Wraps the c_usr_frgment_collect_post layout, whose FrameLayout root holds an error view and a
 * recycler view. inflate builds the tree and passes its root to bind. bind finds both children by
 * id, error view first, and constructs the binding only when both are present. Otherwise it throws
 * a NullPointerException that names the first missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.NetListErrorView;

import com.lufficc.lightadapter.view.SuperRecyclerView;

public final class CUsrFrgmentCollectPostBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Bound from R.id.netListErrorView.
     */
    @NonNull
    public final NetListErrorView netListErrorView;
    /**
     * Bound from R.id.recyclerView; its type is the SuperRecyclerView class from the lightadapter
     * library.
     */
    @NonNull
    public final SuperRecyclerView recyclerView;

    private CUsrFrgmentCollectPostBinding(@NonNull FrameLayout rootView,
                                          @NonNull NetListErrorView netListErrorView,
                                          @NonNull SuperRecyclerView recyclerView) {
        this.rootView = rootView;
        this.netListErrorView = netListErrorView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFrgmentCollectPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFrgmentCollectPostBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching, if asked, happens through
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_frgment_collect_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFrgmentCollectPostBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is assigned before each lookup, so when both children are absent the message names
        // netListErrorView, the first one checked.
        missingId: {
            id = R.id.netListErrorView;
            NetListErrorView netListErrorView = ViewBindings.findChildViewById(rootView, id);
            if (netListErrorView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after both lookups pass; a root of another type
            // throws ClassCastException here.
            return new CUsrFrgmentCollectPostBinding((FrameLayout) rootView, netListErrorView,
                    recyclerView);
        }
        // The reported name comes from the root view's Resources for the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
