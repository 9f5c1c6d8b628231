/*
 * Gives the share-avatar code typed references to the FrameLayout root and four descendants of
 * l_cm_meta_share_avatar_activity. Both inflate overloads end in bind. bind looks the children up
 * one by one, throws NullPointerException with the resource name of the first absent id, and
 * otherwise builds the binding with the root cast to FrameLayout.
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

/**
 * Holds the views of l_cm_meta_share_avatar_activity, the avatar share template: the root
 * flShareContent holds flShareView (the part drawn into the shared picture) with the head
 * background, the avatar and the QR code.
 */
public final class LCmMetaShareAvatarActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Found below the root by its own id, so it is a separate view from rootView even though both
     * are FrameLayouts.
     */
    @NonNull
    public final FrameLayout flShareView;
    @NonNull
    public final MateImageView ivHeadBackground;
    /**
     * ivHeadBackground and ivAvatar are MateImageViews, while ivQrCode is a plain ImageView. The
     * assignments in bind enforce these types with ClassCastException.
     */
    @NonNull
    public final MateImageView ivAvatar;
    @NonNull
    public final ImageView ivQrCode;

    private LCmMetaShareAvatarActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flShareView,
                                              @NonNull MateImageView ivHeadBackground, @NonNull MateImageView ivAvatar,
                                              @NonNull ImageView ivQrCode) {
        this.rootView = rootView;
        this.flShareView = flShareView;
        this.ivHeadBackground = ivHeadBackground;
        this.ivAvatar = ivAvatar;
        this.ivQrCode = ivQrCode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate with no parent: the caller must add the root to a container itself.
     */
    @NonNull
    public static LCmMetaShareAvatarActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaShareAvatarActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; addView attaches it afterwards when asked.
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.l_cm_meta_share_avatar_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaShareAvatarActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id is reported. With ivAvatar and ivQrCode both missing, the
        // exception names ivAvatar, because the block breaks at the first null and later lookups
        // never run.
        missingId: {
            id = R.id.flShareView;
            FrameLayout flShareView = ViewBindings.findChildViewById(rootView, id);
            if (flShareView == null) {
                break missingId;
            }
            id = R.id.ivHeadBackground;
            MateImageView ivHeadBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadBackground == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            MateImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ivQrCode;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }
            // The root cast comes last, so a wrong root type shows up as ClassCastException only
            // after all four children are resolved.
            return new LCmMetaShareAvatarActivityBinding((FrameLayout) rootView, flShareView, ivHeadBackground,
                    ivAvatar, ivQrCode);
        }
        // Reached only through a break, so id is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
