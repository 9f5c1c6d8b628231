/*
 * Binds the c_ct_item_chat_anim_promt layout, a FrameLayout root with one TextView. inflate passes
 * the new root to bind, which finds the text view by id and either returns a binding or throws
 * with the missing id's resource name.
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

public final class CCtItemChatAnimPromtBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView text;

    private CCtItemChatAnimPromtBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatAnimPromtBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and takes no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatAnimPromtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; attaching is done afterwards by hand, so
        // attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.c_ct_item_chat_anim_promt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatAnimPromtBinding bind(@NonNull View rootView) {
        // On a missing child view, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // A root of any other type than FrameLayout makes this cast throw ClassCastException.
            return new CCtItemChatAnimPromtBinding((FrameLayout) rootView, text);
        }
        // The only id that can reach this point is R.id.text, named in the form package:id/text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
