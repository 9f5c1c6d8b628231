/*
 * Binds the exhibition item layout, rooted in a ConstraintLayout: a background image, a property
 * image held in a MateImageView, a tag image, series-name and serial-number texts, and a like icon
 * with its count text. inflate creates the tree from the layout resource and passes it to bind.
 * bind finds all seven views by id, in the order declared, and keeps them in public final fields.
 * A missing view aborts bind with a NullPointerException naming the first absent id.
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
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.camera.cpnt.R;

/** Views of l_cm_layout_nft_exhibition_item_layout. */
public final class LCmLayoutNftExhibitionItemLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivAvatarBg;
    @NonNull
    public final MateImageView ivProperty;
    @NonNull
    public final ImageView ivAvatarTag;
    @NonNull
    public final TextView tvSeriesName;
    @NonNull
    public final TextView tvSerialNumber;
    @NonNull
    public final ImageView ivLikeIcon;
    @NonNull
    public final TextView tvLikeNum;

    private LCmLayoutNftExhibitionItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatarBg, @NonNull MateImageView ivProperty, @NonNull ImageView ivAvatarTag, @NonNull TextView tvSeriesName, @NonNull TextView tvSerialNumber, @NonNull ImageView ivLikeIcon, @NonNull TextView tvLikeNum) {
        this.rootView = rootView;
        this.ivAvatarBg = ivAvatarBg;
        this.ivProperty = ivProperty;
        this.ivAvatarTag = ivAvatarTag;
        this.tvSeriesName = tvSeriesName;
        this.tvSerialNumber = tvSerialNumber;
        this.ivLikeIcon = ivLikeIcon;
        this.tvLikeNum = tvLikeNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmLayoutNftExhibitionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmLayoutNftExhibitionItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed through, so the inflater only uses parent for layout
        // params. The view is added to parent explicitly when asked.
        View root = inflater.inflate(R.layout.l_cm_layout_nft_exhibition_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmLayoutNftExhibitionItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id, looks the view up, and breaks to the error path on null, so after a
        // break id holds the id of the first missing view.
        missingId: {
            id = R.id.ivAvatarBg;
            ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBg == null) break missingId;
            id = R.id.ivProperty;
            MateImageView ivProperty = ViewBindings.findChildViewById(rootView, id);
            if (ivProperty == null) break missingId;
            id = R.id.ivAvatarTag;
            ImageView ivAvatarTag = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarTag == null) break missingId;
            id = R.id.tvSeriesName;
            TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
            if (tvSeriesName == null) break missingId;
            id = R.id.tvSerialNumber;
            TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialNumber == null) break missingId;
            id = R.id.ivLikeIcon;
            ImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLikeIcon == null) break missingId;
            id = R.id.tvLikeNum;
            TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) break missingId;
            // The root cast requires a ConstraintLayout. It runs only after every lookup has
            // returned a view.
            return new LCmLayoutNftExhibitionItemLayoutBinding((ConstraintLayout) rootView, ivAvatarBg, ivProperty, ivAvatarTag, tvSeriesName, tvSerialNumber, ivLikeIcon, tvLikeNum);
        }
        // The message is built from the resource name in its package:type/name form rather than
        // from the bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
