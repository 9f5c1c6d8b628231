/*
 * View binding of a bottom-sheet list dialog, with a LinearLayout root, a RecyclerView list and a
 * cancel TextView. The inflate overloads inflate the layout detached and attach it only when
 * asked, then pass the root to bind. Both children are required, and the binding is built only
 * when both are found.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.syvefen.cpnt_welnelor.R;

/** A view binding for layout c_vp_base_list_bottom_dialog.xml. */
public final class CVpBaseListBottomDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvCancel;

    /**
     * Private, so every binding comes from bind with both children already resolved.
     */
    private CVpBaseListBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpBaseListBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpBaseListBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes the inflate call return the layout root and not the parent;
        // attaching happens on the next line instead.
        View root = inflater.inflate(R.layout.c_vp_base_list_bottom_dialog, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true; a null parent throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up by id; a missing one throws, naming its id. */
    @NonNull
    public static CVpBaseListBottomDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still pointing at the missing view.
        missingId: {
            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // Looked up second, so when both views are absent the error names rvList, not
            // tvCancel.
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CVpBaseListBottomDialogBinding((LinearLayout) rootView, rvList, tvCancel);
        }
        // Resolves the failing id to its full resource name, which forms the end of the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
