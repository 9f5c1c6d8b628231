/*
 * Binds an item layout whose ConstraintLayout root holds an ImageView, a MateImageView, a plain
 * View, a LottieAnimationView and a TextView. inflate creates the layout and hands the root to
 * bind, which looks up the five children in a fixed order and builds the binding only when all are
 * found. A failed lookup stops the chain, and the NullPointerException names that view's id.
 */
package cn.syvefen.lib.sensetime.databinding;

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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LCmItemEditFuncTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconDownload;
    @NonNull
    public final MateImageView ivBeautifyIcon;
    @NonNull
    public final View ivSelected;
    @NonNull
    public final LottieAnimationView lotDownloading;
    @NonNull
    public final TextView tvBeautifyName;

    /**
     * Called only from bind after all five views are confirmed non-null; it just stores them.
     */
    private LCmItemEditFuncTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconDownload, @NonNull MateImageView ivBeautifyIcon, @NonNull View ivSelected, @NonNull LottieAnimationView lotDownloading, @NonNull TextView tvBeautifyName) {
        this.rootLayout = rootView;
        this.iconDownload = iconDownload;
        this.ivBeautifyIcon = ivBeautifyIcon;
        this.ivSelected = ivSelected;
        this.lotDownloading = lotDownloading;
        this.tvBeautifyName = tvBeautifyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LCmItemEditFuncTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemEditFuncTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes LayoutParams here; when attachToParent is true it must be non-null,
        // because the root is then added to it.
        View root = inflater.inflate(R.layout.l_cm_item_edit_func_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemEditFuncTemplateBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; the order is iconDownload, ivBeautifyIcon, ivSelected,
        // lotDownloading, tvBeautifyName. If, say, the first three are found and lotDownloading is
        // not, id equals R.id.lotDownloading at the throw and tvBeautifyName is never looked up.
        int id = R.id.iconDownload;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.ivBeautifyIcon;
            // The view under this id must be a MateImageView or the cast throws
            // ClassCastException.
            MateImageView mateImageView = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mateImageView != null) {
                id = R.id.ivSelected;
                // ivSelected is stored as a plain View, so no cast applies and any view class is
                // accepted.
                View ivSelected = ViewBindings.findChildViewById(rootView, id);
                if (ivSelected != null) {
                    id = R.id.lotDownloading;
                    // This id must resolve to a LottieAnimationView for the cast to succeed.
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                    if (lottieAnimationView != null) {
                        id = R.id.tvBeautifyName;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            // The root cast requires the layout's top view to be a
                            // ConstraintLayout.
                            return new LCmItemEditFuncTemplateBinding((ConstraintLayout) rootView, imageView, mateImageView, ivSelected, lottieAnimationView, textView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the numeric id is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
