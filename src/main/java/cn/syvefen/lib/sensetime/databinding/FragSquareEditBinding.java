/*
 * Connects the views of the frag_square_edit layout to typed, final fields, so callers reach each
 * control without doing their own lookups. The inflate overloads turn the layout resource into a
 * view tree and hand its root to bind. bind finds each required child by resource id in a fixed
 * order and stops at the first one that is absent; otherwise it passes them all to the private
 * constructor. The resulting object only holds references and never reassigns them, and getRoot
 * returns the same RelativeLayout that bind received, also exposed as rootAlias.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.syvefen.android.mediaedit.views.template.RandomTemplateView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot;
 * instances exist only through bind, since the constructor is private.
 */
public final class FragSquareEditBinding implements ViewBinding {
    /**
     * Top of the inflated tree, kept private and reached through getRoot; it is the same object as
     * the public rootAlias field.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Typed as plain View, like bgmLine, bottomView and editLine, so whatever class the layout
     * uses for this id passes the cast and only its presence is checked.
     */
    @NonNull
    public final View bgBlack;
    @NonNull
    public final ImageView bgmDelete;
    @NonNull
    public final ImageView bgmGuide;
    @NonNull
    public final View bgmLine;
    @NonNull
    public final LottieAnimationView bgmTitleIcon;
    @NonNull
    public final LinearLayout bgmTitleLayout;
    @NonNull
    public final TextView bgmTitleText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final View bottomView;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final ImageView debugView;
    /**
     * Found under the resource id edit_layout; several field names here do not match their ids
     * letter for letter, so the ids passed in bind are what the layout must contain.
     */
    @NonNull
    public final RelativeLayout editLayout;
    @NonNull
    public final View editLine;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView filterGuideImg;
    /**
     * A LinearLayout despite its prefix, while llAiFilter is a FrameLayout; the declared types,
     * not the prefixes, decide which classes the layout must use for these ids.
     */
    @NonNull
    public final LinearLayout flAiLoading;
    @NonNull
    public final FrameLayout flThumb;
    @NonNull
    public final ImageView ivAiFilter;
    @NonNull
    public final ImageView ivAiFilterSelect;
    @NonNull
    public final ImageView ivLocationClose;
    /**
     * Bound from the id iv_loction, whose spelling differs from this field's name; changing the id
     * in the layout without changing bind makes binding fail.
     */
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final ImageView ivTemplate;
    @NonNull
    public final LinearLayout layoutClickEditGuide;
    @NonNull
    public final FrameLayout llAiFilter;
    @NonNull
    public final LinearLayout llOpt;
    @NonNull
    public final LinearLayout llPosition;
    @NonNull
    public final LinearLayout llTag;
    /**
     * Bound from the id ll_Template, which keeps its capital T; resource ids are case-sensitive,
     * so only that exact spelling matches.
     */
    @NonNull
    public final LinearLayout llTemplate;
    @NonNull
    public final LottieAnimationView lotClick;
    /**
     * Typed as the ring loading view class, so the layout must declare this id with that class or
     * a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final RingLoadingCircleView pbPercent;
    @NonNull
    public final LottieAnimationView processTextAnim;
    @NonNull
    public final RandomTemplateView randomTemplateView;
    @NonNull
    public final ImageView redPoint;
    @NonNull
    public final ImageView redPointThumb;
    @NonNull
    public final ImageView revertOperate;
    @NonNull
    public final RelativeLayout rlProcessFilter;
    @NonNull
    public final RelativeLayout rlProcessPaster;
    /**
     * Holds the root view again, cast to RelativeLayout inside bind, so it and getRoot refer to
     * one object rather than to a child found by id.
     */
    @NonNull
    public final RelativeLayout rootAlias;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final ImageView thumbSelected;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView tvChangeVoice;
    @NonNull
    public final TextView tvChangeVoiceGuide;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvFontTextGuide;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvNumTip;
    /**
     * Typed as ImageView although several other tvProcess fields are TextView; the layout must
     * declare this id as an ImageView or subclass, or bind throws ClassCastException at the
     * assignment.
     */
    @NonNull
    public final ImageView tvProcessFilter;
    @NonNull
    public final TextView tvProcessMosaic;
    @NonNull
    public final ImageView tvProcessPaster;
    @NonNull
    public final TextView tvProcessPoint;
    @NonNull
    public final TextView tvProcessTailor;
    @NonNull
    public final ImageView tvProcessText;
    @NonNull
    public final TextView tvSelectTag;
    @NonNull
    public final TextView tvTagCount;
    @NonNull
    public final TextView tvTextComplete;
    @NonNull
    public final TextView tvThumbGuide;
    @NonNull
    public final TextView tvThumbnail;
    /**
     * Last view bound, from the id v_shadow_top; like every field here it is non-null once a
     * binding exists, because bind refuses to build one otherwise.
     */
    @NonNull
    public final ImageView vShadowTop;

