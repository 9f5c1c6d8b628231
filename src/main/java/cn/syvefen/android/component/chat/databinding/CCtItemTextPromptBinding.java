/*
 * Binds the c_ct_item_text_prompt layout, rooted in a ConstraintLayout, to its one EmojiTextView
 * with id tv_text_prompt. inflate creates the root and passes it to bind, which finds the text
 * view among the root's children and either builds the binding or throws a NullPointerException
 * naming tv_text_prompt.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtItemTextPromptBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The emoji-capable text view looked up in bind; it is never null once a binding exists.
     */
    @NonNull
    public final EmojiTextView tvTextPrompt;

    private CCtItemTextPromptBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull EmojiTextView tvTextPrompt) {
        this.rootView = rootView;
        this.tvTextPrompt = tvTextPrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemTextPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root keeps no parent layout params, and the caller attaches it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemTextPromptBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, so callers passing true must
        // supply a parent.
        View root = inflater.inflate(R.layout.c_ct_item_text_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemTextPromptBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Only children of the root are searched; an id placed on the root itself would not be
            // found and would raise the exception below.
            id = R.id.tv_text_prompt;
            EmojiTextView tvTextPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvTextPrompt == null) {
                break missingId;
            }

            // The ConstraintLayout cast is reached only after the lookup succeeds.
            return new CCtItemTextPromptBinding((ConstraintLayout) rootView, tvTextPrompt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
