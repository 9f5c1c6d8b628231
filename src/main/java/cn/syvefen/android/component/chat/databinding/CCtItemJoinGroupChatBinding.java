/*
 * Binds the layout c_ct_item_join_group_chat, whose root is a RelativeLayout, to typed references
 * for its two TextViews, text and tv_handle. Both inflate overloads end in bind, which looks up
 * each required child and either builds the immutable holder or throws, naming the first absent
 * ID.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemJoinGroupChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView handleTextView;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private CCtItemJoinGroupChatBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView textView, @NonNull TextView handleTextView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.handleTextView = handleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemJoinGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemJoinGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root rather than the parent, while
        // parent can still supply layout params. Attachment is then done by hand, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_join_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemJoinGroupChatBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up. If text is found but tv_handle is not, the break
        // leaves R.id.tv_handle for the message.
        missingId:
        {
            id = R.id.text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.tv_handle;
                TextView handleTextView = ViewBindings.findChildViewById(rootView, id);
                if (handleTextView != null) {
                    // The cast throws ClassCastException if rootView is not a RelativeLayout.
                    return new CCtItemJoinGroupChatBinding((RelativeLayout) rootView, textView, handleTextView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
