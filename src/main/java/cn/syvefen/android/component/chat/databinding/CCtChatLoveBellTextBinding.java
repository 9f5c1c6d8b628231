/*
 * Binds the c_ct_chat_love_bell_text layout, a ConstraintLayout root with one TextView; inflate
 * builds the tree, and bind finds that text view and wraps it with the root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtChatLoveBellTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView descriptionText;

    private CCtChatLoveBellTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.descriptionText = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtChatLoveBellTextBinding bind(@NonNull View view) {
        // The field is named descriptionText but the layout id is c_ct_description_text; code that
        // looks the view up by id must use the latter.
        int id = R.id.c_ct_description_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // Requires the root to be a ConstraintLayout; another root type fails this cast with
            // ClassCastException.
            return new CCtChatLoveBellTextBinding((ConstraintLayout) view, textView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtChatLoveBellTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout_ attributes from the XML are dropped and
        // the caller must supply layout params when adding the view.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtChatLoveBellTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_chat_love_bell_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
