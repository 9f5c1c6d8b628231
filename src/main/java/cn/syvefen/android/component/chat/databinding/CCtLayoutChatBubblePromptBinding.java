/*
 * Binds the c_ct_layout_chat_bubble_prompt layout: a FrameLayout root with two ImageView and two
 * TextView children, found by snake_case IDs and exposed as camelCase fields. inflate builds the
 * view tree and hands it to bind, which checks the four children in declaration order and throws
 * on the first one missing, naming its resource.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutChatBubblePromptBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconSpeedClose;

    @NonNull
    public final ImageView imgSpeed;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvSpeedClick;

    private CCtLayoutChatBubblePromptBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView iconSpeedClose, @NonNull ImageView imgSpeed,
            @NonNull TextView tvSpeed, @NonNull TextView tvSpeedClick) {
        this.rootView = rootView;
        this.iconSpeedClose = iconSpeedClose;
        this.imgSpeed = imgSpeed;
        this.tvSpeed = tvSpeed;
        this.tvSpeedClick = tvSpeedClick;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutChatBubblePromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutChatBubblePromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachToParent is true, then adds the root by hand; when
        // attachToParent is true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_layout_chat_bubble_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutChatBubblePromptBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.icon_speed_close;
            ImageView iconSpeedClose = ViewBindings.findChildViewById(rootView, id);
            if (iconSpeedClose == null) {
                break missingId;
            }

            id = R.id.img_speed;
            ImageView imgSpeed = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeed == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_speed_click;
            TextView tvSpeedClick = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedClick == null) {
                break missingId;
            }

            // The unchecked FrameLayout cast ties this binding to a layout whose top element is a
            // FrameLayout.
            return new CCtLayoutChatBubblePromptBinding((FrameLayout) rootView, iconSpeedClose,
                    imgSpeed, tvSpeed, tvSpeedClick);
        }
        // getResourceName turns the int back into its package:type/entry name; an ID unknown to
        // these resources would raise Resources.NotFoundException instead of the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
