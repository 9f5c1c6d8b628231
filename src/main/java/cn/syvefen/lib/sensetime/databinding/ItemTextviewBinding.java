/*
 * Binds the item_textview layout, whose root is itself the TextView, so there are no child lookups
 * and no missing-id path.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class ItemTextviewBinding implements ViewBinding {
    @NonNull
    private final TextView rootText;
    /**
     * Refers to the same object as rootText, since bind passes rootView for both arguments.
     */
    @NonNull
    public final TextView textView;

    private ItemTextviewBinding(@NonNull TextView rootText, @NonNull TextView textView) {
        this.rootText = rootText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootText;
    }

    @NonNull
    public static ItemTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Needs a non-null parent whenever attachToParent is true, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.item_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextviewBinding bind(@NonNull View rootView) {
        // Annotations are not checked at runtime, so a null rootView is rejected here with a
        // NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if item_textview's root is any other view type.
        TextView textView = (TextView) rootView;

        return new ItemTextviewBinding((TextView) rootView, textView);
    }
}
