/*
 * Wraps the loading layout, whose FrameLayout root holds a single TextView under loading_msg. Both
 * inflate overloads end in bind, which either returns the holder or throws when that TextView is
 * absent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class LytLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Never null once a holder exists, because bind throws before construction if the lookup
     * fails.
     */
    @NonNull
    public final TextView loadingMsg;

    private LytLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingMsg) {
        this.rootView = rootView;
        this.loadingMsg = loadingMsg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LytLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LytLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-specific LayoutParams
        // while keeping root as the layout's own top view, which is what bind expects.
        View root = inflater.inflate(R.layout.lyt_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LytLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loading_msg;
            TextView loadingMsg = ViewBindings.findChildViewById(rootView, id);
            if (loadingMsg == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed; any other root type throws
            // ClassCastException here.
            return new LytLoadingBinding((FrameLayout) rootView, loadingMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
