/*
 * Gives typed access to the c_ct_view_group_setting_item_switch layout: a LinearLayout root with
 * an ImageView switch button and two TextViews for a title and subtitle. The inflate overloads
 * inflate the layout and hand it to bind. bind reuses the root as container and looks up the three
 * children in order. It returns an instance only when all three are found, and otherwise throws a
 * NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtViewGroupSettingItemSwitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView settingItemSwitchBtn;

    @NonNull
    public final TextView settingItemSwitchSubtitle;

    @NonNull
    public final TextView settingItemSwitchTitle;

    private CCtViewGroupSettingItemSwitchBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull ImageView settingItemSwitchBtn,
            @NonNull TextView settingItemSwitchSubtitle,
            @NonNull TextView settingItemSwitchTitle) {
        this.rootView = rootView;
        // This refers to the root LinearLayout itself, not a nested container, so getRoot and
        // container return one object.
        this.container = container;
        this.settingItemSwitchBtn = settingItemSwitchBtn;
        this.settingItemSwitchSubtitle = settingItemSwitchSubtitle;
        this.settingItemSwitchTitle = settingItemSwitchTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewGroupSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewGroupSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind casts to
        // LinearLayout. When attachToParent is true, addView runs on parent, so parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.c_ct_view_group_setting_item_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewGroupSettingItemSwitchBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        missingId: {
            // The root is cast, not looked up. Any root that is not a LinearLayout throws
            // ClassCastException before the child lookups begin.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.setting_item_switch_btn;
            ImageView settingItemSwitchBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingItemSwitchBtn == null) {
                break missingId;
            }

            id = R.id.setting_item_switch_subtitle;
            TextView settingItemSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (settingItemSwitchSubtitle == null) {
                break missingId;
            }

            // The title is looked up last, after the button and subtitle, so if several IDs are
            // missing the message names the earliest one in this order.
            id = R.id.setting_item_switch_title;
            TextView settingItemSwitchTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingItemSwitchTitle == null) {
                break missingId;
            }

            return new CCtViewGroupSettingItemSwitchBinding((LinearLayout) rootView, container,
                    settingItemSwitchBtn, settingItemSwitchSubtitle, settingItemSwitchTitle);
        }
        // For example, if setting_item_switch_btn is absent, the first break leaves id as
        // R.id.setting_item_switch_btn, and the message names it even if the other two are also
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
