/*
 * Binds the c_vp_tag_item_layout layout, whose root is itself a TextView, so no child lookups are
 * needed. bind casts the root and stores it as both rootView and textView.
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

public final class CVpTagItemLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView textView;

    /**
     * Both parameters receive the same TextView from bind.
     */
    private CVpTagItemLayoutBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpTagItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpTagItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached. The layout root must be a TextView for bind to succeed.
        View root = layoutInflater.inflate(R.layout.c_vp_tag_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpTagItemLayoutBinding bind(@NonNull View rootView) {
        // Only a null rootView is rejected, with a NullPointerException whose message is rootView.
        // A root that is not a TextView fails the cast with ClassCastException instead.
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            return new CVpTagItemLayoutBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
