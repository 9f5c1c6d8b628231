/*
 * Binds the three text views of the c_ct_item_chat_received_soulmate_invite layout, under a
 * RelativeLayout root, to typed fields. inflate builds the view tree and hands its root to bind.
 * bind checks tv_agree, tv_refuse and tvSignature in that order and throws for the first one that
 * is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatReceivedSoulmateInviteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvRefuse;

    @NonNull
    public final TextView tvSignature;

    /**
     * Reachable only through bind, so each argument has already been checked to be non-null.
     */
    private CCtItemChatReceivedSoulmateInviteBinding(@NonNull RelativeLayout rootView,
                                                     @NonNull TextView tvAgree, @NonNull TextView tvRefuse,
                                                     @NonNull TextView tvSignature) {
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvRefuse = tvRefuse;
        this.tvSignature = tvSignature;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatReceivedSoulmateInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatReceivedSoulmateInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent to get layout params but never attaches there, so the view
        // handed to bind is always the item root.
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_soulmate_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatReceivedSoulmateInviteBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check skips the constructor call and lands on the error path below,
        // with id naming the failed lookup.
        missingId: {
            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_refuse;
            TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
            if (tvRefuse == null) {
                break missingId;
            }

            id = R.id.tvSignature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            return new CCtItemChatReceivedSoulmateInviteBinding((RelativeLayout) rootView, tvAgree,
                    tvRefuse, tvSignature);
        }
        // Any failed lookup ends here. For example, a layout lacking tv_refuse gives a message
        // ending in tv_refuse, and tvSignature is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
