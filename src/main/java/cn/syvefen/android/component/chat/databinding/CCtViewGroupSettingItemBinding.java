/*
 * Binds the c_ct_view_group_setting_item layout: a LinearLayout root holding a red point view, a
 * RoundImageView, a flag ImageView and three TextViews. Both inflate overloads inflate the layout
 * and call bind, which is also the entry point for a root that is already inflated. bind takes
 * container from the root without a lookup and then looks up the six children in order. It either
 * returns a fully populated instance or throws a NullPointerException naming the first child it
 * could not find.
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
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtViewGroupSettingItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    /**
     * This is typed only as View, so callers get no widget-specific methods from it.
     */
    @NonNull
    public final View redPoint;

    @NonNull
    public final RoundImageView rightImage;

    @NonNull
    public final ImageView settingItemFlag;

    @NonNull
    public final TextView settingItemTitle;

    @NonNull
    public final TextView settingItemValue;

    @NonNull
    public final TextView tvRedNum;

    private CCtViewGroupSettingItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull View redPoint,
            @NonNull RoundImageView rightImage, @NonNull ImageView settingItemFlag,
            @NonNull TextView settingItemTitle, @NonNull TextView settingItemValue,
            @NonNull TextView tvRedNum) {
        this.rootView = rootView;
        // This is the same object as rootView, because bind passes the cast root for both
        // arguments.
        this.container = container;
        this.redPoint = redPoint;
        this.rightImage = rightImage;
        this.settingItemFlag = settingItemFlag;
        this.settingItemTitle = settingItemTitle;
        this.settingItemValue = settingItemValue;
        this.tvRedNum = tvRedNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewGroupSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewGroupSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is this layout's root for bind. The
        // optional attach is done by addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_view_group_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewGroupSettingItemBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        missingId: {
            // container is set before any lookup, so it never reaches the missing-ID path. A root
            // that is not a LinearLayout throws ClassCastException here, before any child is
            // checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.red_point;
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.right_image;
            // The found view is assigned to RoundImageView, so a view with this ID of another
            // class fails with ClassCastException instead of the missing-ID exception.
            RoundImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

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

            id = R.id.tv_red_num;
            TextView tvRedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRedNum == null) {
                break missingId;
            }

            return new CCtViewGroupSettingItemBinding((LinearLayout) rootView, container, redPoint,
                    rightImage, settingItemFlag, settingItemTitle, settingItemValue, tvRedNum);
        }
        // If red_point through setting_item_value are found but tv_red_num is not, id still holds
        // R.id.tv_red_num, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
