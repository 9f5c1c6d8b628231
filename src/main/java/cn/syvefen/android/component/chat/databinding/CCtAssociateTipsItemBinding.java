/*
 * Holds the views of the c_ct_associate_tips_item layout: inflate creates the tree from that
 * resource and hands the root to bind, which resolves the TextView with id text and pairs it with
 * the RelativeLayout root. It has the same shape as CCtAssociateItemBinding but reads its own
 * layout resource.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtAssociateTipsItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView text;

    private CCtAssociateTipsItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookup searches only below the root, so the root itself can never satisfy R.id.text. A
     * miss throws NullPointerException with the resource name.
     */
    @NonNull
    public static CCtAssociateTipsItemBinding bind(@NonNull View view) {
        int id = R.id.text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root must be a RelativeLayout; any other root type fails this cast with
            // ClassCastException even though the text view was found.
            return new CCtAssociateTipsItemBinding((RelativeLayout) view, textView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtAssociateTipsItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater builds no layout params, so the root's layout_
        // attributes from the XML are dropped until the caller adds the view with params of its
        // own.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtAssociateTipsItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_associate_tips_item, viewGroup, false);
        if (attachToParent) {
            // attachToParent true needs a non-null viewGroup, since the view is added to it here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
