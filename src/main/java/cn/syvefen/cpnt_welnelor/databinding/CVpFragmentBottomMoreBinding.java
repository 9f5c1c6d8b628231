/*
 * Binds the bottom-more layout, a ConstraintLayout root with one RecyclerView, to a typed field.
 * The inflate overloads inflate the layout and call bind, which also works on an existing tree;
 * bind finds the list by id and returns a binding, or throws a NullPointerException naming the id
 * when the list is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentBottomMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView functionList;

    private CVpFragmentBottomMoreBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView functionList) {
        this.rootView = rootView;
        this.functionList = functionList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentBottomMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentBottomMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; attachment happens through addView,
        // and only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_fragment_bottom_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentBottomMoreBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its id.
        int id;
        missingId: {
            id = R.id.rvFunction;
            // The list must be a descendant of the root; a root that is the list itself or is not
            // a ViewGroup makes this null and leads to the exception.
            RecyclerView functionList = ViewBindings.findChildViewById(rootView, id);
            if (functionList == null) {
                break missingId;
            }

            // The root is cast only after the lookup, so a wrong root type surfaces as
            // ClassCastException here.
            return new CVpFragmentBottomMoreBinding((ConstraintLayout) rootView, functionList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
