/*
 * Binds the guest fragment layout l_cm_nft_exhibition_hall_guest_fragment to typed fields. It
 * follows the same steps as LCmNftExhibitionHallFragmentBinding but has no tvMoreNew field, so the
 * guest layout does not need that ID. inflate creates the view, optionally adds it to a parent,
 * and calls bind. bind resolves the required children in a fixed order and throws a
 * NullPointerException naming the first missing ID. The FrameLayout root serves as both getRoot()
 * and contentLayout.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.CommonNavigateBar;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Fields are final and assigned once, so each inflated guest hierarchy needs its own binding
 * instance.
 */
public final class LCmNftExhibitionHallGuestFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CommonNavigateBar cnbTitle;
    /**
     * Holds the root itself, not a child found by ID, so it is the same object that getRoot()
     * returns.
     */
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final FrameLayout flUserGuide;
    @NonNull
    public final ImageView ivAllExhibits;
    @NonNull
    public final ImageView ivGuideAll;
    @NonNull
    public final ImageView ivGuideDetail;
    @NonNull
    public final ImageView ivGuideEdit;
    @NonNull
    public final ImageView ivGuideMall;
    /**
     * Must be a LottieAnimationView in the layout; a plain ImageView with this ID makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivGuideScroll;
    @NonNull
    public final ImageView ivGuideTaAll;
    @NonNull
    public final ImageView ivOneKeyBack;
    /**
     * Typed as View, so the view with ID vTitleBg may be of any class.
     */
    @NonNull
    public final View vTitleBg;
    @NonNull
    public final ViewPager2 vpAvatar;

    /**
     * Invoked only by bind once every lookup is non-null. Arguments are positional and many share
     * ImageView, so their order must match the field assignments below.
     */
    private LCmNftExhibitionHallGuestFragmentBinding(@NonNull FrameLayout rootView,
                                                     @NonNull CommonNavigateBar cnbTitle,
                                                     @NonNull FrameLayout contentLayout,
                                                     @NonNull FrameLayout flUserGuide,
                                                     @NonNull ImageView ivAllExhibits,
                                                     @NonNull ImageView ivGuideAll,
                                                     @NonNull ImageView ivGuideDetail,
                                                     @NonNull ImageView ivGuideEdit,
                                                     @NonNull ImageView ivGuideMall,
                                                     @NonNull LottieAnimationView ivGuideScroll,
                                                     @NonNull ImageView ivGuideTaAll,
                                                     @NonNull ImageView ivOneKeyBack, @NonNull View vTitleBg,
                                                     @NonNull ViewPager2 vpAvatar) {
        this.rootView = rootView;
        this.cnbTitle = cnbTitle;
        this.contentLayout = contentLayout;
        this.flUserGuide = flUserGuide;
        this.ivAllExhibits = ivAllExhibits;
        this.ivGuideAll = ivGuideAll;
        this.ivGuideDetail = ivGuideDetail;
        this.ivGuideEdit = ivGuideEdit;
        this.ivGuideMall = ivGuideMall;
        this.ivGuideScroll = ivGuideScroll;
        this.ivGuideTaAll = ivGuideTaAll;
        this.ivOneKeyBack = ivOneKeyBack;
        this.vTitleBg = vTitleBg;
        this.vpAvatar = vpAvatar;
    }

    /**
     * Produces a binding with every field non-null, or throws NullPointerException for the first
     * missing ID. A root that is not a FrameLayout throws ClassCastException after cnbTitle is
     * found.
     */
    @NonNull
    public static LCmNftExhibitionHallGuestFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any null result falls through to the break, with id still set to the
        // failed ID. Success returns only from the innermost if.
        missingId:
        {
            id = R.id.cnbTitle;
            // Looks only below the root and yields null if no view has this ID. The assignment
            // casts the result to CommonNavigateBar.
            CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
            if (cnbTitle != null) {
                // Cast after the first lookup, so a wrong root type shows up only when cnbTitle
                // exists.
                FrameLayout contentLayout = (FrameLayout) rootView;

                id = R.id.flUserGuide;
                FrameLayout flUserGuide = ViewBindings.findChildViewById(rootView, id);
                if (flUserGuide != null) {
                    id = R.id.ivAllExhibits;
                    ImageView ivAllExhibits = ViewBindings.findChildViewById(rootView, id);
                    if (ivAllExhibits != null) {
                        id = R.id.ivGuideAll;
                        ImageView ivGuideAll = ViewBindings.findChildViewById(rootView, id);
                        if (ivGuideAll != null) {
                            id = R.id.ivGuideDetail;
                            ImageView ivGuideDetail = ViewBindings.findChildViewById(rootView, id);
                            if (ivGuideDetail != null) {
                                id = R.id.ivGuideEdit;
                                ImageView ivGuideEdit = ViewBindings.findChildViewById(rootView, id);
                                if (ivGuideEdit != null) {
                                    id = R.id.ivGuideMall;
                                    ImageView ivGuideMall = ViewBindings.findChildViewById(rootView, id);
                                    if (ivGuideMall != null) {
                                        id = R.id.ivGuideScroll;
                                        LottieAnimationView ivGuideScroll = ViewBindings.findChildViewById(rootView, id);
                                        if (ivGuideScroll != null) {
                                            id = R.id.ivGuideTaAll;
                                            ImageView ivGuideTaAll = ViewBindings.findChildViewById(rootView, id);
                                            if (ivGuideTaAll != null) {
                                                id = R.id.ivOneKeyBack;
                                                ImageView ivOneKeyBack = ViewBindings.findChildViewById(rootView, id);
                                                if (ivOneKeyBack != null) {
                                                    // vTitleBg follows ivOneKeyBack directly here, since
                                                    // this layout has no tvMoreNew lookup.
                                                    id = R.id.vTitleBg;
                                                    View vTitleBg = ViewBindings.findChildViewById(rootView, id);
                                                    if (vTitleBg != null) {
                                                        id = R.id.vpAvatar;
                                                        ViewPager2 vpAvatar = ViewBindings.findChildViewById(rootView, id);
                                                        if (vpAvatar != null) {
                                                            // The root is cast once more for rootView, so
                                                            // rootView and contentLayout refer to the same
                                                            // FrameLayout.
                                                            return new LCmNftExhibitionHallGuestFragmentBinding(
                                                                    (FrameLayout) rootView, cnbTitle, contentLayout,
                                                                    flUserGuide, ivAllExhibits, ivGuideAll, ivGuideDetail,
                                                                    ivGuideEdit, ivGuideMall, ivGuideScroll, ivGuideTaAll,
                                                                    ivOneKeyBack, vTitleBg, vpAvatar);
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
            // Any failed lookup arrives here with id still holding the missing ID.
            break missingId;
        }

        // Resolves the numeric ID to package:id/entry form. For example, the name ends in
        // id/vpAvatar if that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning a partial binding, so callers never receive null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and is left detached.
     */
    @NonNull
    public static LCmNftExhibitionHallGuestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; otherwise addView is called on it.
     */
    @NonNull
    public static LCmNftExhibitionHallGuestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root rather than parent, while parent still
        // supplies layout params. bind needs the FrameLayout root.
        View root = inflater.inflate(R.layout.l_cm_nft_exhibition_hall_guest_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same FrameLayout held in contentLayout.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
