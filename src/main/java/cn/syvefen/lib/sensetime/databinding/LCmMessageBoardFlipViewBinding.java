/*
 * Binds one message-board row of l_cm_message_board_flip_view to its avatar image and message
 * text. bind looks both up and returns a binding only when both are found. Otherwise it throws
 * with the resource name of the one it failed on. inflate inflates the layout and passes the root
 * to bind.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

/** Typed handles to layout l_cm_message_board_flip_view: one message-board row (the writer's avatar, the message). */
public final class LCmMessageBoardFlipViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MateImageView ivAvatar;
    @NonNull
    public final TextView tvContent;

    private LCmMessageBoardFlipViewBinding(@NonNull LinearLayout rootView, @NonNull MateImageView ivAvatar, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMessageBoardFlipViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMessageBoardFlipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets the row root; attaching on request needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.l_cm_message_board_flip_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMessageBoardFlipViewBinding bind(@NonNull View rootView) {
        int id = R.id.ivAvatar;
        // View.findViewById also matches the root itself, not only its descendants, so a root
        // carrying this id would be returned here.
        MateImageView ivAvatar = rootView.findViewById(id);
        if (ivAvatar != null) {
            id = R.id.tvContent;
            // Looked up only after ivAvatar is found; with both missing, the message names
            // ivAvatar.
            TextView tvContent = rootView.findViewById(id);
            if (tvContent != null) {
                return new LCmMessageBoardFlipViewBinding((LinearLayout) rootView, ivAvatar, tvContent);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
