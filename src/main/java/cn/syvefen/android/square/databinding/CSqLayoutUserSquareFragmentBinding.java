/*
 * Binds the c_sq_layout_user_square_fragment layout, whose ConstraintLayout root must contain a
 * RecyclerView with id userSquareRecyclerView. The inflate overloads delegate to bind, which
 * either wraps both views or throws a NullPointerException naming the missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class CSqLayoutUserSquareFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by the id userSquareRecyclerView. It is the only required child, so bind's failure
     * message can only ever name that id.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private CSqLayoutUserSquareFragmentBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutUserSquareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutUserSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached by hand below, so the parent only lends layout params during
        // inflation. With attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.c_sq_layout_user_square_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutUserSquareFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.userSquareRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind is handed a view that is not a
            // ConstraintLayout.
            return new CSqLayoutUserSquareFragmentBinding((ConstraintLayout) rootView, recyclerView);
        }
        // Converts the id left by the failed lookup into its package:id/name form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
