/*
 * Binds the c_ct_item_chat_avatar_card layout: a RelativeLayout root with an icon image and two
 * text views. inflate inflates the layout and then calls bind, the single place where a binding is
 * built. bind checks iv_icon, tvState and tvTitle in that order and stops at the first one it
 * cannot find, throwing with that id's resource name; only when all three exist does it return the
 * binding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatAvatarCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTitle;

    private CCtItemChatAvatarCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatAvatarCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatAvatarCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater; the view is added below instead, which
        // throws a NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.c_ct_item_chat_avatar_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatAvatarCardBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The ids here are looked up under the names tvState and tvTitle, so the layout must
            // declare them with exactly those names.
            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // ClassCastException results here if the layout root is not a RelativeLayout.
            return new CCtItemChatAvatarCardBinding((RelativeLayout) rootView, ivIcon, tvState,
                    tvTitle);
        }
        // With iv_icon present but tvState absent, id still equals R.id.tvState, so the message
        // names tvState and tvTitle is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
