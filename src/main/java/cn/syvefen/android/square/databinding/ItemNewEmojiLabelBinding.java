/*
 * Binds the item_new_emoji_label layout, whose root is itself a TextView, so there are no children
 * to look up. Both inflate overloads end in bind, which wraps the root without any search.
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


public final class ItemNewEmojiLabelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView labelTV;

    private ItemNewEmojiLabelBinding(@NonNull TextView rootView, @NonNull TextView labelTV) {
        this.rootView = rootView;
        this.labelTV = labelTV;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemNewEmojiLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemNewEmojiLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_emoji_label, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemNewEmojiLabelBinding bind(@NonNull View rootView) {
        if(rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // rootView and labelTV are the same TextView, so text set through either one shows in
            // the single view; a root of another type fails the cast with ClassCastException.
            return new ItemNewEmojiLabelBinding((TextView)rootView, (TextView)rootView);
        }
    }
}
