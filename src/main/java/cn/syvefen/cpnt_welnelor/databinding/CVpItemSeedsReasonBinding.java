/*
 * Binds the c_vp_item_seeds_reason layout, a FrameLayout root holding one required TextView, into
 * an object that exposes that text view as contentText. inflate creates the tree and calls bind,
 * which finds tvContent among the root's descendants and throws a NullPointerException naming the
 * id when it is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemSeedsReasonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView contentText;

    private CVpItemSeedsReasonBinding(@NonNull FrameLayout rootLayout, @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CVpItemSeedsReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true adds the root to parent before bind runs, so parent must then be
     * non-null.
     */
    @NonNull
    public static CVpItemSeedsReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_seeds_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemSeedsReasonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tvContent;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText != null) {
                // The root is cast only after the lookup succeeds, so a root that is not a
                // FrameLayout throws ClassCastException here.
                return new CVpItemSeedsReasonBinding((FrameLayout) rootView, contentText);
            }
        }
        // Yields a resource name of the form package:id/tvContent for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
