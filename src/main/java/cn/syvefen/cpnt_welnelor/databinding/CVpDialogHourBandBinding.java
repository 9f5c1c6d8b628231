/*
 * Binds the views of c_vp_dialog_hour_band, a LinearLayout-rooted layout with two ImageViews and
 * four TextViews. inflate creates the root and passes it to bind, which finds each required child
 * by ID in a fixed order. The first ID not found ends the lookups with a NullPointerException
 * naming it, so a returned binding always has all six views.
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

public final class CVpDialogHourBandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView lottieImg;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView openNow;

    @NonNull
    public final TextView retract;

    @NonNull
    public final TextView title;

    /**
     * Private so only bind can create an instance, after every lookup has succeeded; the
     * references are stored as given.
     */
    private CVpDialogHourBandBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
            @NonNull ImageView lottieImg, @NonNull TextView content, @NonNull TextView openNow,
            @NonNull TextView retract, @NonNull TextView title) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.lottieImg = lottieImg;
        this.content = content;
        this.openNow = openNow;
        this.retract = retract;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment, so the root's own layout_* attributes are not resolved
     * against a container.
     */
    @NonNull
    public static CVpDialogHourBandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHourBandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout-parameter context; the inflater never attaches, leaving
        // attachment to the explicit step below.
        View root = inflater.inflate(R.layout.c_vp_dialog_hour_band, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHourBandBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the code after the block can report whichever view was
        // not found.
        int id;
        // A null from any lookup breaks to the throw below. For example, a layout without
        // tv_open_now lets img_close, lottie_img and tv_content bind, then stops with id set to
        // R.id.tv_open_now.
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
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_open_now;
            TextView openNow = ViewBindings.findChildViewById(rootView, id);
            if (openNow == null) {
                break missingId;
            }

            id = R.id.tv_retract;
            TextView retract = ViewBindings.findChildViewById(rootView, id);
            if (retract == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new CVpDialogHourBandBinding((LinearLayout) rootView, imgClose, lottieImg, content,
                    openNow, retract, title);
        }
        // getResourceName converts the numeric ID into its package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
