/*
 * Binds the layout_comment_media_menu layout, a LinearLayout root, to three required children: a
 * FrameLayout, a CommonKeyBoardView from the platform component package, and a plain View. inflate
 * produces the tree and bind confirms each ID in turn before constructing the instance, so the
 * fields are non-null whenever a binding exists. Otherwise bind throws an exception naming the
 * first missing ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.view.CommonKeyBoardView;
import cn.syvefen.android.square.R;

public final class LayoutCommentMediaMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout boardContainer;
    @NonNull
    public final CommonKeyBoardView commonKeyBoardView;
    /**
     * Typed only as View, so any view class under layout_permission passes bind. Callers must cast
     * it to use subclass methods.
     */
    @NonNull
    public final View layoutPermission;

    private LayoutCommentMediaMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout boardContainerView,
                                          @NonNull CommonKeyBoardView commonKeyBoardViewView, @NonNull View layoutPermissionView) {
        this.rootLayout = rootView;
        this.boardContainer = boardContainerView;
        this.commonKeyBoardView = commonKeyBoardViewView;
        this.layoutPermission = layoutPermissionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutCommentMediaMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommentMediaMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the new root, not parent, is what bind receives.
        View view = inflater.inflate(R.layout.layout_comment_media_menu, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutCommentMediaMenuBinding bind(@NonNull View rootView) {
        // The order is board_container, then commonKeyBoardView, then layout_permission. The first
        // one missing is named in the exception and the rest are skipped.
        int id = R.id.board_container;
        FrameLayout boardContainerView = ViewBindings.findChildViewById(rootView, id);
        if (boardContainerView != null) {
            id = R.id.commonKeyBoardView;
            CommonKeyBoardView commonKeyBoardViewView = ViewBindings.findChildViewById(rootView, id);
            if (commonKeyBoardViewView != null) {
                id = R.id.layout_permission;
                View layoutPermissionView = ViewBindings.findChildViewById(rootView, id);
                if (layoutPermissionView != null) {
                    // The root is cast to LinearLayout only after all three children are found.
                    return new LayoutCommentMediaMenuBinding((LinearLayout) rootView, boardContainerView,
                            commonKeyBoardViewView, layoutPermissionView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
