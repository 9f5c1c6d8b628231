/*
 * Binds the c_ct_item_theme_match_note layout, whose root is a FrameLayout, to the TextView with
 * id text. Both inflate overloads end in bind, which requires that child and throws a
 * NullPointerException with its resource name when it is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemThemeMatchNoteBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    /**
     * The single child view; bind guarantees it is non-null for every instance.
     */
    @NonNull
    public final TextView text;

    private CCtItemThemeMatchNoteBinding(@NonNull FrameLayout rootView,
                                         @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemThemeMatchNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no parent layout params and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemThemeMatchNoteBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false gives the root layout params from
        // the parent and still returns the root itself to bind.
        View root = inflater.inflate(R.layout.c_ct_item_theme_match_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemThemeMatchNoteBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // A layout without a child carrying this id leaves id set here and ends in the
            // exception below.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with a ClassCastException after the
            // lookup.
            return new CCtItemThemeMatchNoteBinding((FrameLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
