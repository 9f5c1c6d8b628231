/*
 * Binds the hot-topic section: a banner card with its banner view and indicator, plus five topic
 * item views. Unlike layouts with a root of their own, inflate puts the layout's views straight
 * into the given parent and then binds that parent, so the parent itself becomes the root. bind
 * can also be called on any view that already holds these children. It checks eight IDs in order
 * and throws for the first missing one.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.banner.CommonBannerView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.BannerIndicatorView;
import cn.syvefen.cpnt_welnelor.widget.MusicHotTopicItemView;

public final class CVpMusicHotTopicViewBinding implements ViewBinding {
    @NonNull
    public final BannerIndicatorView bannerIndicator;
    @NonNull
    public final CommonBannerView bannerView;
    @NonNull
    public final MusicHotTopicItemView item1;
    @NonNull
    public final MusicHotTopicItemView item2;
    @NonNull
    public final MusicHotTopicItemView item3;
    @NonNull
    public final MusicHotTopicItemView item4;
    @NonNull
    public final MusicHotTopicItemView item5;
    /**
     * Typed as plain View because the root is whatever parent or view was handed in, with no cast.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final CardView vgBanner;

    /**
     * The five items arrive as separate arguments, and their order fixes which view becomes item1
     * through item5.
     */
    private CVpMusicHotTopicViewBinding(@NonNull View rootView, @NonNull BannerIndicatorView bannerIndicator, @NonNull CommonBannerView bannerView, @NonNull MusicHotTopicItemView item1, @NonNull MusicHotTopicItemView item2, @NonNull MusicHotTopicItemView item3, @NonNull MusicHotTopicItemView item4, @NonNull MusicHotTopicItemView item5, @NonNull CardView vgBanner) {
        this.rootView = rootView;
        this.bannerIndicator = bannerIndicator;
        this.bannerView = bannerView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.vgBanner = vgBanner;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * There is no overload without a parent: the views need somewhere to be attached, and that
     * parent is the binding root.
     */
    @NonNull
    public static CVpMusicHotTopicViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Despite @NonNull, a null parent is checked at run time and rejected with a
        // NullPointerException whose message is parent, before anything is inflated.
        if (parent != null) {
            // With a non-null root, the two-argument inflate attaches the views to parent itself,
            // so no addView step follows and the return value is not kept.
            inflater.inflate(R.layout.c_vp_music_hot_topic_view, parent);
            // The views now sit in parent, which is what bind searches and what getRoot will
            // return.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static CVpMusicHotTopicViewBinding bind(@NonNull View rootView) {
        // Order is banner_indicator, banner_view, item1 to item5, then vg_banner. i names the
        // failing step's ID; for example, a missing item4 gives a message naming R.id.item4, and
        // vg_banner is never searched.
        int i = R.id.banner_indicator;
        BannerIndicatorView bannerIndicatorView = (BannerIndicatorView) ViewBindings.findChildViewById(rootView, i);
        if (bannerIndicatorView != null) {
            i = R.id.banner_view;
            CommonBannerView commonBannerView = (CommonBannerView) ViewBindings.findChildViewById(rootView, i);
            if (commonBannerView != null) {
                i = R.id.item1;
                MusicHotTopicItemView musicHotTopicItemView = (MusicHotTopicItemView) ViewBindings.findChildViewById(rootView, i);
                if (musicHotTopicItemView != null) {
                    i = R.id.item2;
                    MusicHotTopicItemView musicHotTopicItemView2 = (MusicHotTopicItemView) ViewBindings.findChildViewById(rootView, i);
                    if (musicHotTopicItemView2 != null) {
                        i = R.id.item3;
                        MusicHotTopicItemView musicHotTopicItemView3 = (MusicHotTopicItemView) ViewBindings.findChildViewById(rootView, i);
                        if (musicHotTopicItemView3 != null) {
                            i = R.id.item4;
                            MusicHotTopicItemView musicHotTopicItemView4 = (MusicHotTopicItemView) ViewBindings.findChildViewById(rootView, i);
                            if (musicHotTopicItemView4 != null) {
                                i = R.id.item5;
                                MusicHotTopicItemView musicHotTopicItemView5 = (MusicHotTopicItemView) ViewBindings.findChildViewById(rootView, i);
                                if (musicHotTopicItemView5 != null) {
                                    i = R.id.vg_banner;
                                    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, i);
                                    if (cardView != null) {
                                        // rootView is stored as given, so no cast can fail on this
                                        // path.
                                        return new CVpMusicHotTopicViewBinding(rootView, bannerIndicatorView, commonBannerView, musicHotTopicItemView, musicHotTopicItemView2, musicHotTopicItemView3, musicHotTopicItemView4, musicHotTopicItemView5, cardView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
