/*
 * Binds the fragment layout l_cm_nft_exhibition_hall_fragment to typed fields: a
 * CommonNavigateBar, a ViewPager2, image views, a LottieAnimationView, a TextView and a plain
 * View. inflate inflates the layout, optionally adds it to a parent, then calls bind. bind
 * resolves each required child by ID in a fixed order and throws a NullPointerException naming the
 * first ID not found. The root must be a FrameLayout; getRoot and the contentLayout field both
 * expose it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.CommonNavigateBar;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Every field is final and filled once by the private constructor, so a binding belongs to exactly
 * one inflated hierarchy.
 */
public final class LCmNftExhibitionHallFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CommonNavigateBar cnbTitle;
    /**
     * Not a child lookup: bind stores the root FrameLayout here, so contentLayout and getRoot()
     * are the same view.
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
     * Unlike the other ivGuide fields, this is a LottieAnimationView, so the view with ID
     * ivGuideScroll must be one, or bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivGuideScroll;
    @NonNull
    public final ImageView ivGuideTaAll;
    @NonNull
    public final ImageView ivOneKeyBack;
    @NonNull
    public final TextView tvMoreNew;
    /**
     * Typed as plain View, so a view of any class with ID vTitleBg satisfies the lookup.
     */
    @NonNull
    public final View vTitleBg;
    @NonNull
    public final ViewPager2 vpAvatar;

    /**
     * Called only from bind after all lookups succeed. Several arguments share the ImageView type,
     * so swapping two in the call would compile but bind the wrong views.
     */
    private LCmNftExhibitionHallFragmentBinding(@NonNull FrameLayout rootView,
                                                @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout contentLayout,
                                                @NonNull FrameLayout flUserGuide, @NonNull ImageView ivAllExhibits,
                                                @NonNull ImageView ivGuideAll, @NonNull ImageView ivGuideDetail,
                                                @NonNull ImageView ivGuideEdit, @NonNull ImageView ivGuideMall,
                                                @NonNull LottieAnimationView ivGuideScroll, @NonNull ImageView ivGuideTaAll,
                                                @NonNull ImageView ivOneKeyBack, @NonNull TextView tvMoreNew,
                                                @NonNull View vTitleBg, @NonNull ViewPager2 vpAvatar) {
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
        this.tvMoreNew = tvMoreNew;
        this.vTitleBg = vTitleBg;
        this.vpAvatar = vpAvatar;
    }

    /**
     * Returns a binding whose fields are all non-null, or throws. A root that is not a FrameLayout
     * throws ClassCastException right after the cnbTitle lookup succeeds.
     */
    @NonNull
    public static LCmNftExhibitionHallFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A failed null check drops out of the nested ifs to the break, with id still on the ID
        // that was not found. The only return is at the innermost level.
        missingId:
        {
            id = R.id.cnbTitle;
            // findChildViewById searches below the root and returns null when no view has the ID.
            // The result is cast to CommonNavigateBar on assignment.
            CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
            if (cnbTitle != null) {
                // Taken between the first and second lookups, so a wrong root type is caught only
                // if cnbTitle was found.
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
                                                    id = R.id.tvMoreNew;
                                                    TextView tvMoreNew = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvMoreNew != null) {
                                                        id = R.id.vTitleBg;
                                                        View vTitleBg = ViewBindings.findChildViewById(rootView, id);
                                                        if (vTitleBg != null) {
                                                            id = R.id.vpAvatar;
                                                            ViewPager2 vpAvatar = ViewBindings.findChildViewById(rootView, id);
                                                            if (vpAvatar != null) {
                                                                // The root is cast again for rootView, making
                                                                // rootView and contentLayout one object.
                                                                return new LCmNftExhibitionHallFragmentBinding(
                                                                        (FrameLayout) rootView, cnbTitle, contentLayout,
                                                                        flUserGuide, ivAllExhibits, ivGuideAll, ivGuideDetail,
                                                                        ivGuideEdit, ivGuideMall, ivGuideScroll, ivGuideTaAll,
                                                                        ivOneKeyBack, tvMoreNew, vTitleBg, vpAvatar);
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
            // Reached after any null lookup; control goes to the error path with id unchanged.
            break missingId;
        }

        // Turns the numeric ID into a name of the form package:id/entry. For example, the name
        // ends in id/tvMoreNew when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root receives no container layout params and stays detached.
     */
    @NonNull
    public static LCmNftExhibitionHallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only when attachToParent is false, since otherwise addView is
     * called on it.
     */
    @NonNull
    public static LCmNftExhibitionHallFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the FrameLayout root instead of parent,
        // while still deriving layout params from parent.
        View root = inflater.inflate(R.layout.l_cm_nft_exhibition_hall_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Same instance as contentLayout.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
