/*
 * Binds the dialog layout l_cm_layout_nft_hall_box_exhibition_dialog to typed fields, so callers
 * reach its views without repeated lookups. Either inflate overload inflates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each required child
 * by ID in a fixed order. The first lookup that returns null ends the chain, and bind throws a
 * NullPointerException naming that ID, so a binding it returns holds every view. The root must be
 * a FrameLayout; getRoot and the public rootContainer field both expose it.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

/**
 * Holds one inflated view hierarchy. Every field is final and set once by the private constructor,
 * so each inflation needs its own binding.
 */
public final class LCmLayoutNftHallBoxExhibitionDialogBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind stores the same object in rootContainer.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout clFavorite;
    @NonNull
    public final ConstraintLayout clLove;
    @NonNull
    public final ConstraintLayout clVisit;
    @NonNull
    public final FrameLayout flNftAvatarBg;
    @NonNull
    public final MateImageView ivNftAvatar;
    @NonNull
    public final ImageView ivNftUserLevel;
    @NonNull
    public final LinearLayout llExhibitContainer;
    @NonNull
    public final TextView metaHallFavoriteNum;
    @NonNull
    public final TextView metaHallFavoriteUnreadNum;
    @NonNull
    public final TextView metaHallLoveNum;
    @NonNull
    public final TextView metaHallLoveUnreadNum;
    @NonNull
    public final TextView metaHallVisitNum;
    @NonNull
    public final TextView metaHallVisitUnreadNum;
    @NonNull
    public final TouchSlideLinearLayout tslLayout;
    /**
     * Not found by ID: bind casts the root view itself to FrameLayout and stores it here, so
     * rootContainer and getRoot() return the same object.
     */
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final TextView tvExhibitionMore;
    @NonNull
    public final TextView tvNftOwnerAvatar;

    /**
     * Only bind calls this, after every lookup has succeeded, which is why each argument is
     * non-null. Many arguments share a type (six TextViews in a row), so swapping two in the call
     * would still compile but bind the wrong views.
     */
    private LCmLayoutNftHallBoxExhibitionDialogBinding(@NonNull FrameLayout rootView,
                                                       @NonNull ConstraintLayout clFavorite, @NonNull ConstraintLayout clLove,
                                                       @NonNull ConstraintLayout clVisit, @NonNull FrameLayout flNftAvatarBg,
                                                       @NonNull MateImageView ivNftAvatar, @NonNull ImageView ivNftUserLevel,
                                                       @NonNull LinearLayout llExhibitContainer,
                                                       @NonNull TextView metaHallFavoriteNum,
                                                       @NonNull TextView metaHallFavoriteUnreadNum,
                                                       @NonNull TextView metaHallLoveNum,
                                                       @NonNull TextView metaHallLoveUnreadNum,
                                                       @NonNull TextView metaHallVisitNum,
                                                       @NonNull TextView metaHallVisitUnreadNum,
                                                       @NonNull TouchSlideLinearLayout tslLayout,
                                                       @NonNull FrameLayout rootContainer,
                                                       @NonNull TextView tvExhibitionMore,
                                                       @NonNull TextView tvNftOwnerAvatar) {
        this.rootView = rootView;
        this.clFavorite = clFavorite;
        this.clLove = clLove;
        this.clVisit = clVisit;
        this.flNftAvatarBg = flNftAvatarBg;
        this.ivNftAvatar = ivNftAvatar;
        this.ivNftUserLevel = ivNftUserLevel;
        this.llExhibitContainer = llExhibitContainer;
        this.metaHallFavoriteNum = metaHallFavoriteNum;
        this.metaHallFavoriteUnreadNum = metaHallFavoriteUnreadNum;
        this.metaHallLoveNum = metaHallLoveNum;
        this.metaHallLoveUnreadNum = metaHallLoveUnreadNum;
        this.metaHallVisitNum = metaHallVisitNum;
        this.metaHallVisitUnreadNum = metaHallVisitUnreadNum;
        this.tslLayout = tslLayout;
        this.rootContainer = rootContainer;
        this.tvExhibitionMore = tvExhibitionMore;
        this.tvNftOwnerAvatar = tvNftOwnerAvatar;
    }

    /**
     * Returns a complete binding or throws NullPointerException naming the first ID that was not
     * found. A root that is not a FrameLayout throws ClassCastException at the casts.
     */
    @NonNull
    public static LCmLayoutNftHallBoxExhibitionDialogBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed null check drops out of the nested ifs to the break below,
        // with id still set to the ID that failed. Only the path where every view is found returns
        // from inside.
        missingId:
        {
            // id is set before each lookup so that, if this lookup fails, the error reports this
            // ID rather than the previous one.
            id = R.id.cl_favorite;
            // findChildViewById searches the views below the root, not the root itself, and
            // returns null when none has the ID. The result is cast on assignment, so a view of
            // another class carrying this ID throws ClassCastException.
            ConstraintLayout clFavorite = ViewBindings.findChildViewById(rootView, id);
            if (clFavorite != null) {
                id = R.id.cl_love;
                ConstraintLayout clLove = ViewBindings.findChildViewById(rootView, id);
                if (clLove != null) {
                    id = R.id.cl_visit;
                    ConstraintLayout clVisit = ViewBindings.findChildViewById(rootView, id);
                    if (clVisit != null) {
                        id = R.id.fl_nft_avatar_bg;
                        FrameLayout flNftAvatarBg = ViewBindings.findChildViewById(rootView, id);
                        if (flNftAvatarBg != null) {
                            id = R.id.iv_nft_avatar;
                            MateImageView ivNftAvatar = ViewBindings.findChildViewById(rootView, id);
                            if (ivNftAvatar != null) {
                                id = R.id.iv_nft_user_level;
                                ImageView ivNftUserLevel = ViewBindings.findChildViewById(rootView, id);
                                if (ivNftUserLevel != null) {
                                    id = R.id.ll_exhibit_container;
                                    LinearLayout llExhibitContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (llExhibitContainer != null) {
                                        id = R.id.meta_hall_favorite_num;
                                        TextView metaHallFavoriteNum = ViewBindings.findChildViewById(rootView, id);
                                        if (metaHallFavoriteNum != null) {
                                            id = R.id.meta_hall_favorite_unread_num;
                                            TextView metaHallFavoriteUnreadNum = ViewBindings.findChildViewById(rootView, id);
                                            if (metaHallFavoriteUnreadNum != null) {
                                                id = R.id.meta_hall_love_num;
                                                TextView metaHallLoveNum = ViewBindings.findChildViewById(rootView, id);
                                                if (metaHallLoveNum != null) {
                                                    id = R.id.meta_hall_love_unread_num;
                                                    TextView metaHallLoveUnreadNum = ViewBindings.findChildViewById(rootView, id);
                                                    if (metaHallLoveUnreadNum != null) {
                                                        id = R.id.meta_hall_visit_num;
                                                        TextView metaHallVisitNum = ViewBindings.findChildViewById(rootView, id);
                                                        if (metaHallVisitNum != null) {
                                                            id = R.id.meta_hall_visit_unread_num;
                                                            TextView metaHallVisitUnreadNum = ViewBindings.findChildViewById(rootView, id);
                                                            if (metaHallVisitUnreadNum != null) {
                                                                id = R.id.tslLayout;
                                                                TouchSlideLinearLayout tslLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (tslLayout != null) {
                                                                    // Cast in the middle of the chain, so a root that is
                                                                    // not a FrameLayout is caught here only if every
                                                                    // earlier lookup succeeded.
                                                                    FrameLayout rootContainer = (FrameLayout) rootView;

                                                                    id = R.id.tvExhibitionMore;
                                                                    TextView tvExhibitionMore = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvExhibitionMore != null) {
                                                                        id = R.id.tv_nft_owner_avatar;
                                                                        TextView tvNftOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvNftOwnerAvatar != null) {
                                                                            // Reached only when all lookups are non-null. The
                                                                            // root is cast again for rootView, so rootView and
                                                                            // rootContainer are one object.
                                                                            return new LCmLayoutNftHallBoxExhibitionDialogBinding(
                                                                                    (FrameLayout) rootView, clFavorite, clLove,
                                                                                    clVisit, flNftAvatarBg, ivNftAvatar, ivNftUserLevel,
                                                                                    llExhibitContainer, metaHallFavoriteNum,
                                                                                    metaHallFavoriteUnreadNum, metaHallLoveNum,
                                                                                    metaHallLoveUnreadNum, metaHallVisitNum,
                                                                                    metaHallVisitUnreadNum, tslLayout, rootContainer,
                                                                                    tvExhibitionMore, tvNftOwnerAvatar);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached after any null lookup; control leaves the labeled block and goes to the
            // error path with id unchanged.
            break missingId;
        }

        // getResourceName turns the numeric ID into a name of the form package:id/entry. For
        // example, if the cl_love lookup failed, the name ends in id/cl_love.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so no field of a returned binding is
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it.
     */
    @NonNull
    public static LCmLayoutNftHallBoxExhibitionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static LCmLayoutNftHallBoxExhibitionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from
        // parent, while still returning the layout root rather than parent.
        View root = inflater.inflate(R.layout.l_cm_layout_nft_hall_box_exhibition_dialog, parent, false);
        // Adding the view here, after inflation, keeps the inflated FrameLayout as the value
        // handed to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing ID throws when the root is already in parent.
        return bind(root);
    }

    /**
     * Same FrameLayout instance as rootContainer, fixed at construction.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
