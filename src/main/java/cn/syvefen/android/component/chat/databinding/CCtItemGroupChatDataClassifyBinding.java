/*
 * Binds the data-classify settings row: a ConstraintLayout root with a check icon, a flag icon,
 * title and value texts and a divider. inflate produces the root and hands it to bind. bind looks
 * up each child in a fixed order and either builds the binding or throws for the first missing ID.
 * The container field and getRoot refer to the same root object.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtItemGroupChatDataClassifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView settingItemFlag;
    @NonNull
    public final TextView settingItemTitle;
    @NonNull
    public final TextView settingItemValue;
    @NonNull
    public final View divider;

    /**
     * Called only from bind after every lookup has succeeded, and it stores the views without
     * checking them, so the non-null guarantee on the fields comes from bind.
     */
    private CCtItemGroupChatDataClassifyBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView checkBox, @NonNull ConstraintLayout container, @NonNull ImageView settingItemFlag, @NonNull TextView settingItemTitle, @NonNull TextView settingItemValue, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.container = container;
        this.settingItemFlag = settingItemFlag;
        this.settingItemTitle = settingItemTitle;
        this.settingItemValue = settingItemValue;
        this.divider = divider;
    }

    @NonNull
    public static CCtItemGroupChatDataClassifyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemGroupChatDataClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the row's root instead of the parent; the row is
        // added to the parent afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_group_chat_data_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupChatDataClassifyBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, when a break leaves this block, the error
        // message can name the exact view that was not found.
        missingId: {
            id = R.id.check_box;
            ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // container is not looked up: it is the root cast to ConstraintLayout, so a root of
            // another type fails here with ClassCastException before the remaining lookups run.
            ConstraintLayout container = (ConstraintLayout) rootView;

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

            // The divider field is filled from the view whose ID is view, and if that view is
            // absent the error names that ID.
            id = R.id.view;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new CCtItemGroupChatDataClassifyBinding((ConstraintLayout) rootView, checkBox,
                    container, settingItemFlag, settingItemTitle, settingItemValue, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
