/*
 * Binds the chatroom status layout, whose only required child is the status TextView, to a typed
 * field. inflate parses the layout and hands it to bind. bind looks up that one view and throws an
 * exception naming its id if the view is absent.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrChatroomStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView chatroomStatusTv;

    private CUsrChatroomStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatroomStatusTv) {
        this.rootView = rootView;
        this.chatroomStatusTv = chatroomStatusTv;
    }

    @NonNull
    public static CUsrChatroomStatusBinding bind(@NonNull View rootView) {
        // With one lookup there is no chain; id is set once and reused for the error message.
        int id = R.id.chatroom_status_tv;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            // The cast requires the layout's root to be a ConstraintLayout.
            return new CUsrChatroomStatusBinding((ConstraintLayout) rootView, textView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CUsrChatroomStatusBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrChatroomStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // false keeps the returned view as the layout's own root. Attaching is done below when
        // requested, and then the parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.c_usr_chatroom_status, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
