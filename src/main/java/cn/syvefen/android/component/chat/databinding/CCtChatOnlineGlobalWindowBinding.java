/*
 * Holds typed references to the views of the c_ct_chat_online_global_window layout: a FrameLayout
 * root containing a CardView, a RingAvatarView and three TextViews. Both inflate methods inflate
 * the layout and end in bind, and callers with an already inflated view can call bind directly.
 * bind looks up every required child by id and builds an instance only when all five are found, so
 * a returned binding never holds a null view. Otherwise it throws, naming the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

public final class CCtChatOnlineGlobalWindowBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. Typed as FrameLayout because bind casts the
     * root to that class.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView cCtUserActionButton;
    @NonNull
    public final TextView cCtUserDesc;
    @NonNull
    public final TextView cCtUserSignature;
    @NonNull
    public final CardView clRoot;
    @NonNull
    public final RingAvatarView ivAvatar;

    private CCtChatOnlineGlobalWindowBinding(@NonNull FrameLayout rootView, @NonNull TextView cCtUserActionButton,
            @NonNull TextView cCtUserDesc, @NonNull TextView cCtUserSignature, @NonNull CardView clRoot,
            @NonNull RingAvatarView ivAvatar) {
        this.rootView = rootView;
        this.cCtUserActionButton = cCtUserActionButton;
        this.cCtUserDesc = cCtUserDesc;
        this.cCtUserSignature = cCtUserSignature;
        this.clRoot = clRoot;
        this.ivAvatar = ivAvatar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtChatOnlineGlobalWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtChatOnlineGlobalWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater take layout params from the
        // parent while attachment is decided below. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_chat_online_global_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtChatOnlineGlobalWindowBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for failures, and each lookup stores its id before
        // searching. If the action button is found but c_ct_user_desc is not, the break leaves id
        // at R.id.c_ct_user_desc, the three later lookups never run, and the exception names that
        // id.
        missingId: {
            id = R.id.c_ct_user_action_button;
            TextView cCtUserActionButton = ViewBindings.findChildViewById(rootView, id);
            if (cCtUserActionButton == null) {
                break missingId;
            }
            id = R.id.c_ct_user_desc;
            TextView cCtUserDesc = ViewBindings.findChildViewById(rootView, id);
            if (cCtUserDesc == null) {
                break missingId;
            }
            id = R.id.c_ct_user_signature;
            TextView cCtUserSignature = ViewBindings.findChildViewById(rootView, id);
            if (cCtUserSignature == null) {
                break missingId;
            }
            id = R.id.cl_root;
            CardView clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            // Throws ClassCastException if rootView is not a FrameLayout.
            return new CCtChatOnlineGlobalWindowBinding((FrameLayout) rootView, cCtUserActionButton,
                    cCtUserDesc, cCtUserSignature, clRoot, ivAvatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
