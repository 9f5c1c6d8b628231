/*
 * Binds the dialog_teenage_report layout under a LinearLayout root: a confirm text, a close image,
 * a picture, a content column, a description text and a text bound from to_webview. The inflate
 * overloads build the tree and pass its root to bind, which resolves the views. bind looks up six
 * ids in order and maps text_desc to tvTextDesc and to_webview to tvToWebview. It either returns a
 * binding with every field set or throws a NullPointerException naming the first missing id.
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

public final class DialogTeenageReportBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; the cast in bind fixes its type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Typed TextView; the generic lookup in bind casts the btn_sure view to this type at
     * assignment.
     */
    @NonNull
    public final TextView btnSure;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvTextDesc;

    @NonNull
    public final TextView tvToWebview;

    private DialogTeenageReportBinding(@NonNull LinearLayout rootLayout, @NonNull TextView btnSure,
            @NonNull ImageView ivClose, @NonNull ImageView ivImg, @NonNull LinearLayout llContent,
            @NonNull TextView tvTextDesc, @NonNull TextView tvToWebview) {
        this.rootLayout = rootLayout;
        this.btnSure = btnSure;
        this.ivClose = ivClose;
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
    public static DialogTeenageReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut to the full inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeenageReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false. The optional addView below does the attaching and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_teenage_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeenageReportBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Stops at the first absent view. If iv_img is missing, id stays R.id.iv_img and
        // ll_content, text_desc and to_webview are not searched.
        missingId: {
            id = R.id.btn_sure;
            TextView btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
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

            // Reached only when all six lookups returned non-null views, which matches the
            // @NonNull fields.
            return new DialogTeenageReportBinding((LinearLayout) rootView, btnSure, ivClose, ivImg,
                    llContent, tvTextDesc, tvToWebview);
        }
        // The id left over from the failed step is turned into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
