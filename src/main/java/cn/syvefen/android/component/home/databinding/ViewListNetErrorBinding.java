/*
 * Binds a list network-error layout whose FrameLayout root holds an ImageView found under reload
 * and a RelativeLayout found under rootLayout. The inflate overloads delegate to bind, which
 * resolves both children, reload first, and then casts the root. A missing child makes bind throw,
 * naming the first id it could not find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class ViewListNetErrorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView reloadIcon;

    /**
     * Despite its id rootLayout, this is a child found under the FrameLayout, not the view that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    private ViewListNetErrorBinding(@NonNull FrameLayout rootView, @NonNull ImageView reloadIcon,
            @NonNull RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.reloadIcon = reloadIcon;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewListNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewListNetErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. A true attachToParent then adds
        // the view by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_list_net_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewListNetErrorBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, so if reload is absent the exception names reload even
        // when rootLayout is also missing.
        missingId: {
            id = R.id.reload;
            ImageView reloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (reloadIcon == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast only after both children were found, so a non-FrameLayout root
            // fails here with ClassCastException.
            return new ViewListNetErrorBinding((FrameLayout) rootView, reloadIcon, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
