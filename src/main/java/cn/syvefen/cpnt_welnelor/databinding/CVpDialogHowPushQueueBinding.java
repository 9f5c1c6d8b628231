/*
 * Binds the six TextViews of c_vp_dialog_how_push_queue under its RelativeLayout root. inflate
 * creates the view tree and passes the root to bind, which looks up each ID in turn and fails fast
 * with a NullPointerException naming the first one absent. A returned binding therefore holds
 * every view, with the root kept privately and returned by getRoot.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogHowPushQueueBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView confirmInvite;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView content1;

    @NonNull
    public final TextView content2;

    @NonNull
    public final TextView notInvite;

    @NonNull
    public final TextView title;

    /**
     * Private so that instances come only from bind after all six lookups succeed; since every
     * child parameter is a TextView, the argument order in bind must match this list exactly.
     */
    private CVpDialogHowPushQueueBinding(@NonNull RelativeLayout rootView, @NonNull TextView confirmInvite,
            @NonNull TextView content, @NonNull TextView content1, @NonNull TextView content2,
            @NonNull TextView notInvite, @NonNull TextView title) {
        this.rootView = rootView;
        this.confirmInvite = confirmInvite;
        this.content = content;
        this.content1 = content1;
        this.content2 = content2;
        this.notInvite = notInvite;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and the root's layout_* attributes have no
     * container to resolve against.
     */
    @NonNull
    public static CVpDialogHowPushQueueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHowPushQueueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout-parameter resolution; attaching is done separately
        // below, and only on request.
        View root = inflater.inflate(R.layout.c_vp_dialog_how_push_queue, parent, false);
        // attachToParent set to true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHowPushQueueBinding bind(@NonNull View rootView) {
        // Holds the ID most recently tried, so the failure path can say which view was not found.
        int id;
        // Any null lookup leaves the labeled block for the throw below. IDs such as tv_title and
        // tv_content are also bound by other layouts, which causes no clash because each lookup
        // searches only under this rootView.
        missingId: {
            id = R.id.tv_confirm_invite;
            TextView confirmInvite = ViewBindings.findChildViewById(rootView, id);
            if (confirmInvite == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_content1;
            TextView content1 = ViewBindings.findChildViewById(rootView, id);
            if (content1 == null) {
                break missingId;
            }

            id = R.id.tv_content2;
            TextView content2 = ViewBindings.findChildViewById(rootView, id);
            if (content2 == null) {
                break missingId;
            }

            id = R.id.tv_not_invite;
            TextView notInvite = ViewBindings.findChildViewById(rootView, id);
            if (notInvite == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            return new CVpDialogHowPushQueueBinding((RelativeLayout) rootView, confirmInvite, content,
                    content1, content2, notInvite, title);
        }
        // getResourceName renders the missing ID as a package:type/name string, so the message
        // identifies the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
