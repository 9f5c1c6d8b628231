/*
 * Binds the c_vp_dialog_close_invalid_room layout, whose root is a RelativeLayout holding three
 * required TextViews. inflate creates the view tree, and bind looks for tv_confirm_invite,
 * tv_content and tv_title in that order. It builds the binding only when all three exist.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogCloseInvalidRoomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvConfirmInvite;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private CVpDialogCloseInvalidRoomBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvConfirmInvite, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvConfirmInvite = tvConfirmInvite;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpDialogCloseInvalidRoomBinding bind(@NonNull View view) {
        int id = R.id.tv_confirm_invite;
        TextView tvConfirmInvite = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvConfirmInvite != null) {
            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvContent != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    // The root is cast to RelativeLayout only here, after all three children are
                    // found. A wrong root type therefore shows up as ClassCastException rather
                    // than the missing-view error.
                    return new CVpDialogCloseInvalidRoomBinding((RelativeLayout) view, tvConfirmInvite, tvContent, tvTitle);
                }
            }
        }
        // id still holds the ID of the last lookup, which is the one that failed. For example,
        // with only tv_content absent, tv_confirm_invite is found, id becomes R.id.tv_content, and
        // the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpDialogCloseInvalidRoomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps bind working on the layout's own root. When
     * attachToParent is true, viewGroup must be non-null, since the view is added to it directly.
     */
    @NonNull
    public static CVpDialogCloseInvalidRoomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_vp_dialog_close_invalid_room, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
