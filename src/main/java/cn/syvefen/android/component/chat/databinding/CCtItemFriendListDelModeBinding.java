/*
 * Binds the c_ct_item_friend_list_del_mode layout, which exposes the same two children as the
 * plain friend-list item but under a ConstraintLayout root. inflate builds the tree and defers to
 * bind, which looks up bg_delete and img_head and returns a holder only if both are present.
 * Otherwise it throws a NullPointerException with the id's resource name, and a root that is not a
 * ConstraintLayout fails the cast in the return.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

public final class CCtItemFriendListDelModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View bgDelete;
    @NonNull
    public final RingAvatarView imgHead;

    private CCtItemFriendListDelModeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgDelete,
                                            @NonNull RingAvatarView imgHead) {
        this.rootView = rootView;
        this.bgDelete = bgDelete;
        this.imgHead = imgHead;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemFriendListDelModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout parameters are generated for the root, so its layout_
        // attributes from the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemFriendListDelModeBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching and returning parent; the manual addView below
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_friend_list_del_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemFriendListDelModeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId:
        {
            id = R.id.bg_delete;
            View bgDelete = ViewBindings.findChildViewById(rootView, id);
            if (bgDelete == null) {
                break missingId;
            }

            id = R.id.img_head;
            RingAvatarView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            // The cast happens only after every lookup succeeded, so a wrong root type surfaces as
            // a ClassCastException rather than a missing-id error.
            return new CCtItemFriendListDelModeBinding((ConstraintLayout) rootView, bgDelete,
                    imgHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
