/*
 * Binds the c_ct_act_group_del_member layout to typed fields. inflate builds the view tree and
 * passes the root to bind. bind looks up, in order, a FrameLayout container, a GroupWeChatWidget,
 * a CommonSearchView, the included top bar and a plain divider view, then builds the binding from
 * them. The top bar is wrapped in CCtLayoutTitleBarGroupBinding, unlike the invite, manage-parent
 * and manager bindings, which use CCtLayoutTitlebarSelectFriendBinding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.cg.view.GroupWeChatWidget;
import cn.syvefen.android.component.chat.R;

public final class CCtActGroupDelMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flContainer;
    /**
     * The lookup result is cast to GroupWeChatWidget on assignment. The view with id
     * rv_selected_member must therefore be of that class or a subclass, or bind throws
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final GroupWeChatWidget rvSelectedMember;
    @NonNull
    public final CommonSearchView searchLayout;
    @NonNull
    public final CCtLayoutTitleBarGroupBinding topBar;
    /**
     * Typed as plain View, so any view class declared with id v_line satisfies bind.
     */
    @NonNull
    public final View vLine;

    private CCtActGroupDelMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull GroupWeChatWidget rvSelectedMember,
            @NonNull CommonSearchView searchLayout, @NonNull CCtLayoutTitleBarGroupBinding topBar,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.rvSelectedMember = rvSelectedMember;
        this.searchLayout = searchLayout;
        this.topBar = topBar;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActGroupDelMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActGroupDelMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params here. Attaching happens below, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_act_group_del_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActGroupDelMemberBinding bind(@NonNull View rootView) {
        // Any view that is not found breaks out to the error below with its id.
        int id;
        // Stops at the first missing id in the order listed. For example, with both searchLayout
        // and v_line missing, the message names searchLayout.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.rv_selected_member;
            GroupWeChatWidget rvSelectedMember = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectedMember == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Binds the included layout's root through its own binding class, so the top bar's
            // children are reached via that binding and not via this one.
            CCtLayoutTitleBarGroupBinding binding_topBar = CCtLayoutTitleBarGroupBinding.bind(topBar);

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root of the bound tree must be a ConstraintLayout, or this cast throws
            // ClassCastException after every lookup has passed.
            return new CCtActGroupDelMemberBinding((ConstraintLayout) rootView, flContainer,
                    rvSelectedMember, searchLayout, binding_topBar, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
