/*
 * Binds the c_ct_chat_online_state_guide layout, whose ConstraintLayout root must contain one
 * ImageView with id c_ct_chat_guide_img. Both inflate methods inflate the layout and pass the
 * result to bind. bind returns a binding only when that ImageView is found below the root, and
 * otherwise throws a NullPointerException that names the id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtChatOnlineStateGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView cCtChatGuideImg;

    private CCtChatOnlineStateGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cCtChatGuideImg) {
        this.rootView = rootView;
        this.cCtChatGuideImg = cCtChatGuideImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtChatOnlineStateGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtChatOnlineStateGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so layout params come from the parent and
        // attachment happens separately below. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.c_ct_chat_online_state_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtChatOnlineStateGuideBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view the break leaves id at R.id.c_ct_chat_guide_img, which the code after
        // the block resolves to a name.
        missingId: {
            id = R.id.c_ct_chat_guide_img;
            ImageView cCtChatGuideImg = ViewBindings.findChildViewById(rootView, id);
            if (cCtChatGuideImg == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
            return new CCtChatOnlineStateGuideBinding((ConstraintLayout) rootView, cCtChatGuideImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
