/*
 * Binds activity_base_title_layout, exposing the navigation bar and the frame below it as typed
 * fields together with the root layout. Both inflate overloads build the tree and pass its root to
 * bind. bind fetches the required children in order and throws on the first one it cannot find.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.chatroom.R;

public final class ActivityBaseTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final CommonNavigateBar commonNavBar;

    @NonNull
    public final FrameLayout contentFrame;

    private ActivityBaseTitleLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentRoot, @NonNull CommonNavigateBar commonNavBar,
            @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.commonNavBar = commonNavBar;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps parent's layout params. Attaching is done separately
        // and only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_base_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseTitleLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            // contentRoot is the root view itself, cast rather than searched for, so contentRoot
            // and getRoot() return the same object. The cast fails with ClassCastException if the
            // root is another type.
            ConstraintLayout contentRoot = (ConstraintLayout) rootView;

            id = R.id.common_nav_bar;
            CommonNavigateBar commonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (commonNavBar == null) {
                break missingId;
            }

            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            return new ActivityBaseTitleLayoutBinding((ConstraintLayout) rootView, contentRoot,
                    commonNavBar, contentFrame);
        }
        // Reached only by a break, when id holds the resource of the view that was not found.
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
