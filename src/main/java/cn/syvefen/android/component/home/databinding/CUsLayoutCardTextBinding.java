/*
 * Binds the c_us_layout_card_text layout, whose LinearLayout root holds one required
 * SpannableTextView under the text_tip ID. inflate builds the tree, and bind finds, casts and
 * stores that child.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.view.SpannableTextView;
import cn.syvefen.android.component.home.R;

public final class CUsLayoutCardTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * This view must be a SpannableTextView. A plain TextView with this ID would make the cast in
     * bind throw ClassCastException.
     */
    @NonNull
    public final SpannableTextView textTip;

    private CUsLayoutCardTextBinding(@NonNull LinearLayout rootLayout,
                                     @NonNull SpannableTextView textTip) {
        this.rootLayout = rootLayout;
        this.textTip = textTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CUsLayoutCardTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsLayoutCardTextBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing false keeps the return value as the new root rather than the parent. The parent,
        // if given, only supplies layout params until addView below attaches the root.
        View root = inflater.inflate(R.layout.c_us_layout_card_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsLayoutCardTextBinding bind(@NonNull View rootView) {
        int id;
        // If text_tip is missing, the break skips the constructor and id still holds
        // R.id.text_tip, which the error message names.
        missingId:
        {
            id = R.id.text_tip;
            SpannableTextView textTip = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTip == null) {
                break missingId;
            }

            return new CUsLayoutCardTextBinding((LinearLayout) rootView, textTip);
        }
        // getResourceName maps the ID to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
