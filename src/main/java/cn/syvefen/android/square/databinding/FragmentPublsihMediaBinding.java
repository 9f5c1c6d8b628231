/*
 * Binds the fragment_publsih_media layout to a holder for its LinearLayout root, a ViewStub and a
 * NoScrollGridView. inflate builds the tree, and bind fetches both children by id, throwing with
 * the first missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.view.NoScrollGridView;
import cn.syvefen.android.square.R;

public final class FragmentPublsihMediaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * References the stub itself; after ViewStub.inflate() the stub is removed from the hierarchy,
     * so this field does not lead to the inflated content.
     */
    @NonNull
    public final ViewStub folderStub;
    @NonNull
    public final NoScrollGridView gridView;

    private FragmentPublsihMediaBinding(@NonNull LinearLayout rootView,
                                        @NonNull ViewStub folderStub, @NonNull NoScrollGridView gridView) {
        this.rootView = rootView;
        this.folderStub = folderStub;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPublsihMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPublsihMediaBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the layout's own top view; attachToParent true then
        // adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_publsih_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPublsihMediaBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // folder_stub is checked first, so if both ids are missing the message names
            // folder_stub.
            id = R.id.folder_stub;
            ViewStub folderStub = ViewBindings.findChildViewById(rootView, id);
            if (folderStub == null) {
                break missingId;
            }

            id = R.id.gridView;
            // The view under gridView must be a NoScrollGridView, or the assignment throws
            // ClassCastException.
            NoScrollGridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            return new FragmentPublsihMediaBinding((LinearLayout) rootView, folderStub, gridView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
