/*
 * Gives typed access to the five views of the c_usr_dialog_visit_tip layout: two images and three
 * text views under a LinearLayout root. Inflation through either overload ends in bind, which can
 * also wrap a tree inflated elsewhere. bind checks the children in a fixed order and throws on the
 * first missing one, so a binding it returns never holds a null view.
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

public final class CUsrDialogVisitTipBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the root view that bind was given.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgIllustration;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvExplosure;

    @NonNull
    public final TextView tvTip;

    /**
     * Private, so bind is the only way to create a binding; each reference is stored unchanged.
     */
    private CUsrDialogVisitTipBinding(@NonNull LinearLayout root, @NonNull ImageView imgClose,
            @NonNull ImageView imgIllustration, @NonNull TextView tvContent,
            @NonNull TextView tvExplosure, @NonNull TextView tvTip) {
        this.root = root;
        this.imgClose = imgClose;
        this.imgIllustration = imgIllustration;
        this.tvContent = tvContent;
        this.tvExplosure = tvExplosure;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CUsrDialogVisitTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogVisitTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout root itself is returned; passing parent still
        // lets the inflater derive layout params from it.
        View root = inflater.inflate(R.layout.c_usr_dialog_visit_tip, parent, false);
        // Attaching calls addView on parent, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogVisitTipBinding bind(@NonNull View rootView) {
        int id;
        // With img_close, img_illustration and tv_content found but tv_explosure absent, id equals
        // R.id.tv_explosure at the break and tv_tip is never looked up.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_illustration;
            ImageView imgIllustration = ViewBindings.findChildViewById(rootView, id);
            if (imgIllustration == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_explosure;
            TextView tvExplosure = ViewBindings.findChildViewById(rootView, id);
            if (tvExplosure == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new CUsrDialogVisitTipBinding((LinearLayout) rootView, imgClose, imgIllustration,
                    tvContent, tvExplosure, tvTip);
        }
        // getResourceName turns the failing id into a readable name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
