/*
 * Binds the sent group text-reply chat row to the same set of fields as the received-reply
 * binding, but from its own layout resource. inflate builds the tree and passes the root to bind,
 * which resolves a split line and the original and reply TextViews. If any of them is missing, it
 * throws a NullPointerException carrying the resource name of the first missing ID.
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

public final class CCtRowGroupTextMessageReplySendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, obtained by casting the root in bind rather than by a
     * lookup.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View splitLine;

    @NonNull
    public final TextView originContentText;

    @NonNull
    public final TextView replyContentText;

    private CCtRowGroupTextMessageReplySendBinding(@NonNull LinearLayout rootView,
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
    public static CCtRowGroupTextMessageReplySendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowGroupTextMessageReplySendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params, with attach set to false;
        // attaching happens separately through addView, which fails if parent is null.
        View root = inflater.inflate(R.layout.c_ct_row_group_text_message_reply_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowGroupTextMessageReplySendBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so when a break leaves the block it holds exactly the ID
        // that was not found.
        int id;
        missingId: {
            // A layout whose root is not a LinearLayout fails here with ClassCastException, before
            // any child lookup.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.split;
            // Finds the view with this ID beneath the root; null means the layout has none, and
            // the later two lookups are skipped.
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

            // Runs only after all three lookups return non-null views.
            return new CCtRowGroupTextMessageReplySendBinding((LinearLayout) rootView, rootLayout,
                    splitLine, originContentText, replyContentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
