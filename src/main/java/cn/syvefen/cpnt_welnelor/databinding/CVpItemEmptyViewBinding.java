/*
 * Binds an empty layout: it holds only the root view and looks up no children.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemEmptyViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CVpItemEmptyViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull public static CVpItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because the root is added by hand.
        View root = inflater.inflate(R.layout.c_vp_item_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpItemEmptyViewBinding.bind(root);
    }

    @NonNull public static CVpItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemEmptyViewBinding bind(@NonNull View view) {
        // Null is the only input rejected. There is no cast, so any View type is accepted as the
        // root.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new CVpItemEmptyViewBinding(view);
    }
}
