/*
 * Wraps one inflated layout with a typed reference to each of its named child views, so callers
 * read fields instead of searching the tree. The two inflate methods build the view tree from the
 * layout resource and pass its root to bind. bind looks up every id in a fixed order and only then
 * calls the private constructor, and it also accepts a tree inflated elsewhere. If any id is
 * absent, no binding is returned and a NullPointerException naming the first absent id is thrown.
 * A binding holds only final fields set once, and no other state.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpLayoutSoulHouseTopBlockBinding implements ViewBinding {
    /**
     * Same object as rootContainer, kept private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView atmosphereAnimView;

    /**
     * Barriers are constraint helpers but are looked up like any other view, so a layout without
     * either barrier id also makes bind throw.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Barrier barrierEnd;

    @NonNull
    public final ImageView ivChatMore;

    @NonNull
    public final ImageView ivChatZoomIn;

    @NonNull
    public final ImageView ivLikeMusic;

    @NonNull
    public final ImageView ivNextMusic;

    @NonNull
    public final ImageView ivRoomLevel;

    @NonNull
    public final LottieAnimationView musicAnimView;

    @NonNull
    public final View redPoint;

    @NonNull
    public final RelativeLayout rlAtmosphere;

    @NonNull
    public final RelativeLayout rlMusic;

    @NonNull
    public final ConstraintLayout titleContainer;

    /**
     * Not found by id but taken from the root itself in bind, so it is the very object getRoot
     * returns; changing its layout params or children changes the whole block.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final TextView tvAtmosphereName;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvChatRoomTitle;

    @NonNull
    public final TextView tvFollowOwner;

    @NonNull
    public final TextView tvHighQuality;

    @NonNull
    public final TextView tvRadioName;

    @NonNull
    public final TextView tvRoomId;

    /**
     * Private, so instances come only from bind after every lookup has succeeded, which is what
     * lets every field carry NonNull.
     */
    private CVpLayoutSoulHouseTopBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView atmosphereAnimView, @NonNull Barrier barrier,
            @NonNull Barrier barrierEnd, @NonNull ImageView ivChatMore,
            @NonNull ImageView ivChatZoomIn, @NonNull ImageView ivLikeMusic,
            @NonNull ImageView ivNextMusic, @NonNull ImageView ivRoomLevel,
            @NonNull LottieAnimationView musicAnimView, @NonNull View redPoint,
            @NonNull RelativeLayout rlAtmosphere, @NonNull RelativeLayout rlMusic,
            @NonNull ConstraintLayout titleContainer, @NonNull ConstraintLayout rootContainer,
            @NonNull TextView tvAtmosphereName, @NonNull TextView tvAuthor,
            @NonNull TextView tvChatRoomTitle, @NonNull TextView tvFollowOwner,
            @NonNull TextView tvHighQuality, @NonNull TextView tvRadioName,
            @NonNull TextView tvRoomId) {
        this.rootView = rootView;
        this.atmosphereAnimView = atmosphereAnimView;
        this.barrier = barrier;
        this.barrierEnd = barrierEnd;
        this.ivChatMore = ivChatMore;
        this.ivChatZoomIn = ivChatZoomIn;
        this.ivLikeMusic = ivLikeMusic;
        this.ivNextMusic = ivNextMusic;
        this.ivRoomLevel = ivRoomLevel;
        this.musicAnimView = musicAnimView;
        this.redPoint = redPoint;
        this.rlAtmosphere = rlAtmosphere;
        this.rlMusic = rlMusic;
        this.titleContainer = titleContainer;
        this.rootContainer = rootContainer;
        this.tvAtmosphereName = tvAtmosphereName;
        this.tvAuthor = tvAuthor;
        this.tvChatRoomTitle = tvChatRoomTitle;
        this.tvFollowOwner = tvFollowOwner;
        this.tvHighQuality = tvHighQuality;
        this.tvRadioName = tvRadioName;
        this.tvRoomId = tvRoomId;
    }

    /**
     * Returns the same ConstraintLayout that rootContainer holds.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the layout's root element are not turned
     * into layout params until the caller adds the root to a container.
     */
    @NonNull
    public static CVpLayoutSoulHouseTopBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutSoulHouseTopBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attach false lets the inflater build layout params that suit parent
        // while still returning the layout's own root rather than parent, which is the view bind
        // must search.
        View root = inflater.inflate(R.layout.c_vp_layout_soul_house_top_block, parent, false);
        // Attaching through addView afterwards keeps root as the object passed to bind; passing
        // true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutSoulHouseTopBlockBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Each failed lookup jumps past the return to the throw below with id still holding the
        // failed id; lookups run in field order, so if both ivChatMore and tvRoomId are absent
        // only ivChatMore is reported.
        missingId: {
            id = R.id.atmosphereAnimView;
            LottieAnimationView atmosphereAnimView = ViewBindings.findChildViewById(rootView, id);
            if (atmosphereAnimView == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.barrierEnd;
            Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
            if (barrierEnd == null) {
                break missingId;
            }

            id = R.id.ivChatMore;
            ImageView ivChatMore = ViewBindings.findChildViewById(rootView, id);
            if (ivChatMore == null) {
                break missingId;
            }

            id = R.id.ivChatZoomIn;
            ImageView ivChatZoomIn = ViewBindings.findChildViewById(rootView, id);
            if (ivChatZoomIn == null) {
                break missingId;
            }

            id = R.id.ivLikeMusic;
            ImageView ivLikeMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivLikeMusic == null) {
                break missingId;
            }

            id = R.id.ivNextMusic;
            ImageView ivNextMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivNextMusic == null) {
                break missingId;
            }

            id = R.id.ivRoomLevel;
            ImageView ivRoomLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomLevel == null) {
                break missingId;
            }

            id = R.id.musicAnimView;
            LottieAnimationView musicAnimView = ViewBindings.findChildViewById(rootView, id);
            if (musicAnimView == null) {
                break missingId;
            }

            id = R.id.redPoint;
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.rlAtmosphere;
            RelativeLayout rlAtmosphere = ViewBindings.findChildViewById(rootView, id);
            if (rlAtmosphere == null) {
                break missingId;
            }

            id = R.id.rlMusic;
            RelativeLayout rlMusic = ViewBindings.findChildViewById(rootView, id);
            if (rlMusic == null) {
                break missingId;
            }

            id = R.id.titleContainer;
            ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the tree's root is not a ConstraintLayout; it
            // sits between lookups but does no lookup, so id keeps the previous value.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.tvAtmosphereName;
            TextView tvAtmosphereName = ViewBindings.findChildViewById(rootView, id);
            if (tvAtmosphereName == null) {
                break missingId;
            }

            id = R.id.tvAuthor;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tvChatRoomTitle;
            TextView tvChatRoomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChatRoomTitle == null) {
                break missingId;
            }

            id = R.id.tvFollowOwner;
            TextView tvFollowOwner = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowOwner == null) {
                break missingId;
            }

            id = R.id.tvHighQuality;
            TextView tvHighQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvHighQuality == null) {
                break missingId;
            }

            id = R.id.tvRadioName;
            TextView tvRadioName = ViewBindings.findChildViewById(rootView, id);
            if (tvRadioName == null) {
                break missingId;
            }

            id = R.id.tvRoomId;
            TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomId == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null; rootView is cast again for the
            // private root field, giving the same object as rootContainer.
            return new CVpLayoutSoulHouseTopBlockBinding((ConstraintLayout) rootView,
                    atmosphereAnimView, barrier, barrierEnd, ivChatMore, ivChatZoomIn, ivLikeMusic,
                    ivNextMusic, ivRoomLevel, musicAnimView, redPoint, rlAtmosphere, rlMusic,
                    titleContainer, rootContainer, tvAtmosphereName, tvAuthor, tvChatRoomTitle,
                    tvFollowOwner, tvHighQuality, tvRadioName, tvRoomId);
        }
        // getResourceName returns the full package:type/entry form, so a missing tvRoomId gives a
        // message ending in ":id/tvRoomId".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
