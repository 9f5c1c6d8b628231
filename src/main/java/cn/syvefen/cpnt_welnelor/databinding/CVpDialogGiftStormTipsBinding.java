/*
 * Binds the c_vp_dialog_gift_storm_tips layout: a LinearLayout root with two ImageViews and three
 * TextViews, one of which is tv_sure. inflate builds the view tree and passes it to bind. bind
 * finds each child by id and returns an instance only when none is missing, otherwise it throws.
 * The view set matches the gift dialog binding except that tv_sure takes the place of
 * tv_receive_now.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogGiftStormTipsBinding implements ViewBinding {
    /**
     * Never looked up by id; it is the view handed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView lottieImg;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every required view has been found.
     */
    private CVpDialogGiftStormTipsBinding(@NonNull LinearLayout root, @NonNull ImageView imgClose,
            @NonNull ImageView lottieImg, @NonNull TextView tvContent, @NonNull TextView tvSure,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.imgClose = imgClose;
        this.lottieImg = lottieImg;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogGiftStormTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a detached view, with no parent supplying layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogGiftStormTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root rather than the parent. The
        // view is attached by hand afterwards, which throws if attachToParent is true and parent
        // is null.
        View root = inflater.inflate(R.layout.c_vp_dialog_gift_storm_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogGiftStormTipsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order, and the first null one stops the block. For example, if
        // tv_sure is missing, id equals R.id.tv_sure when the exception is built below.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.lottie_img;
            ImageView lottieImg = ViewBindings.findChildViewById(rootView, id);
            if (lottieImg == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, after all
            // lookups have passed.
            return new CVpDialogGiftStormTipsBinding((LinearLayout) rootView, imgClose, lottieImg,
                    tvContent, tvSure, tvTitle);
        }
        // Only reached when a lookup broke out; the resource name gives a readable id in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
