/*
 * Binds the single TextView rb_content of the c_ct_item_chat_report layout, whose root is a
 * FrameLayout. inflate creates the tree and passes its root to bind, which returns the binding or
 * throws if rb_content is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatReportBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView rbContent;

    private CCtItemChatReportBinding(@NonNull FrameLayout rootView, @NonNull TextView rbContent) {
        this.rootView = rootView;
        this.rbContent = rbContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false at this call so that the inflater returns the item root,
        // which bind needs. Attaching happens afterwards when requested, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.c_ct_item_chat_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatReportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rb_content;
            TextView rbContent = ViewBindings.findChildViewById(rootView, id);
            if (rbContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new CCtItemChatReportBinding((FrameLayout) rootView, rbContent);
        }
        // With only one lookup, id here is always rb_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
