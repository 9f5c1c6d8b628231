/*
 * Inflates or wraps the all-group list screen, exposing its RecyclerView and the bar at its top.
 * The inflate methods create the tree and pass its root to bind; bind finds both children by ID
 * under the root. The top bar is not kept as a plain view: bind wraps it in its own
 * CCtLayoutTitlebarSelectFriendBinding, so callers reach the bar's inner views through topBar. A
 * missing child ends in a NullPointerException naming its ID.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtFraAllGroupListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recycleView;
    /**
     * A nested binding, not a View; its root is the view with ID top_bar.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtFraAllGroupListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycleView, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraAllGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraAllGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.c_ct_fra_all_group_list, parent, false);
        // Requires a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraAllGroupListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // Looked up as a plain View, since the nested binding below does its own casting and
            // child lookups.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The nested bind checks the bar's own children; this line only makes sure the top_bar
            // view itself exists.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new CCtFraAllGroupListBinding((ConstraintLayout) rootView, recycleView, binding_topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
