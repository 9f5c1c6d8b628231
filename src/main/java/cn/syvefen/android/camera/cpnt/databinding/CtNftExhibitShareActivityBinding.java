/*
 * Binds the share layout's view tree to typed fields. inflate builds the layout and hands its root
 * to bind. bind looks up twelve required child views by id in a fixed order. It then either passes
 * them all to the private constructor or throws, naming the first id it could not find. The root
 * must be a FrameLayout, and getRoot returns it. Callers read the public fields directly, and the
 * instance holds only references and does no further lookup.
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

import cn.syvefen.android.camera.cpnt.R;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.nft.ui.views.NftShareExhibitionItemView;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class CtNftExhibitShareActivityBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final MateImageView shareBackground;

    @NonNull
    public final NftShareExhibitionItemView multiBigOne;

    @NonNull
    public final NftShareExhibitionItemView multiBigTwo;

    @NonNull
    public final NftShareExhibitionItemView multiSmallOne;

    @NonNull
    public final NftShareExhibitionItemView multiSmallThree;

    @NonNull
    public final NftShareExhibitionItemView multiSmallTwo;

    @NonNull
    public final ConstraintLayout multiShareContainer;

    @NonNull
    public final ConstraintLayout shareContainer;

    @NonNull
    public final NftShareExhibitionItemView singleExhibition;

    @NonNull
    public final TextView exhibitDesc;

    @NonNull
    public final TextView exhibitTitle;

    private CtNftExhibitShareActivityBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView qrCodeImage, @NonNull MateImageView shareBackground,
            @NonNull NftShareExhibitionItemView multiBigOne,
            @NonNull NftShareExhibitionItemView multiBigTwo,
            @NonNull NftShareExhibitionItemView multiSmallOne,
            @NonNull NftShareExhibitionItemView multiSmallThree,
            @NonNull NftShareExhibitionItemView multiSmallTwo,
            @NonNull ConstraintLayout multiShareContainer,
            @NonNull ConstraintLayout shareContainer,
            @NonNull NftShareExhibitionItemView singleExhibition, @NonNull TextView exhibitDesc,
            @NonNull TextView exhibitTitle) {
        this.rootView = rootView;
        this.qrCodeImage = qrCodeImage;
        this.shareBackground = shareBackground;
        this.multiBigOne = multiBigOne;
        this.multiBigTwo = multiBigTwo;
        this.multiSmallOne = multiSmallOne;
        this.multiSmallThree = multiSmallThree;
        this.multiSmallTwo = multiSmallTwo;
        this.multiShareContainer = multiShareContainer;
        this.shareContainer = shareContainer;
        this.singleExhibition = singleExhibition;
        this.exhibitDesc = exhibitDesc;
        this.exhibitTitle = exhibitTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtNftExhibitShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftExhibitShareActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to parent without
        // attaching it, and the optional addView below attaches afterwards. With attachToParent
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ct_nft_exhibit_share_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works for a view inflated elsewhere, as long as it is a FrameLayout that contains every
     * required id; otherwise the cast or the missing-view check throws.
     */
    @NonNull
    public static CtNftExhibitShareActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup sets id first so that, on a break, id still holds the one that failed. For
        // example, if ivQR and ivShareBg are found but multiExhibitionBigOne is not, the exception
        // names multiExhibitionBigOne and the later ids are never searched.
        missingId: {
            id = R.id.ivQR;
            // findChildViewById searches the views beneath rootView and returns null when none has
            // the id.
            ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeImage == null) {
                break missingId;
            }

            id = R.id.ivShareBg;
            MateImageView shareBackground = ViewBindings.findChildViewById(rootView, id);
            if (shareBackground == null) {
                break missingId;
            }

            id = R.id.multiExhibitionBigOne;
            NftShareExhibitionItemView multiBigOne = ViewBindings.findChildViewById(rootView, id);
            if (multiBigOne == null) {
                break missingId;
            }

            id = R.id.multiExhibitionBigTwo;
            NftShareExhibitionItemView multiBigTwo = ViewBindings.findChildViewById(rootView, id);
            if (multiBigTwo == null) {
                break missingId;
            }

            id = R.id.multiExhibitionSmallOne;
            NftShareExhibitionItemView multiSmallOne = ViewBindings.findChildViewById(rootView, id);
            if (multiSmallOne == null) {
                break missingId;
            }

            id = R.id.multiExhibitionSmallThree;
            NftShareExhibitionItemView multiSmallThree = ViewBindings.findChildViewById(rootView, id);
            if (multiSmallThree == null) {
                break missingId;
            }

            id = R.id.multiExhibitionSmallTwo;
            NftShareExhibitionItemView multiSmallTwo = ViewBindings.findChildViewById(rootView, id);
            if (multiSmallTwo == null) {
                break missingId;
            }

            id = R.id.multiShareContainer;
            ConstraintLayout multiShareContainer = ViewBindings.findChildViewById(rootView, id);
            if (multiShareContainer == null) {
                break missingId;
            }

            id = R.id.shareContainer;
            ConstraintLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
            if (shareContainer == null) {
                break missingId;
            }

            id = R.id.singleExhibition;
            NftShareExhibitionItemView singleExhibition = ViewBindings.findChildViewById(rootView, id);
            if (singleExhibition == null) {
                break missingId;
            }

            id = R.id.tvExhibitDesc;
            TextView exhibitDesc = ViewBindings.findChildViewById(rootView, id);
            if (exhibitDesc == null) {
                break missingId;
            }

            id = R.id.tvExhibitTitle;
            TextView exhibitTitle = ViewBindings.findChildViewById(rootView, id);
            if (exhibitTitle == null) {
                break missingId;
            }

            // Only reached once all twelve lookups succeed. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new CtNftExhibitShareActivityBinding((FrameLayout) rootView, qrCodeImage,
                    shareBackground, multiBigOne, multiBigTwo, multiSmallOne, multiSmallThree,
                    multiSmallTwo, multiShareContainer, shareContainer, singleExhibition,
                    exhibitDesc, exhibitTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking any required view therefore fails here at bind time, not later at first
        // use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
