/*
 * Binds the c_vp_dialog_chatroom_notify_board layout. inflate inflates it, and bind finds the
 * RecyclerView and two TextViews below the root, throwing NullPointerException with the first
 * missing ID's resource name. The root ConstraintLayout is kept both as the private rootView,
 * returned by getRoot, and as the public contentLayout field.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogChatroomNotifyBoardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvClose;

    /**
     * bind passes the root for both rootView and contentLayout, so both fields reference one view.
     */
    private CVpDialogChatroomNotifyBoardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout, @NonNull TextView title, @NonNull TextView tvClose) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.title = title;
        this.tvClose = tvClose;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpDialogChatroomNotifyBoardBinding bind(@NonNull View view) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The root is cast only after recyclerView is found. A root that is not a
            // ConstraintLayout but has that child therefore fails here with ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            // The remaining lookups track their ID in childId, not id; the failure path copies it
            // back below.
            int childId = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, childId);
            if (title != null) {
                childId = R.id.tv_close;
                TextView tvClose = (TextView) ViewBindings.findChildViewById(view, childId);
                if (tvClose != null) {
                    return new CVpDialogChatroomNotifyBoardBinding(contentLayout, recyclerView, contentLayout, title, tvClose);
                }
            }
            // Reached only when title or tv_close is missing; copying childId into id makes the
            // message name that view. With tv_close absent, the message names R.id.tv_close. With
            // recyclerView absent, this line is skipped and id still holds R.id.recyclerView.
            id = childId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpDialogChatroomNotifyBoardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpDialogChatroomNotifyBoardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_vp_dialog_chatroom_notify_board, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
