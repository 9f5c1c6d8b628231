/*
 * Binds the c_vp_fragment_search_result_new layout, which has a ConstraintLayout root, a
 * RecyclerView and an empty-state group of a LinearLayout and three TextViews. The inflate
 * overloads produce the root view and pass it to bind. bind checks the five ids in order and
 * builds the binding only when all are present; the first missing one is reported by name in an
 * exception.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed handles to the views of c_vp_fragment_search_result_new.
 */
public final class CVpFragmentSearchResultNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvResult;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvEmptyDesc;

    @NonNull
    public final TextView tvCreateRoom;

    private CVpFragmentSearchResultNewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvResult, @NonNull LinearLayout emptyLayout, @NonNull TextView tvEmptyTitle, @NonNull TextView tvEmptyDesc, @NonNull TextView tvCreateRoom) {
        this.rootView = rootView;
        this.rvResult = rvResult;
        this.emptyLayout = emptyLayout;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvEmptyDesc = tvEmptyDesc;
        this.tvCreateRoom = tvCreateRoom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentSearchResultNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentSearchResultNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with false so it returns the layout's own root; a non-null parent
        // still supplies matching LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_fragment_search_result_new, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails in addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentSearchResultNewBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup; a break leaves it on the view that returned null, so views
        // after it are not searched.
        missingId: {
            id = R.id.rvResult;
            RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
            if (rvResult == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.tvEmptyTitle;
            TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            id = R.id.tvEmptyDesc;
            TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyDesc == null) {
                break missingId;
            }

            id = R.id.tvCreateRoom;
            TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateRoom == null) {
                break missingId;
            }

            // Only reached with all five views found; the root must be a ConstraintLayout or the
            // cast throws.
            return new CVpFragmentSearchResultNewBinding((ConstraintLayout) rootView, rvResult, emptyLayout, tvEmptyTitle, tvEmptyDesc, tvCreateRoom);
        }
        // For example, a layout without tvCreateRoom produces a message ending in id/tvCreateRoom.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
