/*
 * Maps an already inflated l_cm_meta_share_human_activity tree to typed fields for its FrameLayout
 * root and twelve descendants. The class has no inflate method, so a caller must inflate the
 * layout itself and pass the root to bind. bind looks the twelve ids up in a fixed sequence and
 * constructs the binding only when every one is found. Every field is final, so a binding always
 * refers to the same views.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;

/**
 * Typed handles to the views of l_cm_meta_share_human_activity (the meta human share card): the
 * card frame that becomes the share picture, its background and texts, the avatar's render view and
 * its snapshot, the serial number plate and the two QR code places (dress and pop cards).
 */
public final class LCmMetaShareHumanActivityBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, as the ViewBinding interface expects.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flShareView;
    @NonNull
    public final MateImageView ivShareBg;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvDesc;
    /**
     * Typed as GLTextureView from cn.syvefen.android.core. bind's assignment fails with
     * ClassCastException if the view under this id has another class.
     */
    @NonNull
    public final GLTextureView glTextureView;
    @NonNull
    public final ImageView ivAvatarSnapshot;
    @NonNull
    public final FrameLayout serialNumberLayout;
    @NonNull
    public final MateImageView ivSerialNumberBg;
    @NonNull
    public final TextView tvSerialNumber;
    @NonNull
    public final ImageView ivDressQrCode;
    @NonNull
    public final ImageView ivPopQrCode;

    /**
     * Only bind calls this constructor, so any instance has all twelve non-null children.
     */
    private LCmMetaShareHumanActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flShareView, @NonNull MateImageView ivShareBg, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvDesc, @NonNull GLTextureView glTextureView, @NonNull ImageView ivAvatarSnapshot, @NonNull FrameLayout serialNumberLayout, @NonNull MateImageView ivSerialNumberBg, @NonNull TextView tvSerialNumber, @NonNull ImageView ivDressQrCode, @NonNull ImageView ivPopQrCode) {
        this.rootView = rootView;
        this.flShareView = flShareView;
        this.ivShareBg = ivShareBg;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvDesc = tvDesc;
        this.glTextureView = glTextureView;
        this.ivAvatarSnapshot = ivAvatarSnapshot;
        this.serialNumberLayout = serialNumberLayout;
        this.ivSerialNumberBg = ivSerialNumberBg;
        this.tvSerialNumber = tvSerialNumber;
        this.ivDressQrCode = ivDressQrCode;
        this.ivPopQrCode = ivPopQrCode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view id the layout lacks. */
    @NonNull
    public static LCmMetaShareHumanActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order decides which id is reported. With tvTitle and ivPopQrCode both
            // missing, the exception names tvTitle, because the block breaks at the first null and
            // the later lookups never run.
            id = R.id.flShareView;
            FrameLayout flShareView = ViewBindings.findChildViewById(rootView, id);
            if (flShareView == null) break missingId;
            id = R.id.ivShareBg;
            MateImageView ivShareBg = ViewBindings.findChildViewById(rootView, id);
            if (ivShareBg == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) break missingId;
            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;
            // findChildViewById casts its result generically. A view under this id that is not a
            // GLTextureView therefore throws ClassCastException at this assignment rather than
            // reaching the missing-id message.
            id = R.id.glTextureView;
            GLTextureView glTextureView = ViewBindings.findChildViewById(rootView, id);
            if (glTextureView == null) break missingId;
            id = R.id.ivAvatarSnapshot;
            ImageView ivAvatarSnapshot = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarSnapshot == null) break missingId;
            id = R.id.serialNumberLayout;
            FrameLayout serialNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (serialNumberLayout == null) break missingId;
            id = R.id.ivSerialNumberBg;
            MateImageView ivSerialNumberBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSerialNumberBg == null) break missingId;
            id = R.id.tvSerialNumber;
            TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialNumber == null) break missingId;
            id = R.id.ivDressQrCode;
            ImageView ivDressQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivDressQrCode == null) break missingId;
            id = R.id.ivPopQrCode;
            ImageView ivPopQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivPopQrCode == null) break missingId;
            // The root must be a FrameLayout. The cast happens only after all twelve children are
            // resolved, so a wrong root type is reported last.
            return new LCmMetaShareHumanActivityBinding((FrameLayout) rootView, flShareView, ivShareBg, tvTitle, tvSubTitle, tvDesc, glTextureView, ivAvatarSnapshot, serialNumberLayout, ivSerialNumberBg, tvSerialNumber, ivDressQrCode, ivPopQrCode);
        }
        // Reached only through a break, so id holds the last value assigned, which is the id whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
