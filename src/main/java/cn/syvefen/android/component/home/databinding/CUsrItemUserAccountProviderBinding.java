/*
 * Binds layout c_usr_item_user_account_provider: a ConstraintLayout root holding one required
 * RingUserAccountItemView. inflate builds the view tree and delegates to bind. bind finds the
 * child by id and either builds the binding or throws an exception that names the absent id. Both
 * references are final, so a binding always points at the views it was built from.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.RingUserAccountItemView;

public final class CUsrItemUserAccountProviderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingUserAccountItemView userAccountView;

    private CUsrItemUserAccountProviderBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingUserAccountItemView userAccountView) {
        this.rootView = rootView;
        this.userAccountView = userAccountView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUserAccountProviderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUserAccountProviderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent sizes the root for it without adding it. Only attachToParent
        // true adds it, and then parent must be non-null.
        View root = inflater.inflate(R.layout.c_usr_item_user_account_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUserAccountProviderBinding bind(@NonNull View rootView) {
        // A missing required child leaves the block; its resource name is then reported.
        int id;
        // id is declared outside the labelled block so that, after a break, it still holds the id
        // whose lookup failed.
        missingId: {
            id = R.id.user_account_view;
            // findChildViewById searches the root's children by id. null means the inflated layout
            // has no such view.
            RingUserAccountItemView userAccountView = ViewBindings.findChildViewById(rootView, id);
            if (userAccountView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // even though the child was found.
            return new CUsrItemUserAccountProviderBinding((ConstraintLayout) rootView, userAccountView);
        }
        // For example, if user_account_view is absent, id still equals R.id.user_account_view.
        // getResourceName turns it into its full resource name, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
