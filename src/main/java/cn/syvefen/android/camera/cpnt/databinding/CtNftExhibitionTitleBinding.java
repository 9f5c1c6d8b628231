/*
 * Binds the exhibition title layout to typed fields: a FrameLayout root and six required children.
 * The children are two TextViews, two MateImageViews, a LinearLayoutCompat and a RingRedDotView.
 * inflate builds the layout and hands the root to bind, which looks each child up by id in a set
 * order and passes them to the private constructor, or throws naming the first absent id. The id
 * prefixes do not always match the view type: ivExhibitionName is a TextView and tvLevelImage a
 * MateImageView. Go by the type in bind when changing the layout.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.quarolor.android.widget.image.MateImageView;

public final class CtNftExhibitionTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView exhibitionName;

    @NonNull
    public final MateImageView levelIcon;

    @NonNull
    public final LinearLayoutCompat levelDescBackground;

    @NonNull
    public final RingRedDotView rankDot;

    @NonNull
    public final MateImageView levelImage;

    @NonNull
    public final TextView levelNum;

    private CtNftExhibitionTitleBinding(@NonNull FrameLayout rootView,
            @NonNull TextView exhibitionName, @NonNull MateImageView levelIcon,
            @NonNull LinearLayoutCompat levelDescBackground, @NonNull RingRedDotView rankDot,
            @NonNull MateImageView levelImage, @NonNull TextView levelNum) {
        this.rootView = rootView;
        this.exhibitionName = exhibitionName;
        this.levelIcon = levelIcon;
        this.levelDescBackground = levelDescBackground;
        this.rankDot = rankDot;
        this.levelImage = levelImage;
        this.levelNum = levelNum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtNftExhibitionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftExhibitionTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params at this point. The later addView needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ct_nft_exhibition_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtNftExhibitionTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is overwritten before each lookup so the code below the block reports exactly the
        // lookup that failed. For example, with llLevelDescBg missing, the message names
        // llLevelDescBg and rdRankDot, tvLevelImage and tvLevelNum are never searched.
        missingId: {
            id = R.id.ivExhibitionName;
            TextView exhibitionName = ViewBindings.findChildViewById(rootView, id);
            if (exhibitionName == null) {
                break missingId;
            }

            id = R.id.ivLevelIcon;
            MateImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = R.id.llLevelDescBg;
            LinearLayoutCompat levelDescBackground = ViewBindings.findChildViewById(rootView, id);
            if (levelDescBackground == null) {
                break missingId;
            }

            id = R.id.rdRankDot;
            // The RingRedDotView is required like the others, so a layout without rdRankDot cannot
            // be bound.
            RingRedDotView rankDot = ViewBindings.findChildViewById(rootView, id);
            if (rankDot == null) {
                break missingId;
            }

            id = R.id.tvLevelImage;
            MateImageView levelImage = ViewBindings.findChildViewById(rootView, id);
            if (levelImage == null) {
                break missingId;
            }

            id = R.id.tvLevelNum;
            TextView levelNum = ViewBindings.findChildViewById(rootView, id);
            if (levelNum == null) {
                break missingId;
            }

            // Reached only when all six lookups return views. The FrameLayout cast throws
            // ClassCastException for any other root type.
            return new CtNftExhibitionTitleBinding((FrameLayout) rootView, exhibitionName, levelIcon,
                    levelDescBackground, rankDot, levelImage, levelNum);
        }
        // getResourceName gives the full package:type/name of the failed id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
