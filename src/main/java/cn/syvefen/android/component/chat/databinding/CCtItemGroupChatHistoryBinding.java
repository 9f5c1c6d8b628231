/*
 * Binds the group chat history item, a LinearLayout root holding one text view. inflate creates
 * the root detached from the parent and attaches it only when attachToParent is true. bind then
 * looks up tvHistory among the root's children and either wraps both views or throws a
 * NullPointerException naming the missing ID.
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

public final class CCtItemGroupChatHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvHistory;

    private CCtItemGroupChatHistoryBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvHistory) {
        this.rootLayout = rootLayout;
        this.tvHistory = tvHistory;
    }

    @NonNull
    public static CCtItemGroupChatHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemGroupChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps inflate returning the item root rather than the parent.
        View root = inflater.inflate(R.layout.c_ct_item_group_chat_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupChatHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvHistory;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CCtItemGroupChatHistoryBinding((LinearLayout) rootView, tvHistory);
        }
        // Reached only through the break, with id still holding tvHistory's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
