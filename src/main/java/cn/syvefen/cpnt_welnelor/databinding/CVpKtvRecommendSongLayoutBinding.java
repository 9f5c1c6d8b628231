/*
 * Wraps the c_vp_ktv_recommend_song_layout layout and binds eight child views to public final
 * fields: two ConstraintLayouts, two ImageViews, three TextViews and a ViewPager2. Either inflate
 * overload ends in bind, which runs the eight lookups one after another. It constructs the binding
 * only once all eight are non-null, and otherwise throws a NullPointerException naming the first
 * missing id. Several field names differ from their layout ids, so a renamed id must be matched to
 * its lookup in bind, not to the field name.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpKtvRecommendSongLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. No public field refers to this view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout emptyView;

    @NonNull
    public final ImageView emptyView2;

    @NonNull
    public final ImageView ivSwitchSong;

    @NonNull
    public final ConstraintLayout switchSongContainer;

    /**
     * Filled from R.id.tvEmptyDesc, not from an id named after the field.
     */
    @NonNull
    public final TextView emptyDesc;

    @NonNull
    public final TextView tvRecommendTitle;

    /**
     * Filled from R.id.tvSwitchSong.
     */
    @NonNull
    public final TextView switchSongText;

    /**
     * Filled from R.id.vpRecommendSong. The view must be a ViewPager2 or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ViewPager2 recommendSongPager;

    private CVpKtvRecommendSongLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout emptyView, @NonNull ImageView emptyView2, @NonNull ImageView ivSwitchSong, @NonNull ConstraintLayout switchSongContainer, @NonNull TextView emptyDesc, @NonNull TextView tvRecommendTitle, @NonNull TextView switchSongText, @NonNull ViewPager2 recommendSongPager) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.emptyView2 = emptyView2;
        this.ivSwitchSong = ivSwitchSong;
        this.switchSongContainer = switchSongContainer;
        this.emptyDesc = emptyDesc;
        this.tvRecommendTitle = tvRecommendTitle;
        this.switchSongText = switchSongText;
        this.recommendSongPager = recommendSongPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpKtvRecommendSongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpKtvRecommendSongLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.c_vp_ktv_recommend_song_layout, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpKtvRecommendSongLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.emptyView;
        ConstraintLayout emptyView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (emptyView != null) {
            id = R.id.ivEmpty;
            // emptyView is the ConstraintLayout container. emptyView2 is the ImageView looked up
            // by R.id.ivEmpty.
            ImageView emptyView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView2 != null) {
                id = R.id.ivSwitchSong;
                ImageView ivSwitchSong = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivSwitchSong != null) {
                    id = R.id.switchSongContainer;
                    ConstraintLayout switchSongContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (switchSongContainer != null) {
                        id = R.id.tvEmptyDesc;
                        TextView emptyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (emptyDesc != null) {
                            id = R.id.tvRecommendTitle;
                            TextView tvRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvRecommendTitle != null) {
                                id = R.id.tvSwitchSong;
                                TextView switchSongText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (switchSongText != null) {
                                    id = R.id.vpRecommendSong;
                                    ViewPager2 recommendSongPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                    if (recommendSongPager != null) {
                                        // The inflated root itself must be a ConstraintLayout for
                                        // this cast. The eight children are passed in the
                                        // constructor's parameter order.
                                        return new CVpKtvRecommendSongLayoutBinding((ConstraintLayout) rootView, emptyView, emptyView2, ivSwitchSong, switchSongContainer, emptyDesc, tvRecommendTitle, switchSongText, recommendSongPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the nested null checks failed. id still holds the id of that
        // failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
