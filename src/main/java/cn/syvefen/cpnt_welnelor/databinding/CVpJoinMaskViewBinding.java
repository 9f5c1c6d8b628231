/*
 * Binds the c_vp_join_mask_view layout, a ConstraintLayout root holding eighteen required
 * children: two RingAvatarViews, five ImageViews, two LottieAnimationViews, a plain background
 * View, two nested ConstraintLayouts, a SlideRoomRecomendTabBottomView, a ProgressTextView and
 * five TextViews. bind looks each child up by id below the root and hands them all to the private
 * constructor in one call, so a binding exists only when the whole layout is present. Both inflate
 * methods inflate the layout without attaching it through the inflater and then call bind.
 * getRoot() and rootLayout return the same root view.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.widget.ProgressTextView;
import cn.syvefen.cpnt_welnelor.ui.SlideRoomRecomendTabBottomView;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpJoinMaskViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView; bind passes the cast root for both parameters.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * bind casts this child to RingAvatarView, so the layout element with this id must be that
     * class or a subclass, or the cast throws ClassCastException.
     */
    @NonNull
    public final RingAvatarView followAvatar;
    @NonNull
    public final ImageView ivFollowMaster;
    @NonNull
    public final ImageView ivFollowUserBg;
    @NonNull
    public final ImageView ivHighQuality;
    @NonNull
    public final ImageView ivHot;
    @NonNull
    public final ImageView ivPlayIcon;
    @NonNull
    public final LottieAnimationView lottieLoading;
    @NonNull
    public final LottieAnimationView lottieSilence;
    /**
     * Kept as a plain View: bind stores the lookup result without a cast, so any view type
     * satisfies this id.
     */
    @NonNull
    public final View maskBg;
    @NonNull
    public final ConstraintLayout maskContainer;
    @NonNull
    public final RingAvatarView ownerAvatar;
    @NonNull
    public final ConstraintLayout ownerContainer;
    /**
     * Looked up under R.id.recomend_bottm_view, not a camel-case id, so renaming that layout id
     * changes which constant bind must use.
     */
    @NonNull
    public final SlideRoomRecomendTabBottomView recomendBottmView;
    @NonNull
    public final TextView tvFollow;
    /**
     * Typed as ProgressTextView, not TextView; bind casts to it, so the layout element with
     * R.id.tvJoin must be that class or a subclass.
     */
    @NonNull
    public final ProgressTextView tvJoin;
    @NonNull
    public final TextView tvOwnerName;
    @NonNull
    public final TextView tvRoomName;
    @NonNull
    public final TextView tvUsedVisit;

    /**
     * Takes all twenty views in field order, with rootView and rootLayout first; only bind calls
     * it, and it stores the references without further checks.
     */
    private CVpJoinMaskViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull RingAvatarView followAvatar, @NonNull ImageView ivFollowMaster,
                                   @NonNull ImageView ivFollowUserBg, @NonNull ImageView ivHighQuality, @NonNull ImageView ivHot, @NonNull ImageView ivPlayIcon,
                                   @NonNull LottieAnimationView lottieLoading, @NonNull LottieAnimationView lottieSilence, @NonNull View maskBg, @NonNull ConstraintLayout maskContainer,
                                   @NonNull RingAvatarView ownerAvatar, @NonNull ConstraintLayout ownerContainer, @NonNull SlideRoomRecomendTabBottomView recomendBottmView,
                                   @NonNull TextView tvFollow, @NonNull ProgressTextView tvJoin, @NonNull TextView tvOwnerName, @NonNull TextView tvRoomName, @NonNull TextView tvUsedVisit) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.followAvatar = followAvatar;
        this.ivFollowMaster = ivFollowMaster;
        this.ivFollowUserBg = ivFollowUserBg;
        this.ivHighQuality = ivHighQuality;
        this.ivHot = ivHot;
        this.ivPlayIcon = ivPlayIcon;
        this.lottieLoading = lottieLoading;
        this.lottieSilence = lottieSilence;
        this.maskBg = maskBg;
        this.maskContainer = maskContainer;
        this.ownerAvatar = ownerAvatar;
        this.ownerContainer = ownerContainer;
        this.recomendBottmView = recomendBottmView;
        this.tvFollow = tvFollow;
        this.tvJoin = tvJoin;
        this.tvOwnerName = tvOwnerName;
        this.tvRoomName = tvRoomName;
        this.tvUsedVisit = tvUsedVisit;
    }

    @NonNull
    public static CVpJoinMaskViewBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before a missing child can be reported.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Eighteen lookups in fixed order, each nested inside the previous null check. id is
        // updated before each one, so the exception names the first missing view. If ownerAvatar
        // is absent, the message resolves R.id.ownerAvatar and the six lookups after it never run.
        int id = R.id.followAvatar;
        // findChildViewById searches below the root; each non-null result is cast to its field
        // type, so a view of another class under this id throws ClassCastException rather than the
        // NullPointerException at the end.
        RingAvatarView followAvatar = (RingAvatarView) ViewBindings.findChildViewById(view, id);
        if (followAvatar != null) {
            id = R.id.ivFollowMaster;
            ImageView ivFollowMaster = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivFollowMaster != null) {
                id = R.id.ivFollowUserBg;
                ImageView ivFollowUserBg = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivFollowUserBg != null) {
                    id = R.id.ivHighQuality;
                    ImageView ivHighQuality = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivHighQuality != null) {
                        id = R.id.ivHot;
                        ImageView ivHot = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivHot != null) {
                            id = R.id.ivPlayIcon;
                            ImageView ivPlayIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (ivPlayIcon != null) {
                                id = R.id.lottieLoading;
                                LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                if (lottieLoading != null) {
                                    id = R.id.lottieSilence;
                                    LottieAnimationView lottieSilence = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                    if (lottieSilence != null) {
                                        id = R.id.maskBg;
                                        // There is no cast here, so any view carrying R.id.maskBg
                                        // passes this check.
                                        View maskBg = ViewBindings.findChildViewById(view, id);
                                        if (maskBg != null) {
                                            id = R.id.maskContainer;
                                            ConstraintLayout maskContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (maskContainer != null) {
                                                id = R.id.ownerAvatar;
                                                RingAvatarView ownerAvatar = (RingAvatarView) ViewBindings.findChildViewById(view, id);
                                                if (ownerAvatar != null) {
                                                    id = R.id.ownerContainer;
                                                    ConstraintLayout ownerContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (ownerContainer != null) {
                                                        id = R.id.recomend_bottm_view;
                                                        // The id constant here is the snake-case
                                                        // R.id.recomend_bottm_view, unlike every other
                                                        // lookup in this method.
                                                        SlideRoomRecomendTabBottomView recomendBottmView = (SlideRoomRecomendTabBottomView) ViewBindings.findChildViewById(view, id);
                                                        if (recomendBottmView != null) {
                                                            id = R.id.tvFollow;
                                                            TextView tvFollow = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvFollow != null) {
                                                                id = R.id.tvJoin;
                                                                ProgressTextView tvJoin = (ProgressTextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvJoin != null) {
                                                                    id = R.id.tvOwnerName;
                                                                    TextView tvOwnerName = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvOwnerName != null) {
                                                                        id = R.id.tvRoomName;
                                                                        TextView tvRoomName = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvRoomName != null) {
                                                                            id = R.id.tvUsedVisit;
                                                                            TextView tvUsedVisit = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvUsedVisit != null) {
                                                                                // Reached only when all eighteen lookups succeeded;
                                                                                // the arguments follow the constructor's order, with
                                                                                // the root passed twice.
                                                                                return new CVpJoinMaskViewBinding(constraintLayout, constraintLayout, followAvatar, ivFollowMaster, ivFollowUserBg, ivHighQuality, ivHot, ivPlayIcon, lottieLoading, lottieSilence, maskBg, maskContainer, ownerAvatar, ownerContainer, recomendBottmView, tvFollow, tvJoin, tvOwnerName, tvRoomName, tvUsedVisit);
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
            }
        }
        // id still holds the last value assigned, which is the lookup that returned null, and
        // getResourceName turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpJoinMaskViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no parent layout parameters and is not attached; the
        // caller must add getRoot() to a container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpJoinMaskViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so inflate returns the layout
        // root and not the parent; the parent only supplies layout parameters, and attaching is
        // done with addView before bind runs.
        View inflate = layoutInflater.inflate(R.layout.c_vp_join_mask_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