    /**
     * Private, so bind is the only way to build an instance and every argument has already passed
     * its null check. Arguments are positional and many share a type, so swapping two of the same
     * type in the call in bind would still compile yet bind the wrong views.
     */
    private FragSquareEditBinding(@NonNull RelativeLayout rootView, @NonNull View bgBlack,
        @NonNull ImageView bgmDelete, @NonNull ImageView bgmGuide, @NonNull View bgmLine,
        @NonNull LottieAnimationView bgmTitleIcon, @NonNull LinearLayout bgmTitleLayout,
        @NonNull TextView bgmTitleText, @NonNull LinearLayout bottomLayout,
        @NonNull View bottomView, @NonNull ImageView close, @NonNull TextView confirm,
        @NonNull ImageView debugView, @NonNull RelativeLayout editLayout,
        @NonNull View editLine, @NonNull EditText etContent,
        @NonNull ImageView filterGuideImg, @NonNull LinearLayout flAiLoading,
        @NonNull FrameLayout flThumb, @NonNull ImageView ivAiFilter,
        @NonNull ImageView ivAiFilterSelect, @NonNull ImageView ivLocationClose,
        @NonNull ImageView ivLocation, @NonNull ImageView ivTemplate,
        @NonNull LinearLayout layoutClickEditGuide, @NonNull FrameLayout llAiFilter,
        @NonNull LinearLayout llOpt, @NonNull LinearLayout llPosition,
        @NonNull LinearLayout llTag, @NonNull LinearLayout llTemplate,
        @NonNull LottieAnimationView lotClick, @NonNull RingLoadingCircleView pbPercent,
        @NonNull LottieAnimationView processTextAnim,
        @NonNull RandomTemplateView randomTemplateView, @NonNull ImageView redPoint,
        @NonNull ImageView redPointThumb, @NonNull ImageView revertOperate,
        @NonNull RelativeLayout rlProcessFilter, @NonNull RelativeLayout rlProcessPaster,
        @NonNull RelativeLayout rootAlias, @NonNull LinearLayout textLayout,
        @NonNull ImageView thumbSelected, @NonNull RelativeLayout topLayout,
        @NonNull TextView tvChangeVoice, @NonNull TextView tvChangeVoiceGuide,
        @NonNull TextView tvDownload, @NonNull TextView tvFontTextGuide,
        @NonNull TextView tvLocation, @NonNull TextView tvNumTip,
        @NonNull ImageView tvProcessFilter, @NonNull TextView tvProcessMosaic,
        @NonNull ImageView tvProcessPaster, @NonNull TextView tvProcessPoint,
        @NonNull TextView tvProcessTailor, @NonNull ImageView tvProcessText,
        @NonNull TextView tvSelectTag, @NonNull TextView tvTagCount,
        @NonNull TextView tvTextComplete, @NonNull TextView tvThumbGuide,
        @NonNull TextView tvThumbnail, @NonNull ImageView vShadowTop) {
        // Each reference is stored once into a final field, so a binding never points at a
        // different view after creation.
        this.rootView = rootView;
        this.bgBlack = bgBlack;
        this.bgmDelete = bgmDelete;
        this.bgmGuide = bgmGuide;
        this.bgmLine = bgmLine;
        this.bgmTitleIcon = bgmTitleIcon;
        this.bgmTitleLayout = bgmTitleLayout;
        this.bgmTitleText = bgmTitleText;
        this.bottomLayout = bottomLayout;
        this.bottomView = bottomView;
        this.close = close;
        this.confirm = confirm;
        this.debugView = debugView;
        this.editLayout = editLayout;
        this.editLine = editLine;
        this.etContent = etContent;
        this.filterGuideImg = filterGuideImg;
        this.flAiLoading = flAiLoading;
        this.flThumb = flThumb;
        this.ivAiFilter = ivAiFilter;
        this.ivAiFilterSelect = ivAiFilterSelect;
        this.ivLocationClose = ivLocationClose;
        this.ivLocation = ivLocation;
        this.ivTemplate = ivTemplate;
        this.layoutClickEditGuide = layoutClickEditGuide;
        this.llAiFilter = llAiFilter;
        this.llOpt = llOpt;
        this.llPosition = llPosition;
        this.llTag = llTag;
        this.llTemplate = llTemplate;
        this.lotClick = lotClick;
        this.pbPercent = pbPercent;
        this.processTextAnim = processTextAnim;
        this.randomTemplateView = randomTemplateView;
        this.redPoint = redPoint;
        this.redPointThumb = redPointThumb;
        this.revertOperate = revertOperate;
        this.rlProcessFilter = rlProcessFilter;
        this.rlProcessPaster = rlProcessPaster;
        this.rootAlias = rootAlias;
        this.textLayout = textLayout;
        this.thumbSelected = thumbSelected;
        this.topLayout = topLayout;
        this.tvChangeVoice = tvChangeVoice;
        this.tvChangeVoiceGuide = tvChangeVoiceGuide;
        this.tvDownload = tvDownload;
        this.tvFontTextGuide = tvFontTextGuide;
        this.tvLocation = tvLocation;
        this.tvNumTip = tvNumTip;
        this.tvProcessFilter = tvProcessFilter;
        this.tvProcessMosaic = tvProcessMosaic;
        this.tvProcessPaster = tvProcessPaster;
        this.tvProcessPoint = tvProcessPoint;
        this.tvProcessTailor = tvProcessTailor;
        this.tvProcessText = tvProcessText;
        this.tvSelectTag = tvSelectTag;
        this.tvTagCount = tvTagCount;
        this.tvTextComplete = tvTextComplete;
        this.tvThumbGuide = tvThumbGuide;
        this.tvThumbnail = tvThumbnail;
        this.vShadowTop = vShadowTop;
    }

