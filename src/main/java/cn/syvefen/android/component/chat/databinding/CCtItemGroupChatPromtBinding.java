/*
 * Binds the group chat prompt item: a RelativeLayout root with a text view and a time view. Both
 * inflate overloads end in bind, which checks the two children in order, text first, and throws
 * for the first one it cannot find. A returned binding therefore always has every field set.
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

public final class CCtItemGroupChatPromtBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvTime;

    private CCtItemGroupChatPromtBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView tvText, @NonNull TextView tvTime) {
        this.rootLayout = rootLayout;
        this.tvText = tvText;
        this.tvTime = tvTime;
    }

    @NonNull
    public static CCtItemGroupChatPromtBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemGroupChatPromtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the item root that bind needs; attaching to the
        // parent happens separately and only on request.
        View root = inflater.inflate(R.layout.c_ct_item_group_chat_promt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupChatPromtBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tvText is looked up under the ID text, not tvText. When both children are missing,
            // only text is reported, because the search stops at the first failure.
            id = R.id.text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout to match the getRoot return type.
            return new CCtItemGroupChatPromtBinding((RelativeLayout) rootView, tvText, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
