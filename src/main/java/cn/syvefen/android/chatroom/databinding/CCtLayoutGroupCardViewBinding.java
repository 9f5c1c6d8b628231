/*
 * Binds the group card layout to five final, typed references to its required child views. bind
 * searches the ids under a root in a fixed order and throws, naming the first absent one; inflate
 * attaches the layout to a non-null parent and then binds that parent, which getRoot returns.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.GroupTagLayout;

/**
 * 群组卡片
 */
public final class CCtLayoutGroupCardViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final RingShapeTextView button;

    /**
     * Typed as GroupTagLayout, so the view under tagContainer must be that class or a subclass, or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final GroupTagLayout tagContainer;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView name;

    /**
     * Private, so only bind builds a binding, and only once all five lookups succeeded.
     */
    private CCtLayoutGroupCardViewBinding(@NonNull View rootView, @NonNull ImageView avatar,
            @NonNull RingShapeTextView button, @NonNull GroupTagLayout tagContainer,
            @NonNull TextView desc, @NonNull TextView name) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.button = button;
        this.tagContainer = tagContainer;
        this.desc = desc;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutGroupCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent with the message "parent", since @NonNull alone does not stop one
        // at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent; the returned view is ignored because bind
        // searches from parent.
        inflater.inflate(R.layout.c_ct_layout_group_card_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutGroupCardViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup, so with both groupButton and tvGroupName absent
            // the error reports groupButton, the first in this order.
            id = R.id.groupAvatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.groupButton;
            RingShapeTextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            GroupTagLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.tvGroupDesc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new CCtLayoutGroupCardViewBinding(rootView, avatar, button, tagContainer, desc,
                    name);
        }
        // getResourceName yields the package:type/entry form, so a missing name view ends the
        // message in :id/tvGroupName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
