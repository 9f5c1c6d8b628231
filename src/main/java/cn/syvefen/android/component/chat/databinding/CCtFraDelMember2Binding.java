/*
 * Inflates or wraps a layout whose only named child is a RecyclerView, and holds that list with
 * the ConstraintLayout root. bind finds the list by ID under the root and throws with the ID's
 * resource name if it is missing; the inflate methods create the tree and end by calling bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtFraDelMember2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView normalFriendRv;

    private CCtFraDelMember2Binding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView normalFriendRv) {
        this.rootView = rootView;
        this.normalFriendRv = normalFriendRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraDelMember2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraDelMember2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root itself is returned; attaching is
        // done below.
        View root = inflater.inflate(R.layout.c_ct_fra_del_member2, parent, false);
        // A true value requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraDelMember2Binding bind(@NonNull View rootView) {
        // With a single lookup there is no labeled block: the missing-ID message is built right
        // where the null is found.
        int id = R.id.normalFriendRv;
        RecyclerView normalFriendRv = ViewBindings.findChildViewById(rootView, id);
        if (normalFriendRv == null) {
            // getResourceName turns the int ID into a package:id/normalFriendRv style name for the
            // message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new CCtFraDelMember2Binding((ConstraintLayout) rootView, normalFriendRv);
    }
}
