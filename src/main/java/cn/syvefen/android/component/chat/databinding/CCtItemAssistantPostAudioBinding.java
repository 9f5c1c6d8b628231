/*
 * Binds the c_ct_item_assistant_post_audio layout, whose root view is itself an
 * AssistantAudioPostView, so the binding holds only that root and has no child fields. inflate
 * builds the tree and bind wraps its root after a null check.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.AssistantAudioPostView;

public final class CCtItemAssistantPostAudioBinding implements ViewBinding {
    @NonNull
    private final AssistantAudioPostView rootView;

    private CCtItemAssistantPostAudioBinding(@NonNull AssistantAudioPostView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AssistantAudioPostView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemAssistantPostAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemAssistantPostAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so a parent only supplies layout params. addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_assistant_post_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemAssistantPostAudioBinding bind(@NonNull View rootView) {
        // No child ids are looked up. The only checks are this null test and the cast, which
        // throws ClassCastException if the root is not an AssistantAudioPostView.
        if (rootView != null) {
            return new CCtItemAssistantPostAudioBinding((AssistantAudioPostView) rootView);
        }
        // A null root gets a NullPointerException whose message is just the parameter name, unlike
        // the missing-view message the other bindings use.
        throw new NullPointerException("rootView");
    }
}
