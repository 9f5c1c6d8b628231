/*
 * Binds the digital-asset fragment layout: a FrameLayout root holding one required recycler view.
 * inflate builds the tree from the layout resource and passes it to bind. bind looks the recycler
 * view up by id and throws a NullPointerException naming that id if it is absent.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.camera.cpnt.R;

/** Views of ct_nft_my_digital_asset_fragment. */
public final class CtNftMyDigitalAssetFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private CtNftMyDigitalAssetFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtNftMyDigitalAssetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftMyDigitalAssetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root can take parent's layout params. Attaching, when
        // asked, is done with addView just below.
        View root = inflater.inflate(R.layout.ct_nft_my_digital_asset_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtNftMyDigitalAssetFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is declared outside the block so the error path can report which view lookup
            // failed.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            // The cast fails unless the root passed in is a FrameLayout.
            return new CtNftMyDigitalAssetFragmentBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
