/*
 * Binds item_privacy_tag, a RelativeLayout root with a single TextView exposed as tag. inflate
 * creates the layout and passes it to bind, which looks up that one view and returns the binding,
 * or throws with the view's resource name when it is absent.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class ItemPrivacyTagBinding implements ViewBinding {

    /**
     * Typed as RelativeLayout because bind casts the root it is given to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tag;

    private ItemPrivacyTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView tag) {
        this.rootView = rootView;
        this.tag = tag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrivacyTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null if attachToParent is true; the root is attached only after inflation
     * so that bind gets the item root rather than the parent.
     */
    @NonNull
    public static ItemPrivacyTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_privacy_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one lookup, id is always R.id.tag when the error path runs.
     */
    @NonNull
    public static ItemPrivacyTagBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout raises ClassCastException here, after the tag
            // lookup has succeeded.
            return new ItemPrivacyTagBinding((RelativeLayout) rootView, tag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
