/*
 * Binds the floating dialog layout l_cm_layout_nft_exhibition_floating_dialog, whose top view is a
 * TouchSlideLinearLayout. inflate reads it and passes the root to bind, which looks up seven
 * required descendants and then builds the binding. The root is exposed twice, through getRoot and
 * through the public slideLayout field, and both refer to the same object. Two of the looked-up
 * views are kept as plain View, so the layout may change their class without breaking bind.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;

import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

public final class LCmLayoutNftExhibitionFloatingDialogBinding implements ViewBinding {

    @NonNull
    public final TextView collectText;

    @NonNull
    public final TextView completeText;

    /**
     * Found under R.id.ivNftSlide and stored without a cast, so any View subclass under that ID is
     * accepted.
     */
    @NonNull
    public final View slideView;

    /**
     * Not looked up. bind casts the root itself into this field, so it is the same object as
     * rootView.
     */
    @NonNull
    public final TouchSlideLinearLayout slideLayout;

    @NonNull
    public final TextView superText;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final TouchSlideLinearLayout rootView;

    /**
     * Found under R.id.ivNftSwitchBg and, like slideView, stored without a cast.
     */
    @NonNull
    public final View switchBg;

    /**
     * Found under R.id.nftViewPager and cast to NoScrollViewPager, the third lookup in bind.
     */
    @NonNull
    public final NoScrollViewPager viewPager;

    private LCmLayoutNftExhibitionFloatingDialogBinding(@NonNull TouchSlideLinearLayout rootView, @NonNull View slideView, @NonNull View switchBg, @NonNull NoScrollViewPager viewPager, @NonNull TouchSlideLinearLayout slideLayout, @NonNull TextView collectText, @NonNull TextView completeText, @NonNull TextView superText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.slideView = slideView;
        this.switchBg = switchBg;
        this.viewPager = viewPager;
        this.slideLayout = slideLayout;
        this.collectText = collectText;
        this.completeText = completeText;
        this.superText = superText;
        this.titleText = titleText;
    }

    /**
     * Lookups run in the order ivNftSlide, ivNftSwitchBg, nftViewPager, then the four text views.
     * id keeps the ID of the lookup that failed, so the exception names it. For example, if the
     * first three views are present and tvNftCollect is absent, the message names tvNftCollect.
     */
    @NonNull
    public static LCmLayoutNftExhibitionFloatingDialogBinding bind(@NonNull View rootView) {
        int id = R.id.ivNftSlide;
        View slideView = ViewBindings.findChildViewById(rootView, id);
        if (slideView != null) {
            id = R.id.ivNftSwitchBg;
            View switchBg = ViewBindings.findChildViewById(rootView, id);
            if (switchBg != null) {
                id = R.id.nftViewPager;
                NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    // The cast sits between lookups. A root of another class therefore throws
                    // ClassCastException after the first three views are found, even if a later
                    // text view is also missing.
                    TouchSlideLinearLayout slideLayout = (TouchSlideLinearLayout) rootView;
                    id = R.id.tvNftCollect;
                    TextView collectText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (collectText != null) {
                        id = R.id.tvNftComplete;
                        TextView completeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (completeText != null) {
                            id = R.id.tvNftSuper;
                            TextView superText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (superText != null) {
                                id = R.id.tvNftTitle;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    // slideLayout is passed twice: once as the root and once as
                                    // the value of the slideLayout field.
                                    return new LCmLayoutNftExhibitionFloatingDialogBinding(slideLayout, slideView, switchBg, viewPager, slideLayout, collectText, completeText, superText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LCmLayoutNftExhibitionFloatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, and the root joins parent before bind
     * checks it, so a missing view throws with the root already attached.
     */
    @NonNull
    public static LCmLayoutNftExhibitionFloatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_layout_nft_exhibition_floating_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
