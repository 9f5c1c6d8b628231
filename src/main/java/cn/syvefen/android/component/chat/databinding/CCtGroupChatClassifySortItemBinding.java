/*
 * Binds the c_ct_group_chat_classify_sort_item layout, a ConstraintLayout root with a selectTag
 * view and a tvSortTitle text. The two inflate methods and bind share one path, so the required
 * views are checked the same way whichever entry point is used.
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

public final class CCtGroupChatClassifySortItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View selectTag;

    @NonNull
    public final TextView tvSortTitle;

    private CCtGroupChatClassifySortItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View selectTag, @NonNull TextView tvSortTitle) {
        this.rootView = rootView;
        this.selectTag = selectTag;
        this.tvSortTitle = tvSortTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupChatClassifySortItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupChatClassifySortItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout params; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.c_ct_group_chat_classify_sort_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupChatClassifySortItemBinding bind(@NonNull View rootView) {
        int id;
        // selectTag is checked first, so if both views are missing only selectTag is reported.
        missingId: {
            id = R.id.selectTag;
            View selectTag = ViewBindings.findChildViewById(rootView, id);
            if (selectTag == null) {
                break missingId;
            }

            id = R.id.tvSortTitle;
            TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSortTitle == null) {
                break missingId;
            }

            // Reaching this point means both lookups returned non-null views; the root itself must
            // be a ConstraintLayout or the cast throws.
            return new CCtGroupChatClassifySortItemBinding((ConstraintLayout) rootView, selectTag,
                    tvSortTitle);
        }
        // The resource name is resolved only on the failure path, from the id left by the lookup
        // that broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
