/*
 * Binds the empty-state layout for a follow group, whose root is a NestedScrollView holding a
 * single header text view. inflate builds the tree from the layout resource and hands the root to
 * bind, which finds headerEmpty or throws an exception naming its id. The scrollView field and
 * getRoot both refer to that same root view.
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

public final class CUsrLayoutUserFollowGroupEmptyBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView headerEmpty;

    @NonNull
    public final NestedScrollView scrollView;

    private CUsrLayoutUserFollowGroupEmptyBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView headerEmpty, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.headerEmpty = headerEmpty;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutUserFollowGroupEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutUserFollowGroupEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; it is attached by addView, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_layout_user_follow_group_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutUserFollowGroupEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Storing the id first lets the code after the block turn it into a resource name when
            // the lookup fails.
            id = R.id.header_empty;
            TextView headerEmpty = ViewBindings.findChildViewById(rootView, id);
            if (headerEmpty == null) {
                break missingId;
            }

            // Reuses the root rather than looking it up, so a root that is not a NestedScrollView
            // throws ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            return new CUsrLayoutUserFollowGroupEmptyBinding((NestedScrollView) rootView,
                    headerEmpty, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
