/*
 * View binding for the cpnt_cm_nft_gift_dialog layout, whose ConstraintLayout root holds two
 * ImageViews, a MateImageView and a TextView. Both inflate overloads inflate the layout
 * unattached, add the root to the parent only when asked, and then call bind. bind looks up each
 * child by id and builds the binding only when all four are found. The root view is cast to
 * ConstraintLayout, so any other root type fails with ClassCastException.
 */
package cn.syvefen.android.camera.cpnt.databinding;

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

import cn.syvefen.android.camera.cpnt.R;

import cn.quarolor.android.widget.image.MateImageView;

public final class CpntCmNftGiftDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivBtn;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final MateImageView mivAd;
    @NonNull
    public final TextView tvBtn;

    private CpntCmNftGiftDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivBtn, @NonNull ImageView ivClose, @NonNull MateImageView mivAd, @NonNull TextView tvBtn) {
        this.rootLayout = rootLayout;
        this.ivBtn = ivBtn;
        this.ivClose = ivClose;
        this.mivAd = mivAd;
        this.tvBtn = tvBtn;
    }

    @NonNull
    public static CpntCmNftGiftDialogBinding bind(@NonNull View view) {
        // i always holds the id of the last lookup, so a null result makes the exception below
        // name exactly that missing view.
        int i = R.id.ivBtn;
        ImageView iv_btn = (ImageView) ViewBindings.findChildViewById(view, i);
        if (iv_btn != null) {
            i = R.id.ivClose;
            ImageView iv_close = (ImageView) ViewBindings.findChildViewById(view, i);

            if (iv_close != null) {
                i = R.id.mivAd;
                MateImageView miv_ad = (MateImageView) ViewBindings.findChildViewById(view, i);
                if (miv_ad != null) {
                    i = R.id.tvBtn;
                    TextView tv_btn = (TextView) ViewBindings.findChildViewById(view, i);
                    if (tv_btn != null) {
                        return new CpntCmNftGiftDialogBinding((ConstraintLayout) view, iv_btn, iv_close, miv_ad, tv_btn);
                    }
                }
            }
        }
        // Reached only when a child is missing; getResourceName turns the int id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CpntCmNftGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CpntCmNftGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets parent supply layout params while keeping the add
        // below conditional.
        View root = inflater.inflate(R.layout.cpnt_cm_nft_gift_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true therefore requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
