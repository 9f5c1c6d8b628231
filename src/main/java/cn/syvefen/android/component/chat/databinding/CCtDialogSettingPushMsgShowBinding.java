/*
 * Binds the push-message setting dialog layout, whose root is a LinearLayout, to two action text
 * views, a RelativeLayout content area, and title and subtitle text views. inflate and bind share
 * one path: bind resolves the five ids in order and either returns a full instance or throws,
 * naming the first id it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogSettingPushMsgShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnClick;

    /**
     * Typed as TextView, the same class bind looks it up as.
     */
    @NonNull
    public final TextView imgClose;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private CCtDialogSettingPushMsgShowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnClick, @NonNull TextView imgClose, @NonNull RelativeLayout rlContent,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClick = btnClick;
        this.imgClose = imgClose;
        this.rlContent = rlContent;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSettingPushMsgShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSettingPushMsgShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the flag below alone controls attachment; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_setting_push_msg_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSettingPushMsgShowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // A break skips the constructor and jumps to the throw below; since id is assigned before
        // every lookup, a missing rl_content with btn_click and img_close present reports
        // rl_content.
        missingId: {
            id = R.id.btn_click;
            TextView btnClick = ViewBindings.findChildViewById(rootView, id);
            if (btnClick == null) {
                break missingId;
            }

            id = R.id.img_close;
            TextView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayout, matching the
            // declared rootView type.
            return new CCtDialogSettingPushMsgShowBinding((LinearLayout) rootView, btnClick, imgClose, rlContent,
                    tvSubTitle, tvTitle);
        }
        // Only reached via break; getResourceName gives the readable name of the missing id for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
