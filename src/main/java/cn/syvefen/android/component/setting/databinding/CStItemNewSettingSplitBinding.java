/*
 * Binds the c_st_item_new_setting_split layout by keeping only its root; no child views are looked
 * up or exposed.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

public final class CStItemNewSettingSplitBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private CStItemNewSettingSplitBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    public static CStItemNewSettingSplitBinding bind(@NonNull View view) {
        // Any non-null View is accepted with no cast, so only a null root makes bind throw.
        if (view != null) {
            return new CStItemNewSettingSplitBinding(view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CStItemNewSettingSplitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Calls the three-argument overload with no parent, so the root is never attached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStItemNewSettingSplitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached and added by hand when attachToParent is true, in which
        // case viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.c_st_item_new_setting_split, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
