/*
 * Binds layout c_usr_iten_vip_common, a LinearLayout holding a required ImageView and TextView.
 * inflate builds the tree and passes it to bind. bind looks up the icon and then the text by id,
 * and throws naming the first one absent. Otherwise it stores both in final public fields beside
 * the root.
 */
package cn.syvefen.android.component.home.databinding;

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

import cn.syvefen.android.component.home.R;

public final class CUsrItenVipCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from id iv_icon. The field name does not match the layout id, so renaming either
     * requires changing bind.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Filled from id tv_text, which also differs from the field name.
     */
    @NonNull
    public final TextView text;

    private CUsrItenVipCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItenVipCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItenVipCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false sizes the root without adding it. Attaching below
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_iten_vip_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItenVipCommonBinding bind(@NonNull View rootView) {
        // A missing required child leaves the block; its resource name is then reported.
        int id;
        // The icon is checked before the text. If both are missing, only iv_icon is reported,
        // because the first break ends the block.
        missingId: {
            id = R.id.iv_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a LinearLayout.
            return new CUsrItenVipCommonBinding((LinearLayout) rootView, icon, text);
        }
        // For example, with iv_icon present but tv_text absent, id equals R.id.tv_text, and its
        // full resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
