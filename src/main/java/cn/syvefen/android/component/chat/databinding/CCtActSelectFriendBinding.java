/*
 * Gives typed access to the views of the c_ct_act_select_friend layout, so callers do not look up
 * ids themselves. Both inflate overloads inflate the layout and then call bind. bind finds each
 * required view under the root, builds the nested title-bar binding, and passes everything to the
 * private constructor. If any id is missing, bind throws a NullPointerException naming it, so
 * every field of a returned instance is non-null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtActSelectFriendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText edtSearch;
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final ImageView ivSearchIcon;
    @NonNull
    public final RecyclerView rvMember;
    @NonNull
    public final RecyclerView rvSelectedMember;
    @NonNull
    public final CCtLayoutTitleBarGroupBinding topBar;
    @NonNull
    public final TextView tvSearchEmpty;
    @NonNull
    public final View vLine;

    /**
     * Arguments are matched by position, and rvMember and rvSelectedMember share a type. Swapping
     * them would still compile but would bind each list to the other's view.
     */
    private CCtActSelectFriendBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtSearch, @NonNull FrameLayout flSearch, @NonNull ImageView ivSearchIcon, @NonNull RecyclerView rvMember, @NonNull RecyclerView rvSelectedMember, @NonNull CCtLayoutTitleBarGroupBinding topBar, @NonNull TextView tvSearchEmpty, @NonNull View vLine) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.flSearch = flSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.rvMember = rvMember;
        this.rvSelectedMember = rvSelectedMember;
        this.topBar = topBar;
        this.tvSearchEmpty = tvSearchEmpty;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActSelectFriendBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Ids are checked in the order below, so when several views are missing only the first one
        // is reported.
        missingId: {
            id = R.id.edt_search;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.flSearch;
            FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
            if (flSearch == null) {
                break missingId;
            }

            id = R.id.iv_search_icon;
            ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            id = R.id.rv_member;
            RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
            if (rvMember == null) {
                break missingId;
            }

            id = R.id.rv_selected_member;
            RecyclerView rvSelectedMember = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectedMember == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The nested binding is built as soon as top_bar is found, before the remaining ids
            // are checked.
            CCtLayoutTitleBarGroupBinding binding_topBar = CCtLayoutTitleBarGroupBinding.bind(topBar);

            id = R.id.tv_search_empty;
            TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEmpty == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type fails here
            // with a ClassCastException.
            return new CCtActSelectFriendBinding((ConstraintLayout) rootView, edtSearch, flSearch,
                    ivSearchIcon, rvMember, rvSelectedMember, binding_topBar, tvSearchEmpty, vLine);
        }
        // Reached only by a break. id then holds the resource id whose lookup returned null, and
        // getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes inflate return the layout's own root instead of the parent.
        // The parent is still passed so that its layout params are applied.
        View root = inflater.inflate(R.layout.c_ct_act_select_friend, parent, false);
        if (attachToParent) {
            // Attaching is done here by hand, so parent must be non-null whenever attachToParent
            // is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
