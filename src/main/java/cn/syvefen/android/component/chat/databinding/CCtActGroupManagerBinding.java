/*
 * Binds the c_ct_act_group_manager layout to typed fields. inflate builds the tree from that
 * layout and passes its root to bind. bind finds a RecyclerView, five TextViews, the included top
 * bar and a plain view by id, then builds the binding from them. The RecyclerView is only exposed:
 * nothing here sets an adapter or a layout manager on it.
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

public final class CCtActGroupManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Exposed as found. This binding sets no adapter or layout manager, so the caller must supply
     * both before the list can show items.
     */
    @NonNull
    public final RecyclerView groupManagerUsers;
    /**
     * tip1 to tip5 are separate TextView fields with ids tip1 to tip5, looked up in that order
     * after group_manager_users.
     */
    @NonNull
    public final TextView tip1;
    @NonNull
    public final TextView tip2;
    @NonNull
    public final TextView tip3;
    @NonNull
    public final TextView tip4;
    @NonNull
    public final TextView tip5;
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;
    /**
     * Typed as plain View, so any view class with id view_margin satisfies bind.
     */
    @NonNull
    public final View viewMargin;

    private CCtActGroupManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView groupManagerUsers, @NonNull TextView tip1, @NonNull TextView tip2,
            @NonNull TextView tip3, @NonNull TextView tip4, @NonNull TextView tip5,
            @NonNull CCtLayoutTitlebarSelectFriendBinding topBar, @NonNull View viewMargin) {
        this.rootView = rootView;
        this.groupManagerUsers = groupManagerUsers;
        this.tip1 = tip1;
        this.tip2 = tip2;
        this.tip3 = tip3;
        this.tip4 = tip4;
        this.tip5 = tip5;
        this.topBar = topBar;
        this.viewMargin = viewMargin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params without the root being attached. With attachToParent true
        // the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_act_group_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActGroupManagerBinding bind(@NonNull View rootView) {
        // Any view that is not found breaks out to the error below with its id.
        int id;
        // The order is group_manager_users, tip1 to tip5, top_bar, view_margin. The first miss
        // ends the search, so if tip3 and view_margin are both missing, only tip3 is named.
        missingId: {
            id = R.id.group_manager_users;
            RecyclerView groupManagerUsers = ViewBindings.findChildViewById(rootView, id);
            if (groupManagerUsers == null) {
                break missingId;
            }

            id = R.id.tip1;
            TextView tip1 = ViewBindings.findChildViewById(rootView, id);
            if (tip1 == null) {
                break missingId;
            }

            id = R.id.tip2;
            TextView tip2 = ViewBindings.findChildViewById(rootView, id);
            if (tip2 == null) {
                break missingId;
            }

            id = R.id.tip3;
            TextView tip3 = ViewBindings.findChildViewById(rootView, id);
            if (tip3 == null) {
                break missingId;
            }

            id = R.id.tip4;
            TextView tip4 = ViewBindings.findChildViewById(rootView, id);
            if (tip4 == null) {
                break missingId;
            }

            id = R.id.tip5;
            TextView tip5 = ViewBindings.findChildViewById(rootView, id);
            if (tip5 == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // Found as a plain View because it is an included layout's root, which the next step
            // wraps in its own binding.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The nested binding is built before view_margin is checked, so it is created even
            // when bind then fails on that last id.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            id = R.id.view_margin;
            View viewMargin = ViewBindings.findChildViewById(rootView, id);
            if (viewMargin == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all eight lookups succeed.
            return new CCtActGroupManagerBinding((ConstraintLayout) rootView, groupManagerUsers,
                    tip1, tip2, tip3, tip4, tip5, binding_topBar, viewMargin);
        }
        // getResourceName turns the failing id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
