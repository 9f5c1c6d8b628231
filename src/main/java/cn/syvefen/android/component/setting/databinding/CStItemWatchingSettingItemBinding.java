/*
 * Caches the check image and the title and desc text views of the c_st_item_watching_setting_item
 * layout, whose root is a ConstraintLayout. inflate inflates the layout unattached, attaches it
 * when asked, and passes the root to bind. bind finds the three children in order and builds the
 * instance only if all are present.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStItemWatchingSettingItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView check;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView title;

    private CStItemWatchingSettingItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.check = imageView;
        this.desc = textView;
        this.title = textView2;
    }

    @NonNull
    public static CStItemWatchingSettingItemBinding bind(@NonNull View view) {
        // Each lookup sets id first, so the exception names the first child not found. For
        // example, if check is found but desc is not, id stays R.id.desc and the title lookup
        // never runs.
        int id = R.id.check;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.desc;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // The cast to ConstraintLayout happens only after all three children are
                    // found; any other root type throws ClassCastException here.
                    return new CStItemWatchingSettingItemBinding((ConstraintLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStItemWatchingSettingItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStItemWatchingSettingItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params. When attachToParent is
        // true, addView attaches it and viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.c_st_item_watching_setting_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
