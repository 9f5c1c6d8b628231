/*
 * Binds c_ct_item_backflow_title, whose entire layout is a single TextView, so the root and
 * titleText are one object. No child lookup takes place; bind only checks for null and casts. The
 * cast throws ClassCastException if the root is any other view type.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtItemBackflowTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootText;

    @NonNull
    public final TextView titleText;

    private CCtItemBackflowTitleBinding(@NonNull TextView rootText,
            @NonNull TextView titleText) {
        this.rootText = rootText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootText;
    }

    @NonNull
    public static CCtItemBackflowTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemBackflowTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_backflow_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBackflowTitleBinding bind(@NonNull View rootView) {
        // Casting null would succeed and produce a binding whose fields are null despite @NonNull.
        // This check stops that before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // titleText and the root are the same reference, so any change made through one is visible
        // through the other.
        TextView titleText = (TextView) rootView;

        return new CCtItemBackflowTitleBinding((TextView) rootView, titleText);
    }
}
