/*
 * Binds the empty-state layout for a follow list, whose root is a NestedScrollView holding two
 * text views. inflate builds the tree from the layout resource and passes the root to bind. bind
 * checks btnClick and then headerEmpty, and throws an exception naming the first one that is
 * missing. The scrollView field and getRoot return the same object.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrLayoutUserFollowEmptyBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView btnClick;

    @NonNull
    public final TextView headerEmpty;

    @NonNull
    public final NestedScrollView scrollView;

    private CUsrLayoutUserFollowEmptyBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView btnClick, @NonNull TextView headerEmpty,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.btnClick = btnClick;
        this.headerEmpty = headerEmpty;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutUserFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutUserFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and attaching is done by addView, so parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_layout_user_follow_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutUserFollowEmptyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the code after this block can report exactly which view
        // was absent.
        missingId: {
            id = R.id.btn_click;
            TextView btnClick = ViewBindings.findChildViewById(rootView, id);
            if (btnClick == null) {
                break missingId;
            }

            id = R.id.header_empty;
            TextView headerEmpty = ViewBindings.findChildViewById(rootView, id);
            if (headerEmpty == null) {
                break missingId;
            }

            // scrollView is not searched for; it is the root itself, so a root that is not a
            // NestedScrollView fails here with ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            return new CUsrLayoutUserFollowEmptyBinding((NestedScrollView) rootView, btnClick,
                    headerEmpty, scrollView);
        }
        // Only the first missing id reaches the message, because the block is left at the first
        // failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
