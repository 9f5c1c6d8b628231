/*
 * Binds the records_empty layout: a LinearLayout root holding an image and a text view, with bind
 * checking the two children in order and throwing a named exception if either is absent. Unlike
 * the other fields, rootContainer is not looked up by id; it is the root itself, so it and
 * getRoot() return the same object.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class RecordsEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TextView tvEmpty;

    private RecordsEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull LinearLayout rootContainer, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.rootContainer = rootContainer;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordsEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.records_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordsEmptyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the root, so the field standing for the root
            // is taken from rootView directly; this cast and the one in the constructor call both
            // require a LinearLayout root.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new RecordsEmptyBinding((LinearLayout) rootView, ivEmpty, rootContainer, tvEmpty);
        }
        // Reached only when iv_empty or tv_empty is missing; rootContainer can never be the cause,
        // as it is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
