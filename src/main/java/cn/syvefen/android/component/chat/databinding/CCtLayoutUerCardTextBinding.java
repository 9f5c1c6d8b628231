/*
 * Binds a LinearLayout-rooted layout that holds a single tip text view of the module's own
 * SpannableTextView type. `inflate` builds the tree and hands the root to `bind`. `bind` looks up
 * text_tip and either returns a holder with the root and that view, or throws naming the missing
 * id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.SpannableTextView;

public final class CCtLayoutUerCardTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SpannableTextView textTip;

    private CCtLayoutUerCardTextBinding(@NonNull LinearLayout rootView,
            @NonNull SpannableTextView textTip) {
        this.rootView = rootView;
        this.textTip = textTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutUerCardTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root receives no container layout params and must be attached
        // by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutUerCardTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root without being attached, so the returned root
        // is the inflated view that `bind` needs.
        View root = inflater.inflate(R.layout.c_ct_layout_uer_card_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutUerCardTextBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.text_tip;
            // The generic result type is taken from this assignment, so a view with this id that
            // is not a SpannableTextView fails with ClassCastException here rather than taking the
            // missing-id path.
            SpannableTextView textTip = ViewBindings.findChildViewById(rootView, id);
            if (textTip == null) {
                break missingId;
            }

            return new CCtLayoutUerCardTextBinding((LinearLayout) rootView, textTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only text_tip can be missing, so the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
