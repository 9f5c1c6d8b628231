/*
 * Caches the views of the c_st_item_new_setting_normal layout, a ConstraintLayout holding three
 * text views, three images and a SwitchButton. inflate inflates the layout unattached, attaches it
 * when asked, and calls bind. bind looks up the seven children in order and hands them to the
 * private constructor, which is the only place the final fields are set.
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
import cn.syvefen.android.view.SwitchButton;

public final class CStItemNewSettingNormalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView dotImage;
    @NonNull
    public final TextView hint;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView next;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TextView title;

    /**
     * Parameters follow bind's lookup order rather than the field declaration order. dotImage
     * receives the view with id iv_dot, the third one looked up.
     */
    private CStItemNewSettingNormalBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView2, @NonNull SwitchButton switchButton, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.hint = textView;
        this.icon = imageView;
        this.dotImage = imageView2;
        this.next = imageView3;
        this.subTitle = textView2;
        this.switchButton = switchButton;
        this.title = textView3;
    }

    @NonNull
    public static CStItemNewSettingNormalBinding bind(@NonNull View view) {
        // Each lookup reassigns id first, so falling out of the nested ifs leaves id on the first
        // child that was not found. For example, if hint, icon and iv_dot are found but next is
        // not, id is R.id.next and the exception message names next.
        int id = R.id.hint;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_dot;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.next;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.subTitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.switchButton;
                            SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(view, id);
                            if (switchButton != null) {
                                id = R.id.title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    // The root is cast to ConstraintLayout only after every child
                                    // is found, so a wrong root type surfaces as a
                                    // ClassCastException rather than a missing-view error.
                                    return new CStItemNewSettingNormalBinding((ConstraintLayout) view, textView, imageView, imageView2, imageView3, textView2, switchButton, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStItemNewSettingNormalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStItemNewSettingNormalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent, if given, only supplies layout params. With
        // attachToParent true, addView attaches the view and needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.c_st_item_new_setting_normal, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
