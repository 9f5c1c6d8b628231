/*
 * Binds the share publish fragment layout, a ConstraintLayout root with three required children:
 * publishContainer, publishDes and publishView. The inflate overloads build the tree and hand it
 * to bind, which finds the children in that order. bind creates the instance only if all three are
 * found; otherwise it throws a NullPointerException carrying the resource name of the first one
 * missing.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;

public final class LibCtLayoutSharePublishFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout publishContainer;
    @NonNull
    public final TextView publishDes;
    @NonNull
    public final TextView publishView;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so callers get instances only through bind, with all three views already checked.
     */
    private LibCtLayoutSharePublishFragmentBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull FrameLayout publishContainer, @NonNull TextView publishDes,
                                                   @NonNull TextView publishView) {
        this.rootView = rootView;
        this.publishContainer = publishContainer;
        this.publishDes = publishDes;
        this.publishView = publishView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LibCtLayoutSharePublishFragmentBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LibCtLayoutSharePublishFragmentBinding inflate(@NonNull LayoutInflater inflater
            ,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params during inflation; attaching is done by the addView
        // below, and that step needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.lib_ct_layout_share_publish_fragment, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LibCtLayoutSharePublishFragmentBinding bind(@NonNull View rootView
    ) {
        // Keeps the id of the lookup in progress so the error can name it; if publishContainer is
        // present but publishDes is missing, the chain stops with id at R.id.publishDes and
        // publishView is never looked up.
        int id;
        {
            id = R.id.publishContainer;
            FrameLayout publishContainer = ViewBindings.findChildViewById(rootView, id);
            if (publishContainer != null) {
                id = R.id.publishDes;
                TextView publishDes = ViewBindings.findChildViewById(rootView, id);
                if (publishDes != null) {
                    id = R.id.publishView;
                    TextView publishView = ViewBindings.findChildViewById(rootView, id);
                    if (publishView != null) {
                        // The root is cast to ConstraintLayout only after every child is found, so
                        // a root of the wrong type fails with ClassCastException at this point.
                        return new LibCtLayoutSharePublishFragmentBinding((ConstraintLayout) rootView
                                , publishContainer, publishDes, publishView);
                    }
                }
            }
        }
        // Only reached on a failed lookup; the leftover id is resolved to its resource name for
        // the message.
        String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
