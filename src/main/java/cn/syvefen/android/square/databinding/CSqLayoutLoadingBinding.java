/*
 * Binds the c_sq_layout_loading layout: a NestedScrollView root with one text view from
 * R.id.tv_loading. Because there is only one required child, bind checks it directly and does not
 * use the labeled-block pattern of the larger bindings.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class CSqLayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView loadingText;

    private CSqLayoutLoadingBinding(@NonNull NestedScrollView rootView, @NonNull TextView loadingText) {
        this.rootView = rootView;
        this.loadingText = loadingText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.c_sq_layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutLoadingBinding bind(@NonNull View rootView) {
        int id = R.id.tv_loading;
        TextView loadingText = ViewBindings.findChildViewById(rootView, id);
        // An absent tv_loading throws a NullPointerException carrying that ID's resource name.
        if (loadingText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting assumes a NestedScrollView root; any other root type throws ClassCastException.
        return new CSqLayoutLoadingBinding((NestedScrollView) rootView, loadingText);
    }
}
