/*
 * Wraps the c_ct_view_text_emoji view, a RelativeLayout root with a single required TextView.
 * inflate builds the tree and calls bind, which looks up that child and either returns the holder
 * or throws a NullPointerException naming the ID.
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

public final class CCtViewTextEmojiBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    private CCtViewTextEmojiBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewTextEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewTextEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. addView below attaches the root and requires parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_view_text_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewTextEmojiBinding bind(@NonNull View rootView) {
        // There is only one required child, so no labeled block is needed. The check and the throw
        // sit inline.
        int id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a RelativeLayout, or this cast throws ClassCastException after the text
        // lookup succeeds.
        return new CCtViewTextEmojiBinding((RelativeLayout) rootView, text);
    }
}
