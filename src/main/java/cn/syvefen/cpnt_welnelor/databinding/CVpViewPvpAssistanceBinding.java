/*
 * Binds the c_vp_view_pvp_assistance layout, whose children are inflated straight into a parent
 * supplied by the caller, and exposes its one RecyclerView. inflate adds the layout's contents to
 * the parent and then binds the parent itself, so getRoot returns that parent rather than a new
 * view.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpViewPvpAssistanceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView assistanceList;

    private CVpViewPvpAssistanceBinding(@NonNull View rootView,
            @NonNull RecyclerView assistanceList) {
        this.rootView = rootView;
        this.assistanceList = assistanceList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPvpAssistanceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
        // before the inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the inflated children become children of
        // parent, which is why bind searches from parent.
        inflater.inflate(R.layout.c_vp_view_pvp_assistance, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpAssistanceBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.assistanceList;
            RecyclerView assistanceList = ViewBindings.findChildViewById(rootView, id);
            if (assistanceList == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View holding an assistanceList child is
            // accepted.
            return new CVpViewPvpAssistanceBinding(rootView, assistanceList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
