/*
 * Binds the share-post message item layout: a RelativeLayout root with sixteen child views,
 * including two avatar views, a nested RelativeLayout post area, two expandable-text views, a flow
 * layout and several text views. Callers get an instance either through an inflate overload, or by
 * calling bind on a root they inflated themselves. The inflate overloads inflate detached,
 * optionally add the view to a parent, and then call bind. bind resolves the children by resource
 * id in a fixed sequence and stops at the first missing one, throwing with its name. Otherwise it
 * hands all sixteen views to the private constructor, and every field then points into the one
 * tree returned by getRoot.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.TextViewFixTouchConsume;

public final class CVpItemMsgProviderSharePostBinding implements ViewBinding {
    /**
     * The view handed to bind, kept as the root and exposed through getRoot. It is the only
     * reference not obtained by an id lookup.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Field names are camelCase forms of the ids that bind looks up. For example, container_attach
     * becomes containerAttach, while ivAvatar and ivSpam are spelled the same in both. Renaming an
     * id therefore also means matching this field.
     */
    @NonNull
    public final FrameLayout containerAttach;
    @NonNull
    public final LinearLayout containerContent;
    @NonNull
    public final ImageView expandCollapse;
    /**
     * expandableText and squareItemText come from different ids, expandable_text and
     * square_item_text, and have different types, so they are two separate views.
     */
    @NonNull
    public final TextViewFixTouchConsume expandableText;
    /**
     * headShare and ivAvatar are both RingAvatarView, but bind takes them from head_share and
     * ivAvatar, so they are distinct avatar views. headShareBg is a FrameLayout found separately
     * by head_share_bg.
     */
    @NonNull
    public final RingAvatarView headShare;
    @NonNull
    public final FrameLayout headShareBg;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivSpam;
    /**
     * A RelativeLayout found by the post_layout id below the root. It is a different view from
     * rootView even though both are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout postLayout;
    @NonNull
    public final FlowLayout squareItemLiushi;
    @NonNull
    public final TextView squareItemLocation;
    @NonNull
    public final ExpandableTextView squareItemText;
    @NonNull
    public final TextView textSignature;
    @NonNull
    public final ConstraintLayout title;
    @NonNull
    public final TextView toPostDetail;
    @NonNull
    public final TextView tvSignatureName;

    private CVpItemMsgProviderSharePostBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextViewFixTouchConsume textViewFixTouchConsume, @NonNull RingAvatarView ringAvatarView, @NonNull FrameLayout frameLayout2, @NonNull RingAvatarView ringAvatarView2, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout2, @NonNull FlowLayout flowLayout, @NonNull TextView textView, @NonNull ExpandableTextView expandableTextView, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = relativeLayout;
        this.containerAttach = frameLayout;
        this.containerContent = linearLayout;
        this.expandCollapse = imageView;
        this.expandableText = textViewFixTouchConsume;
        this.headShare = ringAvatarView;
        this.headShareBg = frameLayout2;
        this.ivAvatar = ringAvatarView2;
        this.ivSpam = imageView2;
        this.postLayout = relativeLayout2;
        this.squareItemLiushi = flowLayout;
        this.squareItemLocation = textView;
        this.squareItemText = expandableTextView;
        this.textSignature = textView2;
        this.title = constraintLayout;
        this.toPostDetail = textView3;
        this.tvSignatureName = textView4;
    }

    @NonNull
    public static CVpItemMsgProviderSharePostBinding bind(@NonNull View view) {
        // The ids are tried from container_attach through tv_signature_name, and i always holds
        // the latest one. If square_item_location is missing, for example, the chain stops there
        // and the message names it, even if later ids are also missing.
        int i = R.id.container_attach;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.container_content;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.expand_collapse;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.expandable_text;
                    TextViewFixTouchConsume textViewFixTouchConsume = (TextViewFixTouchConsume) ViewBindings.findChildViewById(view, i);
                    if (textViewFixTouchConsume != null) {
                        i = R.id.head_share;
                        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, i);
                        if (ringAvatarView != null) {
                            i = R.id.head_share_bg;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (frameLayout2 != null) {
                                i = R.id.ivAvatar;
                                RingAvatarView ringAvatarView2 = (RingAvatarView) ViewBindings.findChildViewById(view, i);
                                if (ringAvatarView2 != null) {
                                    i = R.id.ivSpam;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView2 != null) {
                                        i = R.id.post_layout;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout != null) {
                                            i = R.id.square_item_liushi;
                                            FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(view, i);
                                            if (flowLayout != null) {
                                                i = R.id.square_item_location;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView != null) {
                                                    i = R.id.square_item_text;
                                                    ExpandableTextView expandableTextView = (ExpandableTextView) ViewBindings.findChildViewById(view, i);
                                                    if (expandableTextView != null) {
                                                        i = R.id.text_signature;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView2 != null) {
                                                            i = R.id.title;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                            if (constraintLayout != null) {
                                                                i = R.id.to_post_detail;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView3 != null) {
                                                                    i = R.id.tv_signature_name;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView4 != null) {
                                                                        // The root is cast, not looked up, so a layout whose
                                                                        // top element is not a RelativeLayout fails here
                                                                        // with ClassCastException.
                                                                        return new CVpItemMsgProviderSharePostBinding((RelativeLayout) view, frameLayout, linearLayout, imageView, textViewFixTouchConsume, ringAvatarView, frameLayout2, ringAvatarView2, imageView2, relativeLayout, flowLayout, textView, expandableTextView, textView2, constraintLayout, textView3, textView4);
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
        // Reached only after a null lookup. getResourceName converts the id left in i into its
        // package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CVpItemMsgProviderSharePostBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, so the root gets no container layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgProviderSharePostBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false keeps the return value as the item root. With true, LayoutInflater would
        // return the parent, and bind would search the wrong view.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_msg_provider_share_post, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it without a
        // check.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so if a child is missing, the view is already
        // attached when the exception propagates.
        return bind(inflate);
    }
}
