/*
 * Inflates or binds the confirm-buy dialog layout and keeps references to its views. Both inflate
 * overloads end in bind. bind finds cancel, confirm, content, mask and tip_content one by one and
 * throws naming the first one absent, so a constructed binding never holds a null view.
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

/**
 * Binding of c_ct_dialog_confirm_buy_layout: a full-screen mask behind a card with the price
 * text (content), an optional tip line (tipContent) and the cancel / confirm buttons.
 */
public final class CCtDialogConfirmBuyLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView content;
    @NonNull
    public final View mask;
    /**
     * Bound from the XML id tip_content; the other fields have the same names as their ids.
     */
    @NonNull
    public final TextView tipContent;

    private CCtDialogConfirmBuyLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
            @NonNull TextView confirm, @NonNull TextView content, @NonNull View mask, @NonNull TextView tipContent) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
        this.mask = mask;
        this.tipContent = tipContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogConfirmBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogConfirmBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root its layout params even though it is not attached here.
        View root = inflater.inflate(R.layout.c_ct_dialog_confirm_buy_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogConfirmBuyLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup; after a break it still holds the id that failed, which the error
        // message uses.
        int id;
        missingId:
        {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            // Each check breaks out at once, so only the first missing view is reported; e.g. if
            // both mask and tip_content are absent, the message names mask.
            if (cancel == null) break missingId;
            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) break missingId;
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) break missingId;
            id = R.id.tip_content;
            TextView tipContent = ViewBindings.findChildViewById(rootView, id);
            if (tipContent == null) break missingId;
            // The root must be a FrameLayout for this cast to succeed.
            return new CCtDialogConfirmBuyLayoutBinding((FrameLayout) rootView, cancel, confirm, content, mask, tipContent);
        }
        // getResourceName gives the full name for the message, e.g. package:id/tip_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
