/*
 * Binds the long-click menu layout, whose LinearLayout root holds a child container and a triangle
 * image. `inflate` builds the tree and calls `bind`. `bind` looks up both children by id and
 * returns a holder with the root, or throws naming the first absent id. Here `container` is a
 * child found by id, not the root, so `container` and `getRoot` are different views.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLongClickMeneuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView triangle;

    private CCtLongClickMeneuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull ImageView triangle) {
        this.rootView = rootView;
        this.container = container;
        this.triangle = triangle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLongClickMeneuBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and the caller must attach
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLongClickMeneuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-based layout params and
        // returns the root itself for `bind`.
        View root = inflater.inflate(R.layout.c_ct_long_click_meneu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLongClickMeneuBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.container;
            // The id container is searched for under rootView and must be a LinearLayout; a layout
            // whose root alone carries that id may not satisfy this lookup.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.triangle;
            ImageView triangle = ViewBindings.findChildViewById(rootView, id);
            if (triangle == null) {
                break missingId;
            }

            return new CCtLongClickMeneuBinding((LinearLayout) rootView, container, triangle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // With both children missing, the message names container, since it is looked up before
        // triangle and the block stops at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
