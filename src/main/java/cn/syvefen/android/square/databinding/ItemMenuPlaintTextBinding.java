/*
 * Binds item_menu_plaint_text, whose root is a lone TextView with no children, so the binding
 * holds only that root.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.syvefen.android.square.R;


public final class ItemMenuPlaintTextBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private ItemMenuPlaintTextBinding(@NonNull TextView textView) {
        this.rootView = textView;
    }

    @NonNull
    public static ItemMenuPlaintTextBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message "rootView". A root that is not
        // a TextView fails the cast with ClassCastException.
        if (view != null) {
            return new ItemMenuPlaintTextBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemMenuPlaintTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMenuPlaintTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false returns the TextView itself for bind. viewGroup must be non-null when
        // attachToParent is true, since addView is called on it directly.
        View inflate = layoutInflater.inflate(R.layout.item_menu_plaint_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
