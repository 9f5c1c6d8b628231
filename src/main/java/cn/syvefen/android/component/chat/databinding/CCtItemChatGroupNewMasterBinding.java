/*
 * Binds the new group-owner chat row, which holds a ring avatar, a check image and a signature
 * name under a ConstraintLayout root. Inflating or binding an existing root both end in bind,
 * which resolves the three children and throws if any is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

/**
 * 群主更换
 */
public final class CCtItemChatGroupNewMasterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final TextView tvSignatureName;

    private CCtItemChatGroupNewMasterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull ImageView checkBox,
            @NonNull TextView tvSignatureName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.checkBox = checkBox;
        this.tvSignatureName = tvSignatureName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatGroupNewMasterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatGroupNewMasterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; attachment happens in the next step, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_group_new_master, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatGroupNewMasterBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search so that a break leaves it on the missing view; if
        // avatar is found but check_box is not, the message names check_box and tv_signature_name
        // is never searched.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.check_box;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.tv_signature_name;
            TextView tvSignatureName = ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new CCtItemChatGroupNewMasterBinding((ConstraintLayout) rootView, avatar,
                    checkBox, tvSignatureName);
        }
        // Runs only after a break, turning the stored id into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
