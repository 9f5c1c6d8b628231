/*
 * Wraps the c_vp_item_search_tag layout, whose root is a single TextView, so the same view is
 * exposed both as the root and as tagText. inflate builds the view and passes it to bind, which
 * does no child lookups and so has no missing-view error path.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemSearchTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootTextView;
    @NonNull
    public final TextView tagText;

    private CVpItemSearchTagBinding(@NonNull TextView rootTextView, @NonNull TextView tagText) {
        this.rootTextView = rootTextView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootTextView;
    }

    @NonNull
    public static CVpItemSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemSearchTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_search_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemSearchTagBinding bind(@NonNull View rootView) {
        // Rejects a null root with an exception naming rootView, rather than storing null in both
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView tagText = (TextView) rootView;

        // Both fields get the same TextView, so setting text on tagText changes the root.
        return new CVpItemSearchTagBinding(tagText, tagText);
    }
}
