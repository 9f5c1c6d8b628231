/*
 * Binds the one-child layout R.layout.c_ct_layout_row_chat_push_tag: the inflate overloads create
 * the view tree and pass it to bind, which resolves the single required child and wraps it
 * together with the ConstraintLayout root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutRowChatPushTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Bound to R.id.ll_tv; the field name does not repeat the id.
     */
    @NonNull
    public final LinearLayout tvContainer;

    private CCtLayoutRowChatPushTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout tvContainer) {
        this.rootView = rootView;
        this.tvContainer = tvContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutRowChatPushTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutRowChatPushTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the new root; attaching
        // happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_row_chat_push_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutRowChatPushTagBinding bind(@NonNull View rootView) {
        // With one required child, a plain null check is enough. A missing ll_tv throws with its
        // resource name, and a root that is not a ViewGroup also ends up here, because
        // findChildViewById returns null for it.
        int id = R.id.ll_tv;
        LinearLayout tvContainer = ViewBindings.findChildViewById(rootView, id);
        if (tvContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast comes after the lookup, so a root that is not a ConstraintLayout but has the
        // child fails here with ClassCastException.
        return new CCtLayoutRowChatPushTagBinding((ConstraintLayout) rootView, tvContainer);
    }
}
