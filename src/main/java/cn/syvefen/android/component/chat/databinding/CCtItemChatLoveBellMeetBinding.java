/*
 * Binds the love-bell meeting chat item: a title image, a top image and a LinearLayout container
 * under a ConstraintLayout root. Both inflate methods end in bind, which resolves the three
 * children once and throws, naming the id, if one is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * 恋爱铃相遇消息条目
 */
public final class CCtItemChatLoveBellMeetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bellMeetTitleImg;

    @NonNull
    public final ImageView bellMeetTopImg;

    /**
     * Its own children are not bound here, so callers reach them through this container directly.
     */
    @NonNull
    public final LinearLayout chatItemLoveBellMeetUsers;

    private CCtItemChatLoveBellMeetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bellMeetTitleImg, @NonNull ImageView bellMeetTopImg,
            @NonNull LinearLayout chatItemLoveBellMeetUsers) {
        this.rootView = rootView;
        this.bellMeetTitleImg = bellMeetTitleImg;
        this.bellMeetTopImg = bellMeetTopImg;
        this.chatItemLoveBellMeetUsers = chatItemLoveBellMeetUsers;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatLoveBellMeetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatLoveBellMeetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes layout params; attachment is explicit below and needs
        // parent non-null.
        View root = inflater.inflate(R.layout.c_ct_item_chat_love_bell_meet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatLoveBellMeetBinding bind(@NonNull View rootView) {
        int id;
        // The ids carry a c_ct_ prefix unlike the field names; each is stored in id before its
        // search, so with both images present but c_ct_chat_item_love_bell_meet_users missing, the
        // exception names that id.
        missingId: {
            id = R.id.c_ct_bell_meet_title_img;
            ImageView bellMeetTitleImg = ViewBindings.findChildViewById(rootView, id);
            if (bellMeetTitleImg == null) {
                break missingId;
            }

            id = R.id.c_ct_bell_meet_top_img;
            ImageView bellMeetTopImg = ViewBindings.findChildViewById(rootView, id);
            if (bellMeetTopImg == null) {
                break missingId;
            }

            id = R.id.c_ct_chat_item_love_bell_meet_users;
            LinearLayout chatItemLoveBellMeetUsers = ViewBindings.findChildViewById(rootView, id);
            if (chatItemLoveBellMeetUsers == null) {
                break missingId;
            }

            // Throws ClassCastException for a root that is not a ConstraintLayout.
            return new CCtItemChatLoveBellMeetBinding((ConstraintLayout) rootView, bellMeetTitleImg,
                    bellMeetTopImg, chatItemLoveBellMeetUsers);
        }
        // Reached only on a break; converts the stored id into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
