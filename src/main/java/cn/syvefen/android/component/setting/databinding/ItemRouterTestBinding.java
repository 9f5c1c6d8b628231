/*
 * Gives typed access to the single text view in the router-test list item layout. inflate produces
 * the item view and bind resolves the text child from it. The LinearLayout root and that TextView
 * are the only state this binding holds.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class ItemRouterTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView routerText;

    private ItemRouterTestBinding(@NonNull LinearLayout rootView, @NonNull TextView routerText) {
        this.rootView = rootView;
        this.routerText = routerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRouterTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRouterTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view to parent by hand only when asked. parent
        // must therefore be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_router_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRouterTestBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // The view's id is item_router_text, while the field is routerText. Renaming either
            // the id or the field does not change the other.
            id = R.id.item_router_text;
            TextView routerText = ViewBindings.findChildViewById(rootView, id);
            if (routerText == null) {
                // A missing child jumps past the return to the exception below, with id still set.
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws.
            return new ItemRouterTestBinding((LinearLayout) rootView, routerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
