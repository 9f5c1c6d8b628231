/*
 * Binds the received group text-reply chat row: a LinearLayout root plus a split line and two
 * TextViews, one for the quoted original and one for the reply. inflate builds the tree and always
 * goes through bind. bind looks up the three children in a fixed order and throws a
 * NullPointerException naming the first ID it can't find, so a binding never holds a missing view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtRowGroupTextMessageReplyReceiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, cast in bind, so the root is reachable both as this public
     * field and through getRoot.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View splitLine;

    @NonNull
    public final TextView originContentText;

    @NonNull
    public final TextView replyContentText;

    private CCtRowGroupTextMessageReplyReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout, @NonNull View splitLine,
            @NonNull TextView originContentText, @NonNull TextView replyContentText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.splitLine = splitLine;
        this.originContentText = originContentText;
        this.replyContentText = replyContentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtRowGroupTextMessageReplyReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowGroupTextMessageReplyReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching, so the parent only supplies layout params;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.c_ct_row_group_text_message_reply_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowGroupTextMessageReplyReceiveBinding bind(@NonNull View rootView) {
        // Keeps the last ID tried, so the message after a break names the missing view.
        int id;
        missingId: {
            // The root is itself the layout and needs no lookup; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // Lookups run split, then tv_origin_content, then tv_reply_content; the first failure
            // ends the block, and the later IDs are never checked.
            id = R.id.split;
            View splitLine = ViewBindings.findChildViewById(rootView, id);
            if (splitLine == null) {
                break missingId;
            }

            id = R.id.tv_origin_content;
            TextView originContentText = ViewBindings.findChildViewById(rootView, id);
            if (originContentText == null) {
                break missingId;
            }

            id = R.id.tv_reply_content;
            TextView replyContentText = ViewBindings.findChildViewById(rootView, id);
            if (replyContentText == null) {
                break missingId;
            }

            // Reached only when all three children were found.
            return new CCtRowGroupTextMessageReplyReceiveBinding((LinearLayout) rootView,
                    rootLayout, splitLine, originContentText, replyContentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
