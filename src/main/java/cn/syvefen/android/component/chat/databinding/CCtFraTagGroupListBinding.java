/*
 * Holds typed references to the views of the c_ct_fra_tag_group_list layout, so callers do not
 * repeat lookups. Both inflate overloads create the view tree and pass its root to bind. bind
 * finds each required child once, wraps the nested title bar in its own binding and builds the
 * instance. All fields are final and are set only in the constructor. A missing child stops
 * binding with a NullPointerException that names the resource.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtFraTagGroupListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView createGroup;

    @NonNull
    public final ConstraintLayout createPartyGroup;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * Nested binding built from the child with id top_bar through
     * CCtLayoutTitlebarSelectFriendBinding.bind, so title bar views are reached as topBar fields.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtFraTagGroupListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createGroup, @NonNull ConstraintLayout createPartyGroup, @NonNull RecyclerView recycleView, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.createGroup = createGroup;
        this.createPartyGroup = createPartyGroup;
        this.recycleView = recycleView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtFraTagGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes are not turned into layout
        // params, and the view is returned unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraTagGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root, which
        // bind needs; passing parent still gives matching layout params. When attachToParent is
        // true, parent must be non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.c_ct_fra_tag_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraTagGroupListBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so a break out of the labeled block leaves it holding
        // the first id not found. For example, a missing recycleView leaves id equal to
        // R.id.recycleView.
        int id;
        missingId: {
            id = R.id.createGroup;
            TextView createGroup = ViewBindings.findChildViewById(rootView, id);
            if (createGroup == null) {
                break missingId;
            }

            id = R.id.createPartyGroup;
            ConstraintLayout createPartyGroup = ViewBindings.findChildViewById(rootView, id);
            if (createPartyGroup == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            // The cast requires the inflated root to be a ConstraintLayout; any other type throws
            // ClassCastException, and only after every child was found.
            return new CCtFraTagGroupListBinding((ConstraintLayout) rootView, createGroup,
                    createPartyGroup, recycleView, binding_topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
