/*
 * Holds typed references to the views of the activity_user_bg_preview layout, so callers can reach
 * sixteen child views and the ConstraintLayout root without doing their own lookups. Instances
 * come only from bind. It finds each required child under a given root, casts it to its declared
 * type, and throws a NullPointerException naming the first id it cannot find. Both inflate
 * overloads build the view tree from that layout, optionally add it to a parent, and then pass it
 * to bind, so every path ends in the same checks. Once built, the object only holds final
 * references and does not follow later changes to the view tree.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import cn.syvefen.android.square.ui.largeImageView.LargeImageView;
import cn.syvefen.android.square.R;

public final class ActivityUserBgPreviewBinding implements ViewBinding {
    @NonNull
    public final Space bottomMargin;
    @NonNull
    public final ConstraintLayout clMetaPreview;
    @NonNull
    public final CommonNavigateBar cnbTitle;
    @NonNull
    public final FrameLayout flBottom;
    @NonNull
    public final FrameLayout flTop;
    @NonNull
    public final ImageView ivInner;
    @NonNull
    public final ImageView ivOuter;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final LargeImageView livPreview;
    @NonNull
    public final LinearLayout llUserInfo;
    @NonNull
    public final RingAvatarView mivAvatar;
    /**
     * The root is kept private and exposed through getRoot, which narrows the ViewBinding return
     * type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final Space topMargin;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCrop;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvNickName;

    /**
     * Only bind calls this, after checking every argument, so each field is non-null by the time
     * the object exists. Several parameters share a type (two Space, two FrameLayout, three
     * ImageView, four TextView). Swapping positional arguments therefore still compiles but binds
     * fields to the wrong views, so the argument order must match the assignments below.
     */
    private ActivityUserBgPreviewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Space space, @NonNull ConstraintLayout constraintLayout2, @NonNull CommonNavigateBar commonNavigateBar, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LargeImageView largeImageView, @NonNull LinearLayout linearLayout, @NonNull RingAvatarView ringAvatarView, @NonNull Space space2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.root = constraintLayout;
        this.bottomMargin = space;
        this.clMetaPreview = constraintLayout2;
        this.cnbTitle = commonNavigateBar;
        this.flBottom = frameLayout;
        this.flTop = frameLayout2;
        this.ivInner = imageView;
        this.ivOuter = imageView2;
        this.ivPreview = imageView3;
        this.livPreview = largeImageView;
        this.llUserInfo = linearLayout;
        this.mivAvatar = ringAvatarView;
        this.topMargin = space2;
        this.tvConfirm = textView;
        this.tvCrop = textView2;
        this.tvDesc = textView3;
        this.tvNickName = textView4;
    }

    @NonNull
    public static ActivityUserBgPreviewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup. When a lookup returns null and control falls out of
        // the nested ifs, id still holds the id that failed. The lookups run in a fixed order and
        // stop at the first miss.
        int id = R.id.bottom_margin;
        // ViewBindings.findChildViewById searches the children of view, not view itself. A view
        // found under this id but of the wrong class throws ClassCastException at this cast rather
        // than the NullPointerException below.
        Space space = (Space) ViewBindings.findChildViewById(view, id);
        if (space != null) {
            id = R.id.cl_meta_preview;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.cnbTitle;
                CommonNavigateBar commonNavigateBar = (CommonNavigateBar) ViewBindings.findChildViewById(view, id);
                if (commonNavigateBar != null) {
                    id = R.id.flBottom;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = R.id.flTop;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout2 != null) {
                            id = R.id.iv_inner;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = R.id.iv_outer;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    id = R.id.ivPreview;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView3 != null) {
                                        id = R.id.livPreview;
                                        LargeImageView largeImageView = (LargeImageView) ViewBindings.findChildViewById(view, id);
                                        if (largeImageView != null) {
                                            id = R.id.ll_user_info;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout != null) {
                                                id = R.id.mivAvatar;
                                                RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
                                                if (ringAvatarView != null) {
                                                    id = R.id.top_margin;
                                                    Space space2 = (Space) ViewBindings.findChildViewById(view, id);
                                                    if (space2 != null) {
                                                        id = R.id.tvConfirm;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView != null) {
                                                            id = R.id.tvCrop;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView2 != null) {
                                                                id = R.id.tvDesc;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView3 != null) {
                                                                    id = R.id.tvNickName;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView4 != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The root cast assumes the passed view is a
                                                                        // ConstraintLayout; any other type throws
                                                                        // ClassCastException here.
                                                                        return new ActivityUserBgPreviewBinding((ConstraintLayout) view, space, constraintLayout, commonNavigateBar, frameLayout, frameLayout2, imageView, imageView2, imageView3, largeImageView, linearLayout, ringAvatarView, space2, textView, textView2, textView3, textView4);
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
        // Example: if every view up to tvConfirm is found but tvCrop is not, id still equals
        // R.id.tvCrop. The message then ends with that id's full resource name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityUserBgPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so layout attributes on the layout's root
        // element are not turned into layout params, and the caller must add the returned root to
        // a container itself.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root passed to the constructor, which is the view that was given to
        // bind.
        return this.root;
    }

    @NonNull
    public static ActivityUserBgPreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. viewGroup
        // only supplies the root's layout params, and attaching is done by hand below so that the
        // inflater returns the inflated root rather than the parent, and bind receives that root.
        View inflate = layoutInflater.inflate(R.layout.activity_user_bg_preview, viewGroup, false);
        if (attachToParent) {
            // If attachToParent is true and viewGroup is null, this call throws
            // NullPointerException; nothing checks for that case first.
            viewGroup.addView(inflate);
        }
        // bind runs after the view has been attached, so a missing child throws while the parent
        // already holds the new view.
        return bind(inflate);
    }
}
