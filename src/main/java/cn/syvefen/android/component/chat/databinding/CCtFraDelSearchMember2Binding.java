/*
 * Inflates or wraps the member search result layout, exposing the result list and a nested binding
 * for the empty-state view. The inflate methods create the tree and hand its root to bind, which
 * finds both children by ID under the root. The empty-state view is wrapped in its own
 * CCtLayoutGroupSearchEmptyBinding, so its inner views are reached through emptyLayout. A missing
 * child ends in a NullPointerException naming its resource ID.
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

public final class CCtFraDelSearchMember2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Nested binding built over the view with ID mEmptyLayout; the field name does not match the
     * ID.
     */
    @NonNull
    public final CCtLayoutGroupSearchEmptyBinding emptyLayout;
    @NonNull
    public final RecyclerView searchResultRv;

    private CCtFraDelSearchMember2Binding(@NonNull ConstraintLayout rootView,
            @NonNull CCtLayoutGroupSearchEmptyBinding emptyLayout, @NonNull RecyclerView searchResultRv) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.searchResultRv = searchResultRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraDelSearchMember2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraDelSearchMember2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout root itself is returned; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.c_ct_fra_del_search_member2, parent, false);
        // A true value requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraDelSearchMember2Binding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break from this block leaves it naming the missing
        // view.
        missingId: {
            id = R.id.mEmptyLayout;
            View mEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (mEmptyLayout == null) {
                break missingId;
            }
            // The nested binding is created before search_result_rv is looked up, so it runs even
            // when the list turns out to be missing.
            CCtLayoutGroupSearchEmptyBinding binding_mEmptyLayout = CCtLayoutGroupSearchEmptyBinding.bind(mEmptyLayout);

            id = R.id.search_result_rv;
            RecyclerView searchResultRv = ViewBindings.findChildViewById(rootView, id);
            if (searchResultRv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new CCtFraDelSearchMember2Binding((ConstraintLayout) rootView, binding_mEmptyLayout,
                    searchResultRv);
        }
        // getResourceName converts the int ID into a readable package:id/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
