/*
 * Binds a dialog layout with a ConstraintLayout root to typed fields for a button, a close image
 * and a content text view. Both inflate methods end in bind. bind looks up each child by id and
 * builds the instance only when all three are found; otherwise it throws.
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

import cn.syvefen.android.component.chat.R;

public final class CCtDialogSelectFriendAuthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnClick;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvContent;

    private CCtDialogSelectFriendAuthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClick,
            @NonNull ImageView imgClose, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnClick = btnClick;
        this.imgClose = imgClose;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSelectFriendAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSelectFriendAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand lets the parent supply
        // layout params while the flag alone decides attachment; with attachToParent true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.c_ct_dialog_select_friend_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSelectFriendAuthBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view; if btn_click
        // is found but img_close is not, the exception names img_close and tv_content is never
        // searched.
        missingId: {
            id = R.id.btn_click;
            TextView btnClick = ViewBindings.findChildViewById(rootView, id);
            if (btnClick == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
            return new CCtDialogSelectFriendAuthBinding((ConstraintLayout) rootView, btnClick, imgClose,
                    tvContent);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
