/*
 * Binds the group interest post item: a ConstraintLayout root holding a post view, a content text
 * and a manager text. inflate creates the root without attaching it through the inflater and adds
 * it to the parent only on request. bind then resolves the children in a fixed order and returns
 * the binding or throws naming the first missing ID. The container field is the root itself, so
 * container and getRoot return the same view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.widget.GroupPostView;

public final class CCtItemGroupInterestPostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final GroupPostView groupPostView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvManager;

    private CCtItemGroupInterestPostBinding(@NonNull ConstraintLayout rootLayout, @NonNull GroupPostView groupPostView, @NonNull ConstraintLayout container, @NonNull TextView tvContent, @NonNull TextView tvManager) {
        this.rootLayout = rootLayout;
        this.groupPostView = groupPostView;
        this.container = container;
        this.tvContent = tvContent;
        this.tvManager = tvManager;
    }

    @NonNull
    public static CCtItemGroupInterestPostBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemGroupInterestPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate hands back the item root rather than the parent.
        View root = inflater.inflate(R.layout.c_ct_item_group_interest_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupInterestPostBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when a null result breaks out of this block the
        // error names that lookup's ID rather than an earlier one.
        missingId: {
            id = R.id.groupPostView;
            GroupPostView groupPostView = ViewBindings.findChildViewById(rootView, id);
            if (groupPostView == null) {
                break missingId;
            }

            // container needs no lookup and cannot be missing, because it is the root cast to
            // ConstraintLayout; only the cast can fail here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvManager;
            TextView tvManager = ViewBindings.findChildViewById(rootView, id);
            if (tvManager == null) {
                break missingId;
            }

            return new CCtItemGroupInterestPostBinding((ConstraintLayout) rootView, groupPostView,
                    container, tvContent, tvManager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
