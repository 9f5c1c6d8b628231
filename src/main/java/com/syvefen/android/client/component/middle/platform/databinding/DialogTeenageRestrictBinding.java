/*
 * Binds the dialog_teenage_restrict layout, whose LinearLayout root holds a confirm text, a
 * picture, a content column, a description text and a text bound from to_webview. Both inflate
 * overloads lead into bind, which resolves five ids in a fixed order. The result is either a
 * binding with all five children plus the root, or a NullPointerException with the name of the
 * first id that could not be found. Fields follow their ids except tvTextDesc, from text_desc, and
 * tvToWebview, from to_webview.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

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

import com.syvefen.android.client.component.middle.platform.R;

public final class DialogTeenageRestrictBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, the type bind casts the root to.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView btnSure;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvTextDesc;

    @NonNull
    public final TextView tvToWebview;

    private DialogTeenageRestrictBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView btnSure, @NonNull ImageView ivImg, @NonNull LinearLayout llContent,
            @NonNull TextView tvTextDesc, @NonNull TextView tvToWebview) {
        this.rootLayout = rootLayout;
        this.btnSure = btnSure;
        this.ivImg = ivImg;
        this.llContent = llContent;
        this.tvTextDesc = tvTextDesc;
        this.tvToWebview = tvToWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTeenageRestrictBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeenageRestrictBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A non-null parent only shapes layout params, and
        // attachToParent true relies on that parent for the addView below.
        View root = inflater.inflate(R.layout.dialog_teenage_restrict, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeenageRestrictBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Order matters for the error. With both ll_content and to_webview missing, only
        // ll_content is reported, because the break happens at the first miss.
        missingId: {
            id = R.id.btn_sure;
            TextView btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.text_desc;
            TextView tvTextDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTextDesc == null) {
                break missingId;
            }

            id = R.id.to_webview;
            TextView tvToWebview = ViewBindings.findChildViewById(rootView, id);
            if (tvToWebview == null) {
                break missingId;
            }

            // All five children and the root are confirmed non-null before construction.
            return new DialogTeenageRestrictBinding((LinearLayout) rootView, btnSure, ivImg,
                    llContent, tvTextDesc, tvToWebview);
        }
        // The message uses the resource name of the id stored just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
