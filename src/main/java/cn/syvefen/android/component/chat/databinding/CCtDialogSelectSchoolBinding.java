/*
 * Binds the select-school dialog layout, rooted in a ConstraintLayout, to a RecyclerView, a
 * CommonSearchView and a nested title bar binding. Inflation always ends in bind, which checks the
 * three ids in order and throws on the first one it cannot find. The title bar gets its own
 * binding object, built from the view found under top_bar.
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

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

public final class CCtDialogSelectSchoolBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView schoolRecycleView;

    @NonNull
    public final CommonSearchView searchLayout;

    /**
     * Holds a binding object built from the view under top_bar, rather than the raw view.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtDialogSelectSchoolBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView schoolRecycleView, @NonNull CommonSearchView searchLayout,
            @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.schoolRecycleView = schoolRecycleView;
        this.searchLayout = searchLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that attachment happens only below, and only when asked;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_select_school, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSelectSchoolBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup searches the children of rootView, and on any miss the block is left with id
        // still holding that lookup's id; a missing searchLayout reports searchLayout even though
        // schoolRecycleView was already found.
        missingId: {
            id = R.id.schoolRecycleView;
            RecyclerView schoolRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (schoolRecycleView == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // Only presence is checked here, as a plain View; typed access to the title bar's
            // contents is left to the nested bind call that follows.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            return new CCtDialogSelectSchoolBinding((ConstraintLayout) rootView, schoolRecycleView, searchLayout,
                    binding_topBar);
        }
        // Reached only after a break; the resource name of the missing id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
