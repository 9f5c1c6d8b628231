/*
 * Binds the dialog_goods layout, a LinearLayout root with a RecyclerView rvGoods and the TextViews
 * tvComplete and tvTitle. inflate creates the tree and calls bind. bind resolves each id under the
 * root and constructs the binding only when all three are found; otherwise it throws
 * NullPointerException with the resource name.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class DialogGoodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView rvGoods;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvTitle;

    private DialogGoodsBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvGoods, @NonNull TextView tvComplete, @NonNull TextView tvTitle) {
        this.root = root;
        this.rvGoods = rvGoods;
        this.tvComplete = tvComplete;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root is returned standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; attaching with true here would make inflate
        // return parent, so the addView below attaches instead, and it needs a non-null parent.
        View root = inflater.inflate( R.layout.dialog_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGoodsBinding bind(@NonNull View rootView) {
        int id;
        // The first of rvGoods, tvComplete and tvTitle that cannot be found breaks out with id set
        // to it. A view with the right id but the wrong type fails the generic cast with
        // ClassCastException instead.
        missingId: {
            id = R.id.rvGoods;
            RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
            if (rvGoods == null) {
                break missingId;
            }

            id = R.id.tvComplete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogGoodsBinding((LinearLayout) rootView, rvGoods, tvComplete, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
