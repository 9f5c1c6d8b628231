/*
 * Binds the recommended chat user item: a RelativeLayout root holding a framed background, a
 * circular avatar and a name text. inflate loads the layout and calls bind, which finds the three
 * children by id and builds the binding only when all are present. The lookup order differs from
 * the constructor's argument order, and the lookup order decides which id a failure names.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CCtItemRecommendChatUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView userImage;

    @NonNull
    public final TextView userName;

    /**
     * Found under the id frame_user_bg and looked up first in bind, though it is the last
     * constructor argument.
     */
    @NonNull
    public final FrameLayout userBg;

    private CCtItemRecommendChatUserBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView userImage, @NonNull TextView userName,
            @NonNull FrameLayout userBg) {
        this.rootView = rootView;
        this.userImage = userImage;
        this.userName = userName;
        this.userBg = userBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRecommendChatUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRecommendChatUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides LayoutParams; if attachToParent is true, addView needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_recommend_chat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRecommendChatUserBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Lookups run userBg, then userImage, then userName; if the background and the name are
        // both missing, the error names frame_user_bg.
        missingId: {
            id = R.id.frame_user_bg;
            FrameLayout userBg = ViewBindings.findChildViewById(rootView, id);
            if (userBg == null) {
                break missingId;
            }

            id = R.id.recommend_user_avatar;
            // findChildViewById searches only below the root, so the avatar id must be on a
            // descendant of the RelativeLayout.
            CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.recommend_user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Arguments follow the constructor's order (avatar, name, background), not the order
            // the views were found in.
            return new CCtItemRecommendChatUserBinding((RelativeLayout) rootView, userImage,
                    userName, userBg);
        }
        // id keeps the value from the failed lookup, and getResourceName turns it into
        // "package:id/name" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
