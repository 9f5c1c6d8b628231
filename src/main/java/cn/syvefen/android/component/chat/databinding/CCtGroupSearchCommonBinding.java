/*
 * Binds the c_ct_group_search_common layout, which needs one child, a CommonSearchView with id
 * etSearchView, and exposes the root both through getRoot and as container. inflate builds the
 * layout and passes its root to bind, or callers call bind on a root they already have. If
 * etSearchView is absent, bind throws naming that id before it touches the root's type.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

public final class CCtGroupSearchCommonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonSearchView etSearchView;

    /**
     * Same view as rootView; bind fills it by casting, so it cannot be the missing view.
     */
    @NonNull
    public final ConstraintLayout container;

    private CCtGroupSearchCommonBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull CommonSearchView etSearchView,
                                        @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.etSearchView = etSearchView;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSearchCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupSearchCommonBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; parent only supplies its layout params, and
        // attaching is done below.
        View root = inflater.inflate(R.layout.c_ct_group_search_common, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupSearchCommonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This id is checked before the root is cast, so a layout without it reports the
            // missing view even when the root is not a ConstraintLayout.
            id = R.id.etSearchView;
            CommonSearchView etSearchView = ViewBindings.findChildViewById(rootView, id);
            if (etSearchView == null) {
                break missingId;
            }

            // Unlike the lookup above, this cast can fail only with ClassCastException, never with
            // the missing-view error.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // rootView and container passed here are the same object, cast twice.
            return new CCtGroupSearchCommonBinding((ConstraintLayout) rootView, etSearchView,
                    container);
        }
        // Converts etSearchView's integer id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
