/*
 * Caches the six child views of the c_st_item_setting_blacklist layout, whose root is a
 * LinearLayout. inflate inflates the layout unattached, attaches it when asked, and calls bind.
 * bind looks up each child by its item_blacklist_ or iv_userhead id and builds the instance only
 * when every one is present. Field names differ from the ids: for example, icon comes from
 * item_blacklist_icon and userHead from iv_userhead.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStItemSettingBlacklistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView remove;
    @NonNull
    public final TextView sign;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView userHead;

    /**
     * Constructor arguments match bind's lookup order: icon frame, name, remove, sign, time, then
     * the iv_userhead image as userHead.
     */
    private CStItemSettingBlacklistBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.icon = frameLayout;
        this.name = textView;
        this.remove = textView2;
        this.sign = textView3;
        this.time = textView4;
        this.userHead = imageView;
    }

    @NonNull
    public static CStItemSettingBlacklistBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, and id is reassigned before each one, so the exception
        // names the first missing view. For example, if item_blacklist_icon and
        // item_blacklist_name are found but item_blacklist_remove is not, control falls through
        // with id still R.id.item_blacklist_remove.
        int id = R.id.item_blacklist_icon;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.item_blacklist_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.item_blacklist_remove;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.item_blacklist_sign;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.item_blacklist_time;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            id = R.id.iv_userhead;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                // The root cast comes last, so a root that is not a LinearLayout
                                // fails only after all six children are found.
                                return new CStItemSettingBlacklistBinding((LinearLayout) view, frameLayout, textView, textView2, textView3, textView4, imageView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStItemSettingBlacklistBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStItemSettingBlacklistBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent only contributes layout params. The view is attached
        // by addView when attachToParent is true, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_st_item_setting_blacklist, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
