/*
 * Binds a conversation menu layout whose root is a LinearLayout and exposes no child views.
 * inflate loads the layout and passes it to bind, which only checks and casts the root.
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


public final class LayoutConversationMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutConversationMenuBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConversationMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConversationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_conversation_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConversationMenuBinding bind(@NonNull View rootView) {
        // Because there is no child lookup here, this explicit check is the only place a null root
        // is rejected, with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with a ClassCastException.
        return new LayoutConversationMenuBinding((LinearLayout) rootView);
    }
}
