/*
 * Binds the views of the c_ct_item_chat_receive_soulmate_light layout. inflate builds the view
 * tree and passes its root to bind. bind finds the cancel and confirm text views by ID and keeps
 * them, with the root, in one immutable holder, so callers read fields instead of searching the
 * tree again.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * 接收灵魂伴侣点亮
 */
public final class CCtItemChatReceiveSoulmateLightBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; the layout field holds this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final LinearLayout layout;

    private CCtItemChatReceiveSoulmateLightBinding(@NonNull LinearLayout rootView,
                                                   @NonNull TextView cancelText,
                                                   @NonNull TextView confirmText,
                                                   @NonNull LinearLayout layout) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.layout = layout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatReceiveSoulmateLightBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatReceiveSoulmateLightBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is inflated with attach set to false, so parent only supplies layout
        // parameters; it is added by addView below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_chat_receive_soulmate_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatReceiveSoulmateLightBinding bind(
            @NonNull View rootView
    ) {
        int id;
        // Each failed lookup breaks out of this block with id still naming that view, so the error
        // names the first missing ID in lookup order. For example, if cancel is found but confirm
        // is not, id is R.id.receive_soulmate_light_confirm.
        missingId:
        {
            // The root is cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException, not the missing-ID error.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.receive_soulmate_light_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) break missingId;

            id = R.id.receive_soulmate_light_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) break missingId;

            return new CCtItemChatReceiveSoulmateLightBinding((LinearLayout) rootView, cancelText, confirmText, layout);
        }
        // getResourceName gives the readable package:type/entry name of the integer ID for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
