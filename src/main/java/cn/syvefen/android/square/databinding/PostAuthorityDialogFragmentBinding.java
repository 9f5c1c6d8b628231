/*
 * Binds the post_authority_dialog_fragment layout, whose root is a CoordinatorLayout, to final
 * fields. The fields cover a ConstraintLayout, a plain View, a RecyclerView and a TextView. The
 * inflate overloads create the view tree and delegate to bind. bind finds the four children by ID
 * and constructs the binding only if every one exists.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


/**
 * Unlike the other bindings here, this root is a CoordinatorLayout, so getRoot returns that type
 * and bind requires it.
 */
public final class PostAuthorityDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout cltContent;

    /**
     * Typed only as View, so no widget-specific methods are available without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCancel;

    /**
     * Private and reached only through bind, after all four lookups have returned non-null views.
     */
    private PostAuthorityDialogFragmentBinding(@NonNull CoordinatorLayout rootView,
                                               @NonNull ConstraintLayout cltContent, @NonNull View divider,
                                               @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.cltContent = cltContent;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params applied to the root.
     */
    @NonNull
    public static PostAuthorityDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostAuthorityDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToRoot false makes inflate return the
        // CoordinatorLayout root for bind.
        View root = inflater.inflate(R.layout.post_authority_dialog_fragment, parent, false);
        // Needs a non-null parent when true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing child ID. Throws ClassCastException if
     * rootView is not a CoordinatorLayout.
     */
    @NonNull
    public static PostAuthorityDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id holding the absent ID. For example, if divider is
        // missing, the second check breaks and recyclerView and tvCancel are never looked up.
        missingId: {
            id = R.id.cltContent;
            ConstraintLayout cltContent = ViewBindings.findChildViewById(rootView, id);
            if (cltContent == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            return new PostAuthorityDialogFragmentBinding((CoordinatorLayout) rootView, cltContent,
                    divider, recyclerView, tvCancel);
        }
        // Converts the failing ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
