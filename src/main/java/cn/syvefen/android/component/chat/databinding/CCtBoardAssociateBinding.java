/*
 * Binds the c_ct_board_associate layout, whose FrameLayout root holds an AssociatePermissionView,
 * a ConstraintLayout, a close image, a RecyclerView, a plain mask view and a title. bind resolves
 * these six children in a fixed order and returns a holder only if every one exists; inflate
 * creates the tree from the layout and delegates to bind, so both paths apply the same checks.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.AssociatePermissionView;

public final class CCtBoardAssociateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AssociatePermissionView asscoiatePermission;
    @NonNull
    public final ConstraintLayout conBuzzRoot;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final View maskAssociate;
    @NonNull
    public final TextView title;

    private CCtBoardAssociateBinding(@NonNull FrameLayout rootView, @NonNull AssociatePermissionView associatePermissionView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull View view, @NonNull TextView textView) {
        this.rootView = rootView;
        this.asscoiatePermission = associatePermissionView;
        this.conBuzzRoot = constraintLayout;
        this.ivClose = imageView;
        this.list = recyclerView;
        this.maskAssociate = view;
        this.title = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtBoardAssociateBinding bind(@NonNull View view) {
        int id = R.id.asscoiate_permission;
        // Because the field is typed as the custom AssociatePermissionView, the XML element under
        // this id must create that class or the cast throws ClassCastException.
        AssociatePermissionView associatePermissionView = (AssociatePermissionView) ViewBindings.findChildViewById(view, id);
        if (associatePermissionView != null) {
            id = R.id.con_buzz_root;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.iv_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.list;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.mask_associate;
                        // No cast here: mask_associate is kept as a plain View, so any widget type
                        // under this id is accepted.
                        View maskView = ViewBindings.findChildViewById(view, id);
                        if (maskView != null) {
                            id = R.id.title;
                            // title is the last of six checks; if every earlier id resolves but
                            // this one is missing, the exception below names title.
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                // The root is cast to FrameLayout only after all children are
                                // found, so a wrong root type surfaces only when the layout is
                                // otherwise complete.
                                return new CCtBoardAssociateBinding((FrameLayout) view, associatePermissionView, constraintLayout, imageView, recyclerView, maskView, textView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtBoardAssociateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtBoardAssociateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated detached; with attachToRoot false, inflate returns the layout root
        // rather than the parent, which is the view bind expects.
        View inflate = layoutInflater.inflate(R.layout.c_ct_board_associate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
