/*
 * Binds the c_vp_dialog_chat_room_loading layout to typed fields: three image views and two text
 * views under a ConstraintLayout root. Both inflate variants inflate the layout unattached and
 * pass it to bind. bind resolves ivBack, ivBall, ivLook, tvTip and tvTitle in that order. It
 * builds the binding only if all five are present; otherwise it throws for the first one missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.cpnt_welnelor.R;

/**
 * Chat room loading binding.
 */
public final class CVpDialogChatRoomLoadingBinding implements ViewBinding {
    /**
     * The layout root, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView ballIcon;

    @NonNull
    public final ImageView lookIcon;

    @NonNull
    public final TextView tip;

    @NonNull
    public final TextView title;

    private CVpDialogChatRoomLoadingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backIcon,
            @NonNull ImageView ballIcon,
            @NonNull ImageView lookIcon,
            @NonNull TextView tip,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.ballIcon = ballIcon;
        this.lookIcon = lookIcon;
        this.tip = tip;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogChatRoomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogChatRoomLoadingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; the view is attached afterwards by addView, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_dialog_chat_room_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogChatRoomLoadingBinding bind(@NonNull View rootView) {
        // After a break, id identifies the lookup that failed. Example: if ivBack and ivBall exist
        // but ivLook does not, id is R.id.ivLook.
        int id;
        missingId:
        {
            // The lookups run from ivBack to tvTitle, so a missing ivBack is reported even if the
            // text views are also absent.
            id = R.id.ivBack;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.ivBall;
            ImageView ballIcon = ViewBindings.findChildViewById(rootView, id);
            if (ballIcon == null) {
                break missingId;
            }

            id = R.id.ivLook;
            ImageView lookIcon = ViewBindings.findChildViewById(rootView, id);
            if (lookIcon == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views. The cast requires the layout root
            // to be a ConstraintLayout.
            return new CVpDialogChatRoomLoadingBinding((ConstraintLayout) rootView, backIcon, ballIcon, lookIcon, tip,
                    title);
        }
        // Converts the numeric id into its package-qualified resource name, so the exception text
        // shows a readable name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
