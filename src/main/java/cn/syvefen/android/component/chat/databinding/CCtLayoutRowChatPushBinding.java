/*
 * Holds the views of the inflated row layout R.layout.c_ct_layout_row_chat_push and exposes twenty
 * of its child views as public final fields, so callers can fill them without repeated lookups.
 * Both inflate overloads build the view tree from that layout and pass it to bind, and a caller
 * can also pass an already inflated root straight to bind. bind resolves each required child by id
 * in a fixed order. It builds the instance only when all twenty are found; the first missing id
 * aborts with a NullPointerException naming that id. After construction the object keeps no other
 * state, and every field stays fixed for its lifetime.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtLayoutRowChatPushBinding implements ViewBinding {
    /**
     * The root is never looked up by id in bind. It is the view passed to bind, cast to
     * ConstraintLayout, so bind fails with ClassCastException if the layout's top-level element is
     * any other type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final TextView bottomTip;
    @NonNull
    public final FrameLayout flChatTag;
    @NonNull
    public final ImageView imgPlay;
    @NonNull
    public final ImageView imgTag;
    @NonNull
    public final ImageView imgTop;
    /**
     * Bound to R.id.l_img_r_txt, so the field name does not match the layout id; search for that
     * id when editing the XML.
     */
    @NonNull
    public final LinearLayout imgRightText;
    @NonNull
    public final ImageView leftImg;
    @NonNull
    public final View lineDivider;
    /**
     * Bound to R.id.ll_content rather than to an id that matches the field name.
     */
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Both Lottie views are required like every other child, so removing either animation view
     * from the layout makes bind throw.
     */
    @NonNull
    public final LottieAnimationView lottieRightBottom;
    @NonNull
    public final LottieAnimationView lottieRightTop;
    @NonNull
    public final RelativeLayout mainContainer;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final RelativeLayout rlBottom;
    @NonNull
    public final TextView singleText;
    @NonNull
    public final LinearLayout topImgBottomTxt;
    @NonNull
    public final TextView tvLink;
    @NonNull
    public final TextView tvPrompt;
    @NonNull
    public final TextView tvTagLink;

    private CCtLayoutRowChatPushBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomText,
            @NonNull TextView bottomTip, @NonNull FrameLayout flChatTag, @NonNull ImageView imgPlay,
            @NonNull ImageView imgTag, @NonNull ImageView imgTop, @NonNull LinearLayout imgRightText,
            @NonNull ImageView leftImg, @NonNull View lineDivider, @NonNull LinearLayout contentLayout,
            @NonNull LottieAnimationView lottieRightBottom,
            @NonNull LottieAnimationView lottieRightTop, @NonNull RelativeLayout mainContainer,
            @NonNull TextView rightText, @NonNull RelativeLayout rlBottom, @NonNull TextView singleText,
            @NonNull LinearLayout topImgBottomTxt, @NonNull TextView tvLink, @NonNull TextView tvPrompt,
            @NonNull TextView tvTagLink) {
        this.rootView = rootView;
        this.bottomText = bottomText;
        this.bottomTip = bottomTip;
        this.flChatTag = flChatTag;
        this.imgPlay = imgPlay;
        this.imgTag = imgTag;
        this.imgTop = imgTop;
        this.imgRightText = imgRightText;
        this.leftImg = leftImg;
        this.lineDivider = lineDivider;
        this.contentLayout = contentLayout;
        this.lottieRightBottom = lottieRightBottom;
        this.lottieRightTop = lottieRightTop;
        this.mainContainer = mainContainer;
        this.rightText = rightText;
        this.rlBottom = rlBottom;
        this.singleText = singleText;
        this.topImgBottomTxt = topImgBottomTxt;
        this.tvLink = tvLink;
        this.tvPrompt = tvPrompt;
        this.tvTagLink = tvTagLink;
    }

    /**
     * Returns the exact view that was passed to bind, typed as ConstraintLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the root
     * element of the XML; use the three-argument form when the eventual container is known.
     */
    @NonNull
    public static CCtLayoutRowChatPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent but always with attachToRoot false, so LayoutInflater returns the
     * new row root rather than parent while still generating layout params from parent. When
     * attachToParent is true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static CCtLayoutRowChatPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_row_chat_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown only after
        // the row has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry the expected ids, so it can also bind a root that
     * was inflated by other code.
     */
    @NonNull
    public static CCtLayoutRowChatPushBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup returns null the
        // throw at the end can report exactly that id.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants but never rootView itself. It returns null when rootView is not a
            // ViewGroup, so in that case this first lookup already fails.
            id = R.id.bottom_text;
            TextView bottomText = ViewBindings.findChildViewById(rootView, id);
            // Each check nests the next lookup inside it. A null result skips every remaining
            // lookup and falls out through all the blocks to the throw at the end, so lookups stop
            // at the first missing id.
            if (bottomText != null) {
                id = R.id.bottom_tip;
                TextView bottomTip = ViewBindings.findChildViewById(rootView, id);
                if (bottomTip != null) {
                    id = R.id.fl_chat_tag;
                    FrameLayout flChatTag = ViewBindings.findChildViewById(rootView, id);
                    if (flChatTag != null) {
                        id = R.id.img_play;
                        ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
                        if (imgPlay != null) {
                            id = R.id.img_tag;
                            ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
                            if (imgTag != null) {
                                id = R.id.img_top;
                                ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
                                if (imgTop != null) {
                                    id = R.id.l_img_r_txt;
                                    LinearLayout imgRightText = ViewBindings.findChildViewById(rootView, id);
                                    if (imgRightText != null) {
                                        id = R.id.left_img;
                                        ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
                                        if (leftImg != null) {
                                            id = R.id.line_divider;
                                            View lineDivider = ViewBindings.findChildViewById(rootView, id);
                                            if (lineDivider != null) {
                                                id = R.id.ll_content;
                                                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (contentLayout != null) {
                                                    id = R.id.lottie_right_bottom;
                                                    LottieAnimationView lottieRightBottom = ViewBindings.findChildViewById(rootView, id);
                                                    if (lottieRightBottom != null) {
                                                        id = R.id.lottie_right_top;
                                                        LottieAnimationView lottieRightTop = ViewBindings.findChildViewById(rootView, id);
                                                        if (lottieRightTop != null) {
                                                            id = R.id.main_container;
                                                            RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
                                                            if (mainContainer != null) {
                                                                id = R.id.right_text;
                                                                TextView rightText = ViewBindings.findChildViewById(rootView, id);
                                                                if (rightText != null) {
                                                                    id = R.id.rl_bottom;
                                                                    RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rlBottom != null) {
                                                                        id = R.id.single_text;
                                                                        TextView singleText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (singleText != null) {
                                                                            id = R.id.top_img_bottom_txt;
                                                                            LinearLayout topImgBottomTxt = ViewBindings.findChildViewById(rootView, id);
                                                                            if (topImgBottomTxt != null) {
                                                                                id = R.id.tv_link;
                                                                                TextView tvLink = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvLink != null) {
                                                                                    id = R.id.tv_prompt;
                                                                                    TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvPrompt != null) {
                                                                                        id = R.id.tv_tag_link;
                                                                                        TextView tvTagLink = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvTagLink != null) {
                                                                                            // Reached only when all twenty lookups succeeded.
                                                                                            // The root cast happens here, after the lookups, so
                                                                                            // a missing child is reported before a wrong root
                                                                                            // type would be.
                                                                                            return new CCtLayoutRowChatPushBinding((ConstraintLayout) rootView,
                                                                                                    bottomText, bottomTip, flChatTag, imgPlay,
                                                                                                    imgTag, imgTop, imgRightText, leftImg,
                                                                                                    lineDivider, contentLayout, lottieRightBottom,
                                                                                                    lottieRightTop, mainContainer, rightText, rlBottom,
                                                                                                    singleText, topImgBottomTxt, tvLink, tvPrompt,
                                                                                                    tvTagLink);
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
                }
            }
        }
        // Example: if bottom_text and bottom_tip exist but fl_chat_tag is missing, id was last set
        // to R.id.fl_chat_tag. The message then ends with that id's full resource name, which is
        // the package name followed by :id/fl_chat_tag.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
