/*
 * Binds a layout that is only a LinearLayout with no required children. bind casts the root and
 * stores it both as the root and as container, so the two fields always name the same view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtItemRowSmartqaBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    private final LinearLayout rootView;

    private CCtItemRowSmartqaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemRowSmartqaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRowSmartqaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. The explicit addView attaches the root and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_row_smartqa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRowSmartqaBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is rootView. A root
        // that is not a LinearLayout throws ClassCastException at the cast.
        if (rootView != null) {
            LinearLayout linearLayout = (LinearLayout) rootView;
            return new CCtItemRowSmartqaBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }
}
