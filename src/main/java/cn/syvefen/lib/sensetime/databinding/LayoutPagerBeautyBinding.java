/*
 * Wraps the layout_pager_beauty layout, whose root is itself a RecyclerView, so there are no
 * children to look up. bind checks the root for null and exposes it both as the root and as the
 * recyclerView field, which hold the same instance.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class LayoutPagerBeautyBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * The same object that getRoot() returns, because bind passes the one root view for both.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private LayoutPagerBeautyBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPagerBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPagerBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // As elsewhere, parent only shapes the root's layout params; addView attaches it when
        // asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_pager_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPagerBeautyBinding bind(@NonNull View rootView) {
        // This null check is the only validation bind does, since there are no child ids to look
        // up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new LayoutPagerBeautyBinding((RecyclerView) rootView, recyclerView);
    }
}