    /**
     * Returns the RelativeLayout given to bind; the narrower return type than the ViewBinding
     * interface declares spares callers a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so LayoutInflater has no parent to build
     * LayoutParams from and the root's layout_ attributes in the XML are not applied; use the
     * three-argument form when a container is known.
     */
    @NonNull
    public static FragSquareEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it directly;
     * with a null parent and false flag this behaves like the one-argument form.
     */
    @NonNull
    public static FragSquareEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false so the parent only supplies LayoutParams during
        // inflation and the returned View is the layout's own root, which is what bind must
        // search.
        View root = inflater.inflate(R.layout.frag_square_edit, parent, false);
        // Attaching by hand keeps root pointing at the inflated view; with attachToRoot true,
        // inflate would return the parent instead and bind would search the wrong tree.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so a failed lookup throws with the root already added
        // to the parent.
        return bind(root);
    }

    /**
     * Accepts any already inflated root, not only one from inflate; the root must be a
     * RelativeLayout and must contain every id looked up below.
     */
    @NonNull
    public static FragSquareEditBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when a lookup comes back null, it still names the view
        // that failed once control leaves the block.
        int id;
        // Each missing view leaves this labelled block with break; completing the block returns
        // the finished binding, so only failures reach the code after it.
        missingId: {
            // Lookups run in a fixed order and the first absent id ends the search: if every id
            // from bgBlack up to bottomView exists but close does not, id is left at R.id.close
            // and no later view is looked at.
            id = R.id.bgBlack;
            View bgBlack = ViewBindings.findChildViewById(rootView, id);
            if (bgBlack == null) {
                break missingId;
            }

            id = R.id.bgmDelete;
            // findChildViewById is generic, so its result is cast to the declared local type; a
            // view with the right id but an incompatible class raises ClassCastException rather
            // than the missing-id error.
            ImageView bgmDelete = ViewBindings.findChildViewById(rootView, id);
            if (bgmDelete == null) {
                break missingId;
            }

            id = R.id.bgmGuide;
            ImageView bgmGuide = ViewBindings.findChildViewById(rootView, id);
            if (bgmGuide == null) {
                break missingId;
            }

            id = R.id.bgmLine;
            View bgmLine = ViewBindings.findChildViewById(rootView, id);
            if (bgmLine == null) {
                break missingId;
            }

            id = R.id.bgmTitleIcon;
            LottieAnimationView bgmTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (bgmTitleIcon == null) {
                break missingId;
            }

            id = R.id.bgmTitleLayout;
            LinearLayout bgmTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgmTitleLayout == null) {
                break missingId;
            }

            id = R.id.bgmTitleText;
            TextView bgmTitleText = ViewBindings.findChildViewById(rootView, id);
            if (bgmTitleText == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.debugView;
            ImageView debugView = ViewBindings.findChildViewById(rootView, id);
            if (debugView == null) {
                break missingId;
            }

            id = R.id.edit_layout;
            RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.editLine;
            View editLine = ViewBindings.findChildViewById(rootView, id);
            if (editLine == null) {
                break missingId;
            }

            id = R.id.etContent;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.filterGuideImg;
            ImageView filterGuideImg = ViewBindings.findChildViewById(rootView, id);
            if (filterGuideImg == null) {
                break missingId;
            }

            id = R.id.flAiLoading;
            LinearLayout flAiLoading = ViewBindings.findChildViewById(rootView, id);
            if (flAiLoading == null) {
                break missingId;
            }

            id = R.id.flThumb;
            FrameLayout flThumb = ViewBindings.findChildViewById(rootView, id);
            if (flThumb == null) {
                break missingId;
            }

            id = R.id.ivAiFilter;
            ImageView ivAiFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivAiFilter == null) {
                break missingId;
            }

            id = R.id.ivAiFilterSelect;
            ImageView ivAiFilterSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivAiFilterSelect == null) {
                break missingId;
            }

            id = R.id.iv_location_close;
            ImageView ivLocationClose = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationClose == null) {
                break missingId;
            }

            id = R.id.iv_loction;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.ivTemplate;
            ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
            if (ivTemplate == null) {
                break missingId;
            }

            id = R.id.layout_click_edit_guide;
            LinearLayout layoutClickEditGuide = ViewBindings.findChildViewById(rootView, id);
            if (layoutClickEditGuide == null) {
                break missingId;
            }

            id = R.id.llAiFilter;
            FrameLayout llAiFilter = ViewBindings.findChildViewById(rootView, id);
            if (llAiFilter == null) {
                break missingId;
            }

            id = R.id.llOpt;
            LinearLayout llOpt = ViewBindings.findChildViewById(rootView, id);
            if (llOpt == null) {
                break missingId;
            }

            id = R.id.ll_position;
            LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
            if (llPosition == null) {
                break missingId;
            }

            id = R.id.ll_tag;
            LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
            if (llTag == null) {
                break missingId;
            }

            id = R.id.ll_Template;
            LinearLayout llTemplate = ViewBindings.findChildViewById(rootView, id);
            if (llTemplate == null) {
                break missingId;
            }

            // This view and processTextAnim must be LottieAnimationView or a subclass in the
            // layout, since their locals are typed that way.
            id = R.id.lot_click;
            LottieAnimationView lotClick = ViewBindings.findChildViewById(rootView, id);
            if (lotClick == null) {
                break missingId;
            }

            id = R.id.pbPercent;
            RingLoadingCircleView pbPercent = ViewBindings.findChildViewById(rootView, id);
            if (pbPercent == null) {
                break missingId;
            }

            id = R.id.processTextAnim;
            LottieAnimationView processTextAnim = ViewBindings.findChildViewById(rootView, id);
            if (processTextAnim == null) {
                break missingId;
            }

            // The layout's element for this id must be RandomTemplateView or a subclass, or the
            // assignment's cast fails.
            id = R.id.randomTemplateView;
            RandomTemplateView randomTemplateView = ViewBindings.findChildViewById(rootView, id);
            if (randomTemplateView == null) {
                break missingId;
            }

            id = R.id.redPoint;
            ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.redPointThumb;
            ImageView redPointThumb = ViewBindings.findChildViewById(rootView, id);
            if (redPointThumb == null) {
                break missingId;
            }

            id = R.id.revertOperate;
            ImageView revertOperate = ViewBindings.findChildViewById(rootView, id);
            if (revertOperate == null) {
                break missingId;
            }

            id = R.id.rlProcessFilter;
            RelativeLayout rlProcessFilter = ViewBindings.findChildViewById(rootView, id);
            if (rlProcessFilter == null) {
                break missingId;
            }

            id = R.id.rlProcessPaster;
            RelativeLayout rlProcessPaster = ViewBindings.findChildViewById(rootView, id);
            if (rlProcessPaster == null) {
                break missingId;
            }

            // The root is not looked up by id; it is cast directly. The cast sits midway through
            // the lookups, so a root of another class passes the earlier ones and then throws
            // ClassCastException here, unless an earlier id was missing, in which case the
            // NullPointerException comes first.
            RelativeLayout rootAlias = (RelativeLayout) rootView;

            id = R.id.textLayout;
            LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.thumbSelected;
            ImageView thumbSelected = ViewBindings.findChildViewById(rootView, id);
            if (thumbSelected == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvChangeVoice;
            TextView tvChangeVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeVoice == null) {
                break missingId;
            }

            id = R.id.tvChangeVoiceGuide;
            TextView tvChangeVoiceGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeVoiceGuide == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvFontTextGuide;
            TextView tvFontTextGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvFontTextGuide == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvNumTip;
            TextView tvNumTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNumTip == null) {
                break missingId;
            }

            id = R.id.tvProcessFilter;
            ImageView tvProcessFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvProcessFilter == null) {
                break missingId;
            }

            id = R.id.tvProcessMosaic;
            TextView tvProcessMosaic = ViewBindings.findChildViewById(rootView, id);
            if (tvProcessMosaic == null) {
                break missingId;
            }

            id = R.id.tvProcessPaster;
            ImageView tvProcessPaster = ViewBindings.findChildViewById(rootView, id);
            if (tvProcessPaster == null) {
                break missingId;
            }

            id = R.id.tvProcessPoint;
            TextView tvProcessPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvProcessPoint == null) {
                break missingId;
            }

            id = R.id.tvProcessTailor;
            TextView tvProcessTailor = ViewBindings.findChildViewById(rootView, id);
            if (tvProcessTailor == null) {
                break missingId;
            }

            id = R.id.tvProcessText;
            ImageView tvProcessText = ViewBindings.findChildViewById(rootView, id);
            if (tvProcessText == null) {
                break missingId;
            }

            // These two ids are snake_case while neighbouring ids are camelCase; each must match
            // the layout exactly for the lookup to find it.
            id = R.id.tv_select_tag;
            TextView tvSelectTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTag == null) {
                break missingId;
            }

            id = R.id.tv_tag_count;
            TextView tvTagCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTagCount == null) {
                break missingId;
            }

            id = R.id.tvTextComplete;
            TextView tvTextComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvTextComplete == null) {
                break missingId;
            }

            id = R.id.tvThumbGuide;
            TextView tvThumbGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvThumbGuide == null) {
                break missingId;
            }

            id = R.id.tvThumbnail;
            TextView tvThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (tvThumbnail == null) {
                break missingId;
            }

            id = R.id.v_shadow_top;
            ImageView vShadowTop = ViewBindings.findChildViewById(rootView, id);
            if (vShadowTop == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so no argument is null; rootAlias fills
            // both the private root slot and the public alias slot.
            return new FragSquareEditBinding(rootAlias, bgBlack, bgmDelete, bgmGuide, bgmLine,
                    bgmTitleIcon, bgmTitleLayout, bgmTitleText, bottomLayout, bottomView, close,
                    confirm, debugView, editLayout, editLine, etContent, filterGuideImg,
                    flAiLoading, flThumb, ivAiFilter, ivAiFilterSelect, ivLocationClose,
                    ivLocation, ivTemplate, layoutClickEditGuide, llAiFilter, llOpt, llPosition,
                    llTag, llTemplate, lotClick, pbPercent, processTextAnim, randomTemplateView,
                    redPoint, redPointThumb, revertOperate, rlProcessFilter, rlProcessPaster,
                    rootAlias, textLayout, thumbSelected, topLayout, tvChangeVoice,
                    tvChangeVoiceGuide, tvDownload, tvFontTextGuide, tvLocation, tvNumTip,
                    tvProcessFilter, tvProcessMosaic, tvProcessPaster, tvProcessPoint,
                    tvProcessTailor, tvProcessText, tvSelectTag, tvTagCount, tvTextComplete,
                    tvThumbGuide, tvThumbnail, vShadowTop);
        }
        // Converts the numeric id left by the failed lookup into its full resource name, in the
        // form package:id/entry, so for the case traced above the message ends in id/close.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding, so callers never receive an object with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
