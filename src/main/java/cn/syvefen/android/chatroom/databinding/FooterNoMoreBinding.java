/*
 * Wraps the footer_no_more layout, whose root is itself a TextView. There are no children to look
 * up, and getRoot returns that TextView directly.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
public final class FooterNoMoreBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private FooterNoMoreBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterNoMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; when attachToParent is true the view is added to parent by hand,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.footer_no_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterNoMoreBinding bind(@NonNull View rootView) {
        // The annotation does not stop a null at runtime. This check makes such a call fail with
        // the message "rootView" rather than build a binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        return new FooterNoMoreBinding((TextView) rootView);
    }
}
