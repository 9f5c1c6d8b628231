/*
 * Binds the c_ct_item_friend_list layout: inflate creates the tree and passes it to bind, which
 * finds a plain View and a RingAvatarView by id and stores them with the FrameLayout root. A
 * holder is built only when both lookups succeed. Otherwise bind throws a NullPointerException
 * naming the missing id, and a root that is not a FrameLayout fails the cast.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

public final class CCtItemFriendListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View bgDelete;
    @NonNull
    public final RingAvatarView imgHead;

    private CCtItemFriendListBinding(@NonNull FrameLayout rootView, @NonNull View bgDelete,
                                     @NonNull RingAvatarView imgHead) {
        this.rootView = rootView;
        this.bgDelete = bgDelete;
        this.imgHead = imgHead;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return the inflated root rather than parent;
        // attaching happens below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_friend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemFriendListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId:
        {
            id = R.id.bg_delete;
            // bgDelete is only required to be a View, so any widget type with this id is accepted.
            View bgDelete = ViewBindings.findChildViewById(rootView, id);
            if (bgDelete == null) {
                break missingId;
            }

            id = R.id.img_head;
            RingAvatarView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            return new CCtItemFriendListBinding((FrameLayout) rootView, bgDelete, imgHead);
        }
        // If bg_delete is missing, img_head is never searched, since the break leaves the block
        // with id still set to bg_delete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
