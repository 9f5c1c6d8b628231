/*
 * Binds the c_vp_view_paipai_node layout by adding its views into a caller-supplied parent. The
 * parent becomes the root. inflate attaches the views and then binds the parent, which resolves
 * two ImageViews and one TextView by id. A binding is returned only when all three are found, so
 * its fields are never null.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpViewPaipaiNodeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivPaiNode1;

    @NonNull
    public final ImageView ivPaiNode2;

    @NonNull
    public final TextView tvPaiNode;

    private CVpViewPaipaiNodeBinding(@NonNull View rootView, @NonNull ImageView ivPaiNode1,
            @NonNull ImageView ivPaiNode2, @NonNull TextView tvPaiNode) {
        this.rootView = rootView;
        this.ivPaiNode1 = ivPaiNode1;
        this.ivPaiNode2 = ivPaiNode2;
        this.tvPaiNode = tvPaiNode;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPaipaiNodeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null is rejected explicitly, because the @NonNull annotation does not stop it at
        // runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflated views go straight into parent. Inflating twice into one parent leaves
        // duplicate ids, and bind takes whichever match it finds first.
        inflater.inflate(R.layout.c_vp_view_paipai_node, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPaipaiNodeBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on failure so the missing id can be reported below.
        int id;
        // Lookups follow field order. For example, if ivPaiNode2 is missing, tvPaiNode is never
        // searched and the message names ivPaiNode2.
        missingId: {
            id = R.id.ivPaiNode1;
            ImageView ivPaiNode1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPaiNode1 == null) {
                break missingId;
            }

            id = R.id.ivPaiNode2;
            ImageView ivPaiNode2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPaiNode2 == null) {
                break missingId;
            }

            id = R.id.tvPaiNode;
            TextView tvPaiNode = ViewBindings.findChildViewById(rootView, id);
            if (tvPaiNode == null) {
                break missingId;
            }

            // The root is kept as a plain View without a cast, so any parent containing the three
            // ids can be bound.
            return new CVpViewPaipaiNodeBinding(rootView, ivPaiNode1, ivPaiNode2, tvPaiNode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
