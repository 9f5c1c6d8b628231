/*
 * Wraps the view_h5_loading layout in a ViewBinding holding its root FrameLayout and the
 * webProgress ProgressBar inside it. inflate builds the tree and hands it to bind. bind finds the
 * bar by id and throws a NullPointerException naming webProgress if it is absent.
 */
package cn.melvono.lib.ring_view.databinding;

import cn.melvono.lib.ring_view.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ViewH5LoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar webProgressBar;

    private ViewH5LoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar webProgressBar) {
        this.rootView = rootView;
        this.webProgressBar = webProgressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewH5LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewH5LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The false flag keeps inflate returning the new root instead of parent. Attaching happens
        // only on request, through addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_h5_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewH5LoadingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // With a single lookup, the only id that can appear in the error is webProgress.
        missingId:
        {
            id = R.id.webProgress;
            ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (webProgressBar == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a root that is not a FrameLayout
            // throws ClassCastException.
            return new ViewH5LoadingBinding((FrameLayout) rootView, webProgressBar);
        }
        // getResourceName turns the failed id into a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
