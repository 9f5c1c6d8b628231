/*
 * Binds an item layout whose ConstraintLayout root holds an ImageView, a MateImageView and a
 * LottieAnimationView. inflate builds the layout and passes the root to bind, which looks up the
 * three children in the fixed order iconDownload, ivBeautifyIcon, lotDownloading. The binding is
 * returned only when all three are found; otherwise a NullPointerException names the first missing
 * id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LCmItemEditFuncFontWordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconDownload;
    @NonNull
    public final MateImageView ivBeautifyIcon;
    @NonNull
    public final LottieAnimationView lotDownloading;

    /**
     * Called only from bind once all three views are non-null; it just stores the references.
     */
    private LCmItemEditFuncFontWordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconDownload, @NonNull MateImageView ivBeautifyIcon, @NonNull LottieAnimationView lotDownloading) {
        this.rootLayout = rootView;
        this.iconDownload = iconDownload;
        this.ivBeautifyIcon = ivBeautifyIcon;
        this.lotDownloading = lotDownloading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LCmItemEditFuncFontWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemEditFuncFontWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_item_edit_func_font_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemEditFuncFontWordBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at the throw it holds the first id whose lookup
        // returned null; for example, if iconDownload is found but ivBeautifyIcon is not, the
        // lookup of lotDownloading never runs and the message names ivBeautifyIcon.
        int id = R.id.iconDownload;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.ivBeautifyIcon;
            // The view under this id must be a MateImageView, or the cast throws
            // ClassCastException.
            MateImageView mateImageView = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mateImageView != null) {
                id = R.id.lotDownloading;
                // The view under this id must be a LottieAnimationView; an ordinary view with the
                // same id fails the cast.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                if (lottieAnimationView != null) {
                    return new LCmItemEditFuncFontWordBinding((ConstraintLayout) rootView, imageView, mateImageView, lottieAnimationView);
                }
            }
        }
        // getResourceName converts the failing numeric id to its name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
