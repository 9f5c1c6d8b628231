/*
 * Wraps the c_st_item_new_setting_group layout, whose root is itself the only bound view, a single
 * TextView. inflate inflates it unattached, optionally attaches it, and passes it to bind.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

public final class CStItemNewSettingGroupBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView textView;

    private CStItemNewSettingGroupBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.textView = textView2;
    }

    @NonNull
    public static CStItemNewSettingGroupBinding bind(@NonNull View view) {
        // Only the root is checked. With no children to look up, the null check and the cast are
        // the only ways bind can fail.
        if (view != null) {
            TextView textView = (TextView) view;
            // The same TextView is passed twice, so rootView and textView are one object; a root
            // that is not a TextView fails the cast above.
            return new CStItemNewSettingGroupBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CStItemNewSettingGroupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStItemNewSettingGroupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_st_item_new_setting_group, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
