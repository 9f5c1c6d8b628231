/*
 * Binds a layout whose root is a single TextView. bind casts it once and stores it as both
 * rootView and classifyText, so the two fields are one object.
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

public final class CVpItemFeatureClassifyBinding implements ViewBinding {
    @NonNull
    public final TextView classifyText;
    @NonNull
    private final TextView rootView;

    private CVpItemFeatureClassifyBinding(@NonNull TextView rootView, @NonNull TextView classifyText) {
        this.rootView = rootView;
        this.classifyText = classifyText;
    }

    @NonNull public static CVpItemFeatureClassifyBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView below, which needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_feature_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpItemFeatureClassifyBinding.bind(root);
    }

    @NonNull public static CVpItemFeatureClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemFeatureClassifyBinding bind(@NonNull View view) {
        // The null check throws with the message "rootView". A view of another type passes it and
        // then throws ClassCastException at the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        return new CVpItemFeatureClassifyBinding(textView, textView);
    }
}
