/*
 * Binds the friend-selection layout, a FrameLayout holding a member RecyclerView and a text view
 * for an empty search result. Both inflate overloads end in bind, which resolves rv_member and
 * then tv_search_empty and throws if either is absent. Callers then reach the widgets through the
 * public final fields.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtFraGroupSelectFriendBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final RecyclerView rvMember;
    @NonNull
    public final TextView tvSearchEmpty;

    private CCtFraGroupSelectFriendBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvMember, @NonNull TextView tvSearchEmpty) {
        this.rootLayout = rootView;
        this.rvMember = rvMember;
        this.tvSearchEmpty = tvSearchEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtFraGroupSelectFriendBinding bind(@NonNull View view) {
        // Records which required child was missing: rv_member if the first lookup fails,
        // tv_search_empty if only the second does.
        int id;
        RecyclerView rvMember = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_member);
        if (rvMember != null) {
            TextView tvSearchEmpty = (TextView) ViewBindings.findChildViewById(view, R.id.tv_search_empty);
            if (tvSearchEmpty != null) {
                // A root that is not a FrameLayout makes this cast throw ClassCastException.
                return new CCtFraGroupSelectFriendBinding((FrameLayout) view, rvMember, tvSearchEmpty);
            }
            id = R.id.tv_search_empty;
        } else {
            id = R.id.rv_member;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtFraGroupSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraGroupSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. The later addView is what attaches, so
        // inflating never adds the view twice.
        View root = inflater.inflate(R.layout.c_ct_fra_group_select_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
