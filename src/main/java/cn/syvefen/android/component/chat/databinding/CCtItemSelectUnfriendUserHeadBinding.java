/*
 * Binds the c_ct_item_select_unfriend_user_head layout, whose root is a FrameLayout, to typed
 * fields. The inflate overloads create the root and delegate to bind, which casts the root into
 * the container field, looks up the single tv_head child and throws a NullPointerException naming
 * tv_head if it is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemSelectUnfriendUserHeadBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    /**
     * Same object as rootView; bind takes it from the root rather than from a child lookup.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView tvHead;

    private CCtItemSelectUnfriendUserHeadBinding(@NonNull FrameLayout rootView,
                                                 @NonNull FrameLayout container,
                                                 @NonNull TextView tvHead) {
        this.rootView = rootView;
        this.container = container;
        this.tvHead = tvHead;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemSelectUnfriendUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemSelectUnfriendUserHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_select_unfriend_user_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemSelectUnfriendUserHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast comes before any lookup, so a root that is not a FrameLayout fails with a
            // ClassCastException before tv_head is searched.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.tv_head;
            TextView tvHead = ViewBindings.findChildViewById(rootView, id);
            if (tvHead == null) {
                break missingId;
            }

            return new CCtItemSelectUnfriendUserHeadBinding((FrameLayout) rootView, container, tvHead);
        }
        // tv_head is the only lookup that can break out of the block, so this message names
        // tv_head every time it is reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
