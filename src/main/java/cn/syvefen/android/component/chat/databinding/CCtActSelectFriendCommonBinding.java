/*
 * Binds the c_ct_act_select_friend_common layout by looking up seven required ids under its root
 * and handing the views to the private constructor. Both inflate overloads inflate the layout and
 * then delegate to bind, so every path runs the same checks. The first id that is not found aborts
 * with a NullPointerException carrying its resource name. Unlike CCtActSelectFriendBinding, it has
 * a single member list and never looks up rv_selected_member.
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

public final class CCtActSelectFriendCommonBinding implements ViewBinding {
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
    public final CCtLayoutTitleBarGroupBinding topBar;
    @NonNull
    public final TextView tvSearchEmpty;
    @NonNull
    public final View vLine;

    private CCtActSelectFriendCommonBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtSearch, @NonNull FrameLayout flSearch, @NonNull ImageView ivSearchIcon, @NonNull RecyclerView rvMember, @NonNull CCtLayoutTitleBarGroupBinding topBar, @NonNull TextView tvSearchEmpty, @NonNull View vLine) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.flSearch = flSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.rvMember = rvMember;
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
    public static CCtActSelectFriendCommonBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // The lookups run in the fixed order below, so when several views are missing only the
        // first missing id is reported.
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

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Built right after top_bar is found, before tv_search_empty and v_line are checked.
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

            // The root must be a ConstraintLayout; any other root type throws a ClassCastException
            // at this cast.
            return new CCtActSelectFriendCommonBinding((ConstraintLayout) rootView, edtSearch,
                    flSearch, ivSearchIcon, rvMember, binding_topBar, tvSearchEmpty, vLine);
        }
        // Reached only through a break, with id still set to the id whose lookup returned null.
        // getResourceName gives its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActSelectFriendCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActSelectFriendCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root rather than the parent, while the parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.c_ct_act_select_friend_common, parent, false);
        if (attachToParent) {
            // parent must be non-null here whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
