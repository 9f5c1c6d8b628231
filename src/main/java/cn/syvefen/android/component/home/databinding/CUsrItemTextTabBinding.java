/*
 * Binds layout c_usr_item_text_tab, whose only view is a TextView. Both inflate overloads end in
 * bind, which casts the root to TextView. The same object is therefore returned by getRoot and
 * held in the public text field.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

public final class CUsrItemTextTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private CUsrItemTextTabBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemTextTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemTextTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for that parent, while false stops
        // it from attaching. Attachment is done just below and only on request, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_item_text_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemTextTabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is also the text view, so both constructor arguments are one object. A root of
        // any other type fails this cast with ClassCastException.
        TextView text = (TextView) rootView;

        return new CUsrItemTextTabBinding((TextView) rootView, text);
    }
}
