/*
 * Binds the error-state layout R.layout.fragment_mutual_concern_list_error, which has no child
 * views to look up, so the binding holds only its FrameLayout root.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

/**
 * 功能描述：互粉错误页面
 */
public final class FragmentMutualConcernListErrorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentMutualConcernListErrorBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMutualConcernListErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMutualConcernListErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; attaching is done by hand after
        // inflation.
        View root = inflater.inflate(R.layout.fragment_mutual_concern_list_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to find, this fails only on a null root, which throws NullPointerException
     * with the message rootView, or on a root that is not a FrameLayout.
     */
    @NonNull
    public static FragmentMutualConcernListErrorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentMutualConcernListErrorBinding((FrameLayout) rootView);
    }
}
