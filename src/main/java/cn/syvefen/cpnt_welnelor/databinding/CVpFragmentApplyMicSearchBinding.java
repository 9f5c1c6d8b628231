/*
 * Wraps the apply-mic-search layout, a FrameLayout root holding a RecyclerView, in an object with
 * typed fields. Both inflate overloads inflate the layout and end in bind, which can also be
 * called alone on an existing tree. The constructor is private, so an instance comes only from
 * bind, which returns one only after finding every required child and otherwise throws.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentApplyMicSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    private CVpFragmentApplyMicSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentApplyMicSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentApplyMicSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while leaving attachment to the addView below; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_vp_fragment_apply_mic_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentApplyMicSearchBinding bind(@NonNull View rootView) {
        // The root doubles as container, so both fields hold the same object; this cast runs
        // before any lookup, so a root of another type fails here with ClassCastException.
        FrameLayout container = (FrameLayout) rootView;

        // A missing required child breaks out to report its id.
        int id;
        missingId: {
            id = R.id.rvSearch;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new CVpFragmentApplyMicSearchBinding((FrameLayout) rootView, container, recyclerView
            );
        }
        // getResourceName turns the int id into its package:id/name form, so a missing list gives
        // a message ending in id/rvSearch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
