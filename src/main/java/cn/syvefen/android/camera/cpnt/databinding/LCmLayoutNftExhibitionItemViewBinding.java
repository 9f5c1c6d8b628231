/*
 * Binds the exhibition item view layout, rooted in a ConstraintLayout: a frame container, a cover
 * image, a sold-out image and text, a flag image, a status image, and series-name and
 * serial-number texts. inflate turns the layout resource into a view tree and hands it to bind,
 * which resolves all eight views by id in declaration order and stores them in final fields. The
 * first view that cannot be found makes bind throw a NullPointerException carrying that id's
 * resource name, so a binding is only returned with every view filled.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.camera.cpnt.R;

/** Views of l_cm_layout_nft_exhibition_item_view. */
public final class LCmLayoutNftExhibitionItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final MateImageView ivNftItemCover;
    @NonNull
    public final ImageView ivSoldOut;
    @NonNull
    public final TextView tvSoldOut;
    @NonNull
    public final ImageView ivNftItemFlag;
    @NonNull
    public final ImageView ivNftItemStatus;
    @NonNull
    public final TextView tvSeriesName;
    @NonNull
    public final TextView tvSerialNumber;

    private LCmLayoutNftExhibitionItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer, @NonNull MateImageView ivNftItemCover, @NonNull ImageView ivSoldOut, @NonNull TextView tvSoldOut, @NonNull ImageView ivNftItemFlag, @NonNull ImageView ivNftItemStatus, @NonNull TextView tvSeriesName, @NonNull TextView tvSerialNumber) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivNftItemCover = ivNftItemCover;
        this.ivSoldOut = ivSoldOut;
        this.tvSoldOut = tvSoldOut;
        this.ivNftItemFlag = ivNftItemFlag;
        this.ivNftItemStatus = ivNftItemStatus;
        this.tvSeriesName = tvSeriesName;
        this.tvSerialNumber = tvSerialNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root view passed to bind, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static LCmLayoutNftExhibitionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmLayoutNftExhibitionItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, using parent only for layout params. When attachToParent is
        // true, the root is added to parent before bind runs.
        View root = inflater.inflate(R.layout.l_cm_layout_nft_exhibition_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmLayoutNftExhibitionItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block acting as a single exit: any null lookup breaks out with id still set to
        // the view being searched for, and the remaining lookups are skipped.
        missingId: {
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) break missingId;
            id = R.id.ivNftItemCover;
            MateImageView ivNftItemCover = ViewBindings.findChildViewById(rootView, id);
            if (ivNftItemCover == null) break missingId;
            id = R.id.ivSoldOut;
            ImageView ivSoldOut = ViewBindings.findChildViewById(rootView, id);
            if (ivSoldOut == null) break missingId;
            id = R.id.tvSoldOut;
            TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
            if (tvSoldOut == null) break missingId;
            id = R.id.ivNftItemFlag;
            ImageView ivNftItemFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivNftItemFlag == null) break missingId;
            id = R.id.ivNftItemStatus;
            ImageView ivNftItemStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivNftItemStatus == null) break missingId;
            id = R.id.tvSeriesName;
            TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
            if (tvSeriesName == null) break missingId;
            id = R.id.tvSerialNumber;
            TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialNumber == null) break missingId;
            // Only reached when all eight views exist. The root must be a ConstraintLayout or the
            // cast throws.
            return new LCmLayoutNftExhibitionItemViewBinding((ConstraintLayout) rootView, flContainer, ivNftItemCover, ivSoldOut, tvSoldOut, ivNftItemFlag, ivNftItemStatus, tvSeriesName, tvSerialNumber);
        }
        // Converts the numeric id to its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
