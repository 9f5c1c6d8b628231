/*
 * Wraps an inflated l_cm_meta_plaza_pop_menu tree in an object with typed references to its
 * LinearLayout root and its two required children. Both inflate overloads end in bind. bind looks
 * up each child by id and either returns a new binding or throws a NullPointerException that names
 * the first id it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.lib.sensetime.R;

/** Binding for l_cm_meta_plaza_pop_menu: a LinearLayout root with menuList, closeButton. */
public final class LCmMetaPlazaPopMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView menuList;

    @NonNull
    public final TextView closeButton;

    private LCmMetaPlazaPopMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView menuList, @NonNull TextView closeButton) {
        this.rootView = rootView;
        this.menuList = menuList;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no layout params from a container and
     * is left detached.
     */
    @NonNull
    public static LCmMetaPlazaPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaPopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given parent but told not to attach, so it can build layout params from
        // the parent without adding the view. Attaching happens only through addView below, so
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_pop_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaPopMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it holding the id whose lookup
            // returned null. If both views are absent, menuList is reported because it is checked
            // first.
            id = R.id.menuList;
            RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            id = R.id.closeButton;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            return new LCmMetaPlazaPopMenuBinding((LinearLayout) rootView, menuList, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
