/*
 * Wraps the c_vp_dialog_k_tool_play layout: a LinearLayout root holding a RecyclerView and a title
 * TextView. Both inflate overloads end in bind. bind looks up each child by id and either returns
 * a binding with every field set or throws, naming the first id it could not find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogKToolPlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView rvPlayItem;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogKToolPlayBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvPlayItem, @NonNull TextView tvTitle) {
        this.root = root;
        this.rvPlayItem = rvPlayItem;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogKToolPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params for the root,
     * then adds the view itself when attachToParent is true. A caller asking to attach must
     * therefore pass a non-null parent.
     */
    @NonNull
    public static CVpDialogKToolPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_k_tool_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogKToolPlayBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        // Lookups run in field order and stop at the first null, so id still holds the failing id
        // when control leaves the block. For example, if rvPlayItem is found but tvTitle is not,
        // the message names tvTitle.
        missingId: {
            id = R.id.rvPlayItem;
            RecyclerView rvPlayItem = ViewBindings.findChildViewById(rootView, id);
            if (rvPlayItem == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogKToolPlayBinding((LinearLayout) rootView, rvPlayItem, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
