/*
 * Binds the c_vp_ease_row_received_room_error_empty_notify layout to a bubble, a container and an
 * emoji text view. inflate creates the root and passes it to bind. bind finds bubble and
 * tv_chatcontent by id, in that order, and throws with the first absent id's name. The container
 * is the root RelativeLayout itself, not a separate child, so the container field and getRoot
 * refer to the same view.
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

public final class CVpEaseRowReceivedRoomErrorEmptyNotifyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    /**
     * Holds the root view again under this name; bind never searches for it.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final EmojiTextView chatContent;

    private CVpEaseRowReceivedRoomErrorEmptyNotifyBinding(@NonNull RelativeLayout rootView,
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
    public static CVpEaseRowReceivedRoomErrorEmptyNotifyBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller decides where the row goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomErrorEmptyNotifyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets the parent supply only layout params, so the view passed to
        // bind is the layout root even when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_error_empty_notify,
                parent, false);
        if (attachToParent) {
            // Needs a non-null parent, because this runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomErrorEmptyNotifyBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            // bubble is looked up first, so it is the id reported if it and tv_chatcontent are
            // both absent.
            id = R.id.bubble;
            RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            // Taken straight from the root, so unlike the other fields it can never be absent; a
            // root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.tv_chatcontent;
            EmojiTextView chatContent = ViewBindings.findChildViewById(rootView, id);
            if (chatContent == null) {
                break missingId;
            }

            return new CVpEaseRowReceivedRoomErrorEmptyNotifyBinding((RelativeLayout) rootView,
                    bubble, container, chatContent);
        }
        // Only a break reaches this line, so id names the view that was not found, for example
        // tv_chatcontent when the bubble exists but the text view does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
