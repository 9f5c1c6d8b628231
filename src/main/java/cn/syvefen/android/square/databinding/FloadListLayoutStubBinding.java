/*
 * Binds the fload_list_layout_stub layout, a FrameLayout root with a plain View and a
 * NoOverListView. inflate hands the new root to bind. bind returns an instance only when both
 * children exist, and otherwise throws a NullPointerException naming the missing ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.NoOverListView;

/**
 * <p>Class for the fload_list_layout_stub.xml layout</p>
 */
public final class FloadListLayoutStubBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Filled from dim_layout and typed as plain View, so any view type under that ID is accepted.
     */
    @NonNull
    public final View dimLayout;

    /**
     * Filled from the ID listview_floder; it must be a NoOverListView, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final NoOverListView folderListView;

    private FloadListLayoutStubBinding(@NonNull FrameLayout rootView, @NonNull View dimLayout,
                                       @NonNull NoOverListView folderListView) {
        this.root = rootView;
        this.dimLayout = dimLayout;
        this.folderListView = folderListView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FloadListLayoutStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloadListLayoutStubBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater build layout params, but attaching happens only through
        // addView. A null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.fload_list_layout_stub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloadListLayoutStubBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.dim_layout;
            View dimLayout = ViewBindings.findChildViewById(rootView, id);
            if (dimLayout == null) {
                break missingId;
            }

            id = R.id.listview_floder;
            // Checked after dim_layout, so if both are absent, only dim_layout is named.
            NoOverListView folderListView = ViewBindings.findChildViewById(rootView, id);
            if (folderListView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FloadListLayoutStubBinding((FrameLayout) rootView, dimLayout,
                    folderListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
