/*
 * Wraps the c_st_item_new_setting_padding layout, which exposes no child views, so the binding
 * holds only its root View of any type.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

public final class CStItemNewSettingPaddingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CStItemNewSettingPaddingBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    public static CStItemNewSettingPaddingBinding bind(@NonNull View view) {
        // There is no cast and no child lookup, so any non-null view binds; the null check is the
        // only way bind can fail.
        if (view != null) {
            return new CStItemNewSettingPaddingBinding(view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CStItemNewSettingPaddingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStItemNewSettingPaddingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. With attachToParent
        // true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.c_st_item_new_setting_padding, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
