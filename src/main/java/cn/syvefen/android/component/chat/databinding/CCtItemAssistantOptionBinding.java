/*
 * Binds the c_ct_item_assistant_option layout, a LinearLayout root with a bubble container, an
 * avatar image and an option container, to typed fields. Both inflate overloads pass the built
 * tree to bind. bind requires all three children and throws at the first absent one, naming it by
 * resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemAssistantOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The bubble id is bound here as a LinearLayout, while the post and send bindings cast the
     * same R.id.bubble to RelativeLayout. The expected type therefore comes from each layout, not
     * from the id.
     */
    @NonNull
    public final LinearLayout bubble;
    @NonNull
    public final ImageView ivUserhead;
    /**
     * Declared as LinearLayout, so the view at option_container must be a LinearLayout or a
     * subclass of it.
     */
    @NonNull
    public final LinearLayout optionContainer;

    private CCtItemAssistantOptionBinding(@NonNull LinearLayout root, @NonNull LinearLayout bubble, @NonNull ImageView ivUserhead, @NonNull LinearLayout optionContainer) {
        this.rootView = root;
        this.bubble = bubble;
        this.ivUserhead = ivUserhead;
        this.optionContainer = optionContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemAssistantOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemAssistantOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params because attach is false. The addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_assistant_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemAssistantOptionBinding bind(@NonNull View rootView) {
        // The lookup order is bubble, iv_userhead, option_container. With bubble present and
        // iv_userhead absent, option_container is never searched and missingId holds iv_userhead.
        int missingId;
        LinearLayout bubble = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bubble);
        if (bubble != null) {
            ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_userhead);
            if (ivUserhead != null) {
                LinearLayout optionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.option_container);
                if (optionContainer != null) {
                    // The root and all three children share the LinearLayout type, so the layout
                    // must use a LinearLayout or a subclass for each of them.
                    return new CCtItemAssistantOptionBinding((LinearLayout) rootView, bubble, ivUserhead, optionContainer);
                }
                missingId = R.id.option_container;
            } else {
                missingId = R.id.iv_userhead;
            }
        } else {
            missingId = R.id.bubble;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
