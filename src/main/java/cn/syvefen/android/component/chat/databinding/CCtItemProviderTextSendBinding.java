/*
 * Binds the sent text message item, whose whole layout is one EmojiTextView. bind checks the root
 * for null, casts it, and uses it as both getRoot and messageText, so there are no id lookups to
 * fail.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtItemProviderTextSendBinding implements ViewBinding {
    @NonNull
    private final EmojiTextView rootView;

    /**
     * Same view as rootView, filled from the same cast in bind.
     */
    @NonNull
    public final EmojiTextView messageText;

    private CCtItemProviderTextSendBinding(@NonNull EmojiTextView rootView,
            @NonNull EmojiTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public EmojiTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemProviderTextSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemProviderTextSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; when attachToParent is true, addView runs on it
        // and needs it to be non-null.
        View root = inflater.inflate(R.layout.c_ct_item_provider_text_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemProviderTextSendBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only failure that bind reports itself.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type makes this cast throw a ClassCastException.
        EmojiTextView messageText = (EmojiTextView) rootView;

        return new CCtItemProviderTextSendBinding((EmojiTextView) rootView, messageText);
    }
}
