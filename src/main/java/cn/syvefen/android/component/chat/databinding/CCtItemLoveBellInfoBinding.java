/*
 * Binds c_ct_item_love_bell_info, a ConstraintLayout root, to a RecyclerView label_list and a
 * TextView label_title. inflate creates the root and passes it to bind, which requires both
 * children and throws naming the first missing one.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemLoveBellInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Only the reference is held; this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView labelList;
    @NonNull
    public final TextView labelTitle;

    private CCtItemLoveBellInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView labelList, @NonNull TextView labelTitle) {
        this.rootLayout = rootLayout;
        this.labelList = labelList;
        this.labelTitle = labelTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemLoveBellInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemLoveBellInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the returned view is the item root. attachToParent
        // true then adds it by hand and requires parent to be non-null.
        View root = inflater.inflate(R.layout.c_ct_item_love_bell_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemLoveBellInfoBinding bind(@NonNull View rootView) {
        int id;
        // label_list is checked before label_title, so if both are missing the exception names
        // label_list.
        missingId:
        {
            id = R.id.label_list;
            RecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
            if (labelList != null) {
                id = R.id.label_title;
                TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
                if (labelTitle != null) {
                    // The cast throws ClassCastException if rootView is not a ConstraintLayout.
                    return new CCtItemLoveBellInfoBinding((ConstraintLayout) rootView, labelList, labelTitle);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
