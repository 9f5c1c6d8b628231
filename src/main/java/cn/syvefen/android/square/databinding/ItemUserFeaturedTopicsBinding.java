/*
 * Binds the item_user_featured_topics layout, which exposes no child views; the binding holds only
 * its LinearLayout root. Inflating ends in bind, which performs no ID lookups and only checks the
 * root for null and casts it.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.syvefen.android.square.R;


public final class ItemUserFeaturedTopicsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemUserFeaturedTopicsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserFeaturedTopicsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserFeaturedTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_user_featured_topics, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemUserFeaturedTopicsBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is bind's only null guard, and the exception
        // message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new ItemUserFeaturedTopicsBinding((LinearLayout) rootView);
    }
}
