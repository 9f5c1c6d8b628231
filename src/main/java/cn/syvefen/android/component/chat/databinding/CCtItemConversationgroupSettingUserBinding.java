/*
 * Binds the group-setting user item layout: an avatar view, a labelled shape text view and a name
 * TextView inside a FrameLayout root. inflate produces the tree and hands it to bind. bind looks
 * up the three children by id in order and throws, naming the first one absent. The container
 * field is not looked up; it is the root cast to FrameLayout, so container and getRoot refer to
 * one view.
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

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

public final class CCtItemConversationgroupSettingUserBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RingAvatarView avatar;
    /**
     * The root FrameLayout itself, not a nested child. Changes made through container apply to the
     * whole item.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RingShapeTextView tvLabel;
    @NonNull
    public final TextView tvName;

    /**
     * Private, so every instance comes from bind with all views already confirmed present. The
     * argument order must line up with the call in bind.
     */
    private CCtItemConversationgroupSettingUserBinding(@NonNull FrameLayout rootView,
                                                       @NonNull RingAvatarView avatar,
                                                       @NonNull FrameLayout container,
                                                       @NonNull RingShapeTextView tvLabel,
                                                       @NonNull TextView tvName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemConversationgroupSettingUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemConversationgroupSettingUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout params during inflation. Attaching is
        // deferred to addView so that bind receives the item root instead of the parent.
        View root = inflater.inflate(R.layout.c_ct_item_conversationgroup_setting_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemConversationgroupSettingUserBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // Cast from the root rather than found by id, so it cannot cause the missing-id throw.
            // Though it sits between two lookups it leaves id unchanged, and a non-FrameLayout
            // root fails here before tv_label is searched.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.tv_label;
            RingShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new CCtItemConversationgroupSettingUserBinding((FrameLayout) rootView,
                    avatar,
                    container,
                    tvLabel,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
