/*
 * Wraps the c_ct_act_group_member layout, whose root is a LinearLayout, in one object that holds
 * typed references to its RecyclerView and its included title bar. The inflate methods build the
 * view tree and then pass it to bind. Callers can also call bind directly on a tree inflated
 * elsewhere. bind looks up each required child once and throws NullPointerException naming the
 * first id it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * Instances are created only by bind, through the private constructor, so every field is non-null
 * once an object exists.
 */
public final class CCtActGroupMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvGroupMember;
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtActGroupMemberBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGroupMember, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.rvGroupMember = rvGroupMember;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, so parent only supplies layout parameters.
        // Attaching happens separately below, which means attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_ct_act_group_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActGroupMemberBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.rv_group_member;
            RecyclerView rvGroupMember = ViewBindings.findChildViewById(rootView, id);
            if (rvGroupMember == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The included title bar gets its own binding, so callers reach its views through
            // topBar.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            return new CCtActGroupMemberBinding((LinearLayout) rootView, rvGroupMember, binding_topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
