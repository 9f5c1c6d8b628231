/*
 * Binds an image-item layout with a selection view, a RoundImageView and a RingShapeTextView.
 * inflate creates the layout and passes its root to bind, which resolves the three children by id
 * and throws, naming the first id it cannot find. The root must be a ConstraintLayout, because
 * bind casts it to that type.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtOfficialImageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so any view type with the chek_box id passes bind.
     */
    @NonNull
    public final View chekBox;

    @NonNull
    public final RoundImageView officialImage;

    @NonNull
    public final RingShapeTextView tvPreview;

    private CCtOfficialImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull View chekBox,
            @NonNull RoundImageView officialImage, @NonNull RingShapeTextView tvPreview) {
        this.rootView = rootView;
        this.chekBox = chekBox;
        this.officialImage = officialImage;
        this.tvPreview = tvPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtOfficialImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is built without container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtOfficialImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_official_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtOfficialImageItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that could not be found.
        int id;
        // id always names the lookup that ran last, which is the one that failed when break is
        // taken.
        missingId: {
            id = R.id.chek_box;
            View chekBox = ViewBindings.findChildViewById(rootView, id);
            if (chekBox == null) {
                break missingId;
            }

            id = R.id.official_image;
            RoundImageView officialImage = ViewBindings.findChildViewById(rootView, id);
            if (officialImage == null) {
                break missingId;
            }

            id = R.id.tv_preview;
            RingShapeTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            // Reached only with all three children non-null. A root that is not a ConstraintLayout
            // throws ClassCastException at this cast.
            return new CCtOfficialImageItemBinding((ConstraintLayout) rootView, chekBox,
                    officialImage, tvPreview);
        }
        // Turns the numeric id into its resource name for the message. For example, a missing
        // tv_preview yields text ending in id/tv_preview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
