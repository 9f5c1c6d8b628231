/*
 * Wraps the item_chat_classify_tag layout, whose root is a single RadioButton. The binding stores
 * that one object twice: as the root and as the radioButton field.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
public final class ItemChatClassifyTagBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    /**
     * The same instance that getRoot returns, not a child view.
     */
    @NonNull
    public final RadioButton radioButton;

    private ItemChatClassifyTagBinding(@NonNull RadioButton rootView,
            @NonNull RadioButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatClassifyTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatClassifyTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the view is added to parent by hand only when attachToParent is
        // true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_chat_classify_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatClassifyTagBinding bind(@NonNull View rootView) {
        // A null passed despite the annotation fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens: the root is cast to RadioButton, and a root of any other type
        // throws ClassCastException.
        RadioButton radioButton = (RadioButton) rootView;

        return new ItemChatClassifyTagBinding((RadioButton) rootView, radioButton);
    }
}
