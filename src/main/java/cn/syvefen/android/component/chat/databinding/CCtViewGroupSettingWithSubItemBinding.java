/*
 * Binds the c_ct_view_group_setting_with_sub_item layout, whose root is a ConstraintLayout. The
 * root holds a LinearLayout, a flag ImageView and three TextViews for content, title and value.
 * Both inflate overloads inflate the layout and delegate to bind. Unlike the plain setting item
 * binding, every field except rootView comes from an ID lookup. bind returns an instance only when
 * all five children exist, and otherwise throws a NullPointerException with the first missing ID's
 * resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtViewGroupSettingWithSubItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llOne;

    @NonNull
    public final TextView settingItemContent;

    @NonNull
    public final ImageView settingItemFlag;

    @NonNull
    public final TextView settingItemTitle;

    @NonNull
    public final TextView settingItemValue;

    private CCtViewGroupSettingWithSubItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llOne, @NonNull TextView settingItemContent,
            @NonNull ImageView settingItemFlag, @NonNull TextView settingItemTitle,
            @NonNull TextView settingItemValue) {
        // The root is kept only privately and exposed through getRoot, typed as ConstraintLayout.
        this.rootView = rootView;
        this.llOne = llOne;
        this.settingItemContent = settingItemContent;
        this.settingItemFlag = settingItemFlag;
        this.settingItemTitle = settingItemTitle;
        this.settingItemValue = settingItemValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewGroupSettingWithSubItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewGroupSettingWithSubItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so that the inflater returns this layout's root and not the parent.
        // attachToParent is handled below by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_view_group_setting_with_sub_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewGroupSettingWithSubItemBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ll_one;
            LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
            if (llOne == null) {
                break missingId;
            }

            id = R.id.setting_item_content;
            TextView settingItemContent = ViewBindings.findChildViewById(rootView, id);
            if (settingItemContent == null) {
                break missingId;
            }

            // IDs such as setting_item_flag and setting_item_title also appear in the plain
            // setting item binding. Because the lookup searches only under this root, it finds
            // only this layout's views.
            id = R.id.setting_item_flag;
            ImageView settingItemFlag = ViewBindings.findChildViewById(rootView, id);
            if (settingItemFlag == null) {
                break missingId;
            }

            id = R.id.setting_item_title;
            TextView settingItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingItemTitle == null) {
                break missingId;
            }

            id = R.id.setting_item_value;
            TextView settingItemValue = ViewBindings.findChildViewById(rootView, id);
            if (settingItemValue == null) {
                break missingId;
            }

            // The root is cast last. A root that is not a ConstraintLayout passes the lookups but
            // then throws ClassCastException instead of the missing-ID exception.
            return new CCtViewGroupSettingWithSubItemBinding((ConstraintLayout) rootView, llOne,
                    settingItemContent, settingItemFlag, settingItemTitle, settingItemValue);
        }
        // If ll_one, setting_item_content and setting_item_flag are found but setting_item_title
        // is not, id holds R.id.setting_item_title, and setting_item_value is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
