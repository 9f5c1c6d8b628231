/*
 * Binds the dialog_game_warn layout, whose root is a RelativeLayout, to final fields for three
 * TextViews: a confirm action, the content and a time. inflate builds the tree and hands the root
 * to bind. bind looks up the three children by id and creates the binding only when all of them
 * exist; otherwise it throws with the first missing id's name.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
public final class DialogGameWarnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView confirmInvite;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView time;

    private DialogGameWarnBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView confirmInvite, @NonNull TextView content, @NonNull TextView time) {
        this.rootView = rootView;
        this.confirmInvite = confirmInvite;
        this.content = content;
        this.time = time;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameWarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameWarnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on here, so bind always receives the inflated root. When
        // attaching is requested, the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_game_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGameWarnBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.tv_confirm_invite;
            TextView confirmInvite = ViewBindings.findChildViewById(rootView, id);
            if (confirmInvite == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_time;
            // Each field name drops the tv_ prefix of its id, e.g. time comes from tv_time. This
            // last lookup runs only if tv_confirm_invite and tv_content were both found.
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all three lookups succeed; a root of another
            // class yields ClassCastException instead of the missing-view message.
            return new DialogGameWarnBinding((RelativeLayout) rootView, confirmInvite, content, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
