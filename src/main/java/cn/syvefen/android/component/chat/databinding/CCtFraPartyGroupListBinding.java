/*
 * Binds the party-group list screen: a ConstraintLayout with a delete area, a Group helper, a
 * list, an included title bar and three text actions. bind resolves seven children in a fixed
 * order and wraps the title bar in CCtLayoutTitlebarSelectFriendBinding. It constructs the holder
 * only when every lookup succeeds; otherwise it throws, naming the first missing ID. Since the
 * constructor is private and reached only from bind, instances always hold all seven references.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtFraPartyGroupListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * A nested ConstraintLayout under the root, distinct from rootLayout, which is what getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout delLayout;
    /**
     * A ConstraintLayout Group holds no children of its own. Changing its visibility applies to
     * the views it references in the layout.
     */
    @NonNull
    public final Group operatePartyGroup;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;
    @NonNull
    public final TextView tvConnectPartyGroup;
    @NonNull
    public final TextView tvCreatePartyGroup;
    @NonNull
    public final TextView tvDel;

    private CCtFraPartyGroupListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout delLayout, @NonNull Group operatePartyGroup, @NonNull RecyclerView recycleView, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar, @NonNull TextView tvConnectPartyGroup, @NonNull TextView tvCreatePartyGroup, @NonNull TextView tvDel) {
        this.rootLayout = rootView;
        this.delLayout = delLayout;
        this.operatePartyGroup = operatePartyGroup;
        this.recycleView = recycleView;
        this.topBar = topBar;
        this.tvConnectPartyGroup = tvConnectPartyGroup;
        this.tvCreatePartyGroup = tvCreatePartyGroup;
        this.tvDel = tvDel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtFraPartyGroupListBinding bind(@NonNull View view) {
        // Assigned in exactly one branch when a lookup fails. It stays unset on success because
        // the constructor call returns first.
        int id;
        ConstraintLayout delLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.delLayout);
        if (delLayout != null) {
            Group operatePartyGroup = (Group) ViewBindings.findChildViewById(view, R.id.operatePartyGroup);
            if (operatePartyGroup != null) {
                RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycleView);
                if (recycleView != null) {
                    View topBarView = ViewBindings.findChildViewById(view, R.id.top_bar);
                    if (topBarView != null) {
                        // The nested binding is created before the remaining three text views are
                        // checked.
                        CCtLayoutTitlebarSelectFriendBinding topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBarView);
                        TextView tvConnectPartyGroup = (TextView) ViewBindings.findChildViewById(view, R.id.tvConnectPartyGroup);
                        if (tvConnectPartyGroup != null) {
                            TextView tvCreatePartyGroup = (TextView) ViewBindings.findChildViewById(view, R.id.tvCreatePartyGroup);
                            if (tvCreatePartyGroup != null) {
                                TextView tvDel = (TextView) ViewBindings.findChildViewById(view, R.id.tvDel);
                                if (tvDel != null) {
                                    // All seven references are non-null here. The root cast needs
                                    // the layout's top element to be a ConstraintLayout.
                                    return new CCtFraPartyGroupListBinding((ConstraintLayout) view, delLayout, operatePartyGroup, recycleView, topBar, tvConnectPartyGroup, tvCreatePartyGroup, tvDel);
                                }
                                id = R.id.tvDel;
                            } else {
                                id = R.id.tvCreatePartyGroup;
                            }
                        } else {
                            id = R.id.tvConnectPartyGroup;
                        }
                    } else {
                        id = R.id.top_bar;
                    }
                } else {
                    id = R.id.recycleView;
                }
            } else {
                id = R.id.operatePartyGroup;
            }
        } else {
            id = R.id.delLayout;
        }
        // Example: a layout with every child up to tvConnectPartyGroup but no tvCreatePartyGroup
        // sets id to R.id.tvCreatePartyGroup. tvDel is then not searched, and the message names
        // tvCreatePartyGroup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtFraPartyGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraPartyGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_fra_party_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
