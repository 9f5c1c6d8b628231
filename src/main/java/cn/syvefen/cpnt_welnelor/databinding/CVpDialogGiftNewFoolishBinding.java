/*
 * Binds the views of the c_vp_dialog_gift_new_foolish layout, whose root is a LinearLayout holding
 * two ImageViews and three TextViews. Both inflate overloads end in bind, and a caller with an
 * already inflated view can call bind directly. bind looks up each child by id in a fixed order
 * and builds an instance only when all five are found.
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

public final class CVpDialogGiftNewFoolishBinding implements ViewBinding {
    /**
     * The same object passed to bind, cast to LinearLayout; getRoot returns it.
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
    public final TextView tvReceiveNow;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so an instance can only come from bind after every lookup has succeeded.
     */
    private CVpDialogGiftNewFoolishBinding(@NonNull LinearLayout root, @NonNull ImageView imgClose,
            @NonNull ImageView lottieImg, @NonNull TextView tvContent,
            @NonNull TextView tvReceiveNow, @NonNull TextView tvTitle) {
        this.root = root;
        this.imgClose = imgClose;
        this.lottieImg = lottieImg;
        this.tvContent = tvContent;
        this.tvReceiveNow = tvReceiveNow;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogGiftNewFoolishBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is not attached and gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogGiftNewFoolishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, because LayoutInflater would otherwise return
        // the parent instead of the inflated view; a given parent still shapes the layout params.
        // A true flag needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.c_vp_dialog_gift_new_foolish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogGiftNewFoolishBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still holding that view's id. For example, if
        // tv_content is absent, tv_receive_now and tv_title are never searched.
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

            id = R.id.tv_receive_now;
            TextView tvReceiveNow = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveNow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogGiftNewFoolishBinding((LinearLayout) rootView, imgClose, lottieImg,
                    tvContent, tvReceiveNow, tvTitle);
        }
        // Reached only through a break; turns the failing id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
