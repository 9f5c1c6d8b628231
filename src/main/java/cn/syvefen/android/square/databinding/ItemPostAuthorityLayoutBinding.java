/*
 * Binds the item_post_authority_layout layout, a ConstraintLayout root with two required TextView
 * children. The inflate overloads build the tree and pass its root to bind. bind looks up
 * tvAuthority and then tvBlock, and throws naming the first one that is missing.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ItemPostAuthorityLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAuthority;
    @NonNull
    public final TextView tvBlock;

    private ItemPostAuthorityLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAuthority,
                                          @NonNull TextView tvBlock) {
        this.rootView = rootView;
        this.tvAuthority = tvAuthority;
        this.tvBlock = tvBlock;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPostAuthorityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemPostAuthorityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_authority_layout, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemPostAuthorityLayoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so if tvAuthority is found but tvBlock is not, id is
        // R.id.tvBlock when control reaches the throw.
        int id = R.id.tvAuthority;
        TextView tvAuthority = ViewBindings.findChildViewById(rootView, id);
        if(tvAuthority != null) {
            id = R.id.tvBlock;
            TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
            if(tvBlock != null) {
                // Reached only when both lookups succeed; the root must be a ConstraintLayout or
                // the cast throws ClassCastException.
                return new ItemPostAuthorityLayoutBinding((ConstraintLayout)rootView, tvAuthority, tvBlock);
            }
        }

        // getResourceName turns the numeric ID of the missing view into its readable resource name
        // for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
