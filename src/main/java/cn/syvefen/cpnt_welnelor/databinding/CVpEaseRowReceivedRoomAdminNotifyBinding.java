/*
 * Binds the c_vp_ease_row_received_room_admin_notify layout to a bubble, a container and an emoji
 * text view. inflate produces the root and passes it to bind. bind looks up bubble and
 * tv_chatcontent by id and throws with the name of whichever is absent first. The container field
 * is never looked up: it is the root itself, so container and getRoot return the same
 * RelativeLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpEaseRowReceivedRoomAdminNotifyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    /**
     * The same object as rootView, filled in by bind from the root rather than found by id.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final EmojiTextView chatContent;

    private CVpEaseRowReceivedRoomAdminNotifyBinding(@NonNull RelativeLayout rootView,
                                                     @NonNull RelativeLayout bubble,
                                                     @NonNull RelativeLayout container,
                                                     @NonNull EmojiTextView chatContent) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.container = container;
        this.chatContent = chatContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpEaseRowReceivedRoomAdminNotifyBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the row has no parent layout params until a list or container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomAdminNotifyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind always gets the row's own root; the parent, when given,
        // still sets its layout params.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_admin_notify, parent,
                false);
        if (attachToParent) {
            // Only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomAdminNotifyBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            id = R.id.bubble;
            RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            // No lookup and no null check are needed because the root stands in as the container;
            // this cast and the one below fail only if the root is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            // Checked after bubble, so when both are absent the error names bubble.
            id = R.id.tv_chatcontent;
            EmojiTextView chatContent = ViewBindings.findChildViewById(rootView, id);
            if (chatContent == null) {
                break missingId;
            }

            return new CVpEaseRowReceivedRoomAdminNotifyBinding((RelativeLayout) rootView, bubble,
                    container, chatContent);
        }
        // Reached only through a break, so id is the lookup that returned null; its resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
