/*
 * Holds the views of one avatar entry inside a FrameLayout root: two images, a Lottie animation
 * and a MateImageView. inflate loads the layout, and bind resolves ivDownload, ivSelected,
 * lavPercent and mivAvatar in that order. It returns an instance only when all four exist;
 * otherwise it throws a NullPointerException naming the first missing id. Unlike the screen
 * bindings, it has no container field.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LCmMetaUniversePreviewAvatarItemBinding implements ViewBinding {
    /**
     * The cast in bind requires the layout's root element to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout root;
    /**
     * Resolved from ivDownload, the first id bind checks.
     */
    @NonNull
    public final ImageView download;
    /** 选中态 */
    @NonNull
    public final ImageView selected;
    /** 下载进度 */
    @NonNull
    public final LottieAnimationView percent;
    /** 头像 */
    @NonNull
    public final MateImageView avatar;

    private LCmMetaUniversePreviewAvatarItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView download,
                                                    @NonNull ImageView selected,
                                                    @NonNull LottieAnimationView percent,
                                                    @NonNull MateImageView avatar) {
        this.root = rootView;
        this.download = download;
        this.selected = selected;
        this.percent = percent;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LCmMetaUniversePreviewAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaUniversePreviewAvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens by hand and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_meta_universe_preview_avatar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaUniversePreviewAvatarItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Each break leaves id on the failed lookup. The return inside the block is the only way
        // to skip the throw.
        missingId: {
            id = R.id.ivDownload;
            ImageView download = ViewBindings.findChildViewById(rootView, id);
            if (download == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView selected = ViewBindings.findChildViewById(rootView, id);
            if (selected == null) {
                break missingId;
            }

            id = R.id.lavPercent;
            LottieAnimationView percent = ViewBindings.findChildViewById(rootView, id);
            if (percent == null) {
                break missingId;
            }

            id = R.id.mivAvatar;
            MateImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The root is cast only here, after all four children were found, so a wrong root type
            // surfaces as ClassCastException only when no id is missing.
            return new LCmMetaUniversePreviewAvatarItemBinding((FrameLayout) rootView, download,
                    selected, percent, avatar);
        }
        // For example, with lavPercent absent the message names lavPercent, and mivAvatar is never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
