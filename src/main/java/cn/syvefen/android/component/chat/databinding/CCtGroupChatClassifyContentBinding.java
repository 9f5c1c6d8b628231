/*
 * Binds the c_ct_group_chat_classify_content layout, a ConstraintLayout root holding a check box
 * view, an image and a text. The shorter inflate delegates to the full one, which inflates,
 * optionally attaches and then calls bind, so every path runs the same lookups.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtGroupChatClassifyContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so callers get no check box specific methods from this field.
     */
    @NonNull
    public final View checkBoxIcon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    private CCtGroupChatClassifyContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull View checkBoxIcon, @NonNull ImageView image, @NonNull TextView text) {
        this.rootView = rootView;
        this.checkBoxIcon = checkBoxIcon;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupChatClassifyContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupChatClassifyContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here and honored by the explicit addView below.
        View root = inflater.inflate(R.layout.c_ct_group_chat_classify_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupChatClassifyContentBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, and id is overwritten before each one, so after a
        // break it names exactly the first absent view.
        missingId: {
            id = R.id.checkBox_icon;
            View checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxIcon == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            // A view found under this id but of another type fails with ClassCastException at this
            // assignment rather than with the missing-view error.
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new CCtGroupChatClassifyContentBinding((ConstraintLayout) rootView, checkBoxIcon,
                    image, text);
        }
        // Example: if image is absent, id still equals R.id.image, and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
