/*
 * Binds the c_st_item_emoticon_bg_header layout to two ImageViews and three LinearLayouts,
 * alongside its LinearLayout root. Either inflate overload passes the inflated root into bind.
 * bind finds img, iv_tuya, ll_custom, ll_tuya and rootLay in that order and throws
 * NullPointerException naming the first one absent.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStItemEmoticonBgHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView img;
    @NonNull
    public final ImageView ivTuya;
    @NonNull
    public final LinearLayout llCustom;
    @NonNull
    public final LinearLayout llTuya;
    /**
     * Filled from id rootLay. Because findChildViewById searches only beneath the root, this is a
     * descendant of rootView, never rootView itself. If only the root carried rootLay, bind would
     * report it missing.
     */
    @NonNull
    public final LinearLayout rootLayout;

    private CStItemEmoticonBgHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
            @NonNull ImageView ivTuya, @NonNull LinearLayout llCustom,
            @NonNull LinearLayout llTuya, @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.img = img;
        this.ivTuya = ivTuya;
        this.llCustom = llCustom;
        this.llTuya = llTuya;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemEmoticonBgHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemEmoticonBgHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does so on request, and a null parent with
        // attachToParent true makes it throw NullPointerException.
        View root = inflater.inflate(R.layout.c_st_item_emoticon_bg_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemEmoticonBgHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its resource id in id.
        int id;
        // For example, with ll_custom and rootLay both absent, the break occurs at ll_custom, and
        // ll_tuya and rootLay are never looked up.
        missingId: {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.iv_tuya;
            ImageView ivTuya = ViewBindings.findChildViewById(rootView, id);
            if (ivTuya == null) {
                break missingId;
            }

            id = R.id.ll_custom;
            LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
            if (llCustom == null) {
                break missingId;
            }

            id = R.id.ll_tuya;
            LinearLayout llTuya = ViewBindings.findChildViewById(rootView, id);
            if (llTuya == null) {
                break missingId;
            }

            id = R.id.rootLay;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException for a root of another type.
            return new CStItemEmoticonBgHeaderBinding((LinearLayout) rootView, img, ivTuya, llCustom,
                    llTuya, rootLayout);
        }
        // getResourceName turns id into its full name for the message, and throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
