/*
 * Gives typed access to the twenty-eight named views inside the view_beautify_filter_extend
 * layout, whose root is a LinearLayout. Either inflate method inflates the layout and hands the
 * root to bind, and bind may also be called directly on a root inflated elsewhere. bind checks the
 * ids one at a time in the same order as the fields, keeping the current id so the first absent
 * one can be named in a NullPointerException. Only a full set of views reaches the private
 * constructor, so no public field of a returned binding is null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

public final class ViewBeautifyFilterExtendBinding implements ViewBinding {
    /**
     * getRoot returns this field as a LinearLayout; it is the same object passed to bind, only
     * cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view fields are final and public, so callers read the views directly, and each stays
     * tied to this one inflated hierarchy for the life of the binding.
     */
    @NonNull
    public final FlexboxLayout flBeauty;

    @NonNull
    public final FrameLayout flBeautyReset;

    @NonNull
    public final ImageView ivBigEyes;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivDeleteFilter;

    @NonNull
    public final ImageView ivFace;

    @NonNull
    public final ChangeTintImageView ivFold;

    @NonNull
    public final LinearLayout llFilterType;

    @NonNull
    public final LinearLayout llSeekbarW;

    @NonNull
    public final RelativeLayout llStiker;

    @NonNull
    public final LinearLayout llType;

    /**
     * This field is declared as EasyRecyclerView rather than the RecyclerView used for
     * rvFilterType and rvType, so the element with id rc_beauty must be of that library class.
     */
    @NonNull
    public final EasyRecyclerView rcBeauty;

    @NonNull
    public final RelativeLayout rlBeauty;

    @NonNull
    public final RelativeLayout rlBeautyItem;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlMakeup;

    @NonNull
    public final RecyclerView rvFilterType;

    @NonNull
    public final RecyclerView rvType;

    @NonNull
    public final SeekBar seekBarW;

    @NonNull
    public final SlideBottomLayout slideLayout;

    @NonNull
    public final TextView tvBeauty;

    @NonNull
    public final TextView tvMakeup;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvSeekBarProgressW;

    @NonNull
    public final View vBeauty;

    @NonNull
    public final View vMakeup;

    @NonNull
    public final View vProgress;

    /**
     * This is the only ViewPager here, and its lookup is the last one bind performs.
     */
    @NonNull
    public final ViewPager vpSticker;

    /**
     * The constructor takes the root plus one argument per field, in field order. bind is its only
     * caller and passes arguments in that same order, so adding a view means changing the fields,
     * this list and the call in bind together.
     */
    private ViewBeautifyFilterExtendBinding(@NonNull LinearLayout rootView,
            @NonNull FlexboxLayout flBeauty, @NonNull FrameLayout flBeautyReset,
            @NonNull ImageView ivBigEyes, @NonNull ImageView ivDelete,
            @NonNull ImageView ivDeleteFilter, @NonNull ImageView ivFace,
            @NonNull ChangeTintImageView ivFold, @NonNull LinearLayout llFilterType,
            @NonNull LinearLayout llSeekbarW, @NonNull RelativeLayout llStiker,
            @NonNull LinearLayout llType, @NonNull EasyRecyclerView rcBeauty,
            @NonNull RelativeLayout rlBeauty, @NonNull RelativeLayout rlBeautyItem,
            @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlMakeup,
            @NonNull RecyclerView rvFilterType, @NonNull RecyclerView rvType,
            @NonNull SeekBar seekBarW, @NonNull SlideBottomLayout slideLayout,
            @NonNull TextView tvBeauty, @NonNull TextView tvMakeup, @NonNull TextView tvReset,
            @NonNull TextView tvSeekBarProgressW, @NonNull View vBeauty, @NonNull View vMakeup,
            @NonNull View vProgress, @NonNull ViewPager vpSticker) {
        this.rootView = rootView;
        this.flBeauty = flBeauty;
        this.flBeautyReset = flBeautyReset;
        this.ivBigEyes = ivBigEyes;
        this.ivDelete = ivDelete;
        this.ivDeleteFilter = ivDeleteFilter;
        this.ivFace = ivFace;
        this.ivFold = ivFold;
        this.llFilterType = llFilterType;
        this.llSeekbarW = llSeekbarW;
        this.llStiker = llStiker;
        this.llType = llType;
        this.rcBeauty = rcBeauty;
        this.rlBeauty = rlBeauty;
        this.rlBeautyItem = rlBeautyItem;
        this.rlContent = rlContent;
        this.rlMakeup = rlMakeup;
        this.rvFilterType = rvFilterType;
        this.rvType = rvType;
        this.seekBarW = seekBarW;
        this.slideLayout = slideLayout;
        this.tvBeauty = tvBeauty;
        this.tvMakeup = tvMakeup;
        this.tvReset = tvReset;
        this.tvSeekBarProgressW = tvSeekBarProgressW;
        this.vBeauty = vBeauty;
        this.vMakeup = vMakeup;
        this.vProgress = vProgress;
        this.vpSticker = vpSticker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBeautifyFilterExtendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null and false, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBeautifyFilterExtendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView attaches the same root the flag
        // would, while still letting a non-null parent supply layout params. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.view_beautify_filter_extend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind works on any root, whether it comes from inflate or was inflated elsewhere, as long as
     * the root is a LinearLayout and holds all twenty-eight ids beneath it.
     */
    @NonNull
    public static ViewBeautifyFilterExtendBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.fl_beauty;
            // The assignment casts the found view to FlexboxLayout, so an element of another class
            // under fl_beauty throws ClassCastException instead of reaching the missing-view
            // error.
            FlexboxLayout flBeauty = ViewBindings.findChildViewById(rootView, id);
            if (flBeauty == null) {
                break missingId;
            }

            id = R.id.fl_beauty_reset;
            // As in every step here, the id is assigned before the search, so a null result leaves
            // it ready for the error message.
            FrameLayout flBeautyReset = ViewBindings.findChildViewById(rootView, id);
            if (flBeautyReset == null) {
                break missingId;
            }

            id = R.id.iv_big_eyes;
            ImageView ivBigEyes = ViewBindings.findChildViewById(rootView, id);
            if (ivBigEyes == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_delete_filter;
            ImageView ivDeleteFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteFilter == null) {
                break missingId;
            }

            id = R.id.iv_face;
            ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
            if (ivFace == null) {
                break missingId;
            }

            id = R.id.ivFold;
            ChangeTintImageView ivFold = ViewBindings.findChildViewById(rootView, id);
            if (ivFold == null) {
                break missingId;
            }

            id = R.id.ll_filter_type;
            LinearLayout llFilterType = ViewBindings.findChildViewById(rootView, id);
            if (llFilterType == null) {
                break missingId;
            }

            id = R.id.llSeekbarW;
            LinearLayout llSeekbarW = ViewBindings.findChildViewById(rootView, id);
            if (llSeekbarW == null) {
                break missingId;
            }

            id = R.id.ll_stiker;
            // This field is typed as RelativeLayout, so the element with id ll_stiker must be a
            // RelativeLayout or a subclass of it for bind to succeed.
            RelativeLayout llStiker = ViewBindings.findChildViewById(rootView, id);
            if (llStiker == null) {
                break missingId;
            }

            id = R.id.ll_type;
            LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) {
                break missingId;
            }

            id = R.id.rc_beauty;
            // This lookup and the two RecyclerView lookups that follow each need their ids on
            // elements of those classes; a RecyclerView field accepts any RecyclerView subclass.
            EasyRecyclerView rcBeauty = ViewBindings.findChildViewById(rootView, id);
            if (rcBeauty == null) {
                break missingId;
            }

            id = R.id.rl_beauty;
            RelativeLayout rlBeauty = ViewBindings.findChildViewById(rootView, id);
            if (rlBeauty == null) {
                break missingId;
            }

            id = R.id.rl_beauty_item;
            RelativeLayout rlBeautyItem = ViewBindings.findChildViewById(rootView, id);
            if (rlBeautyItem == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_makeup;
            RelativeLayout rlMakeup = ViewBindings.findChildViewById(rootView, id);
            if (rlMakeup == null) {
                break missingId;
            }

            id = R.id.rv_filter_type;
            RecyclerView rvFilterType = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterType == null) {
                break missingId;
            }

            id = R.id.rv_type;
            RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
            if (rvType == null) {
                break missingId;
            }

            id = R.id.seekBarW;
            SeekBar seekBarW = ViewBindings.findChildViewById(rootView, id);
            if (seekBarW == null) {
                break missingId;
            }

            id = R.id.slideLayout;
            SlideBottomLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
            if (slideLayout == null) {
                break missingId;
            }

            // Order matters only for which id the error reports when several are missing.
            id = R.id.tv_beauty;
            TextView tvBeauty = ViewBindings.findChildViewById(rootView, id);
            if (tvBeauty == null) {
                break missingId;
            }

            id = R.id.tv_makeup;
            TextView tvMakeup = ViewBindings.findChildViewById(rootView, id);
            if (tvMakeup == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tvSeekBarProgressW;
            TextView tvSeekBarProgressW = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarProgressW == null) {
                break missingId;
            }

            id = R.id.v_beauty;
            // vBeauty is typed as plain View, so any view class passes here; the check only guards
            // against the id being absent from the tree.
            View vBeauty = ViewBindings.findChildViewById(rootView, id);
            if (vBeauty == null) {
                break missingId;
            }

            id = R.id.v_makeup;
            View vMakeup = ViewBindings.findChildViewById(rootView, id);
            if (vMakeup == null) {
                break missingId;
            }

            id = R.id.v_progress;
            View vProgress = ViewBindings.findChildViewById(rootView, id);
            if (vProgress == null) {
                break missingId;
            }

            id = R.id.vp_sticker;
            // This is the last lookup, so a layout lacking only vp_sticker still runs all
            // twenty-seven earlier searches before failing.
            ViewPager vpSticker = ViewBindings.findChildViewById(rootView, id);
            if (vpSticker == null) {
                break missingId;
            }

            // This line is reached only when all twenty-eight lookups succeed. The root must also
            // be a LinearLayout, or this cast throws ClassCastException.
            return new ViewBeautifyFilterExtendBinding((LinearLayout) rootView, flBeauty,
                    flBeautyReset, ivBigEyes, ivDelete, ivDeleteFilter, ivFace, ivFold,
                    llFilterType, llSeekbarW, llStiker, llType, rcBeauty, rlBeauty, rlBeautyItem,
                    rlContent, rlMakeup, rvFilterType, rvType, seekBarW, slideLayout, tvBeauty,
                    tvMakeup, tvReset, tvSeekBarProgressW, vBeauty, vMakeup, vProgress, vpSticker);
        }
        // The message names the id stored just before the break. For example, if rl_makeup is
        // missing, the message carries that resource name and the twelve lookups after it never
        // run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
