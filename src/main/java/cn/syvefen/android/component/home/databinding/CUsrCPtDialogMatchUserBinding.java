/*
 * Binds the views of the match-user dialog layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload parses the layout and hands the new view to
 * bind. bind looks up eighteen required children in a fixed order. Only when all of them are found
 * does it pass them, with the root cast to RelativeLayout, to the private constructor. Otherwise
 * it throws an exception naming the first absent id, and no binding is created.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.view.CaptureTouchLinearLayout;

public final class CUsrCPtDialogMatchUserBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed only through getRoot; the cast in bind
     * requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Bound from the id dialog_rl_user_to_chat, so the field name and the layout id differ; search
     * for that id when editing the layout.
     */
    @NonNull
    public final CaptureTouchLinearLayout rlUserToChat;
    /**
     * emoji1 to emoji4 are bound from emoji_1 to emoji_4 in that order, and the constructor call
     * in bind must keep that pairing.
     */
    @NonNull
    public final TextView emoji1;
    @NonNull
    public final TextView emoji2;
    @NonNull
    public final TextView emoji3;
    @NonNull
    public final TextView emoji4;
    @NonNull
    public final RingAvatarView ivAvatarMe;
    @NonNull
    public final RingAvatarView ivAvatarOther;
    /**
     * ivPic1 to ivPic3 are bound from iv_pic1 to iv_pic3.
     */
    @NonNull
    public final ImageView ivPic1;
    @NonNull
    public final ImageView ivPic2;
    @NonNull
    public final ImageView ivPic3;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llPics;
    /**
     * Bound from the camel-case id textContainer, unlike the snake-case ids of its neighbours.
     */
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final TextView tvFastSayHi;
    @NonNull
    public final TextView tvHisStatus;
    @NonNull
    public final TextView tvSignature;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvToChat;

    /**
     * Private, so instances come only from bind, which passes non-null views. The argument order
     * must match the call at the end of bind exactly, because many adjacent parameters share a
     * type and a swap would still compile but wire fields to the wrong views.
     */
    private CUsrCPtDialogMatchUserBinding(@NonNull RelativeLayout rootView, @NonNull CaptureTouchLinearLayout rlUserToChat, @NonNull TextView emoji1, @NonNull TextView emoji2, @NonNull TextView emoji3, @NonNull TextView emoji4, @NonNull RingAvatarView ivAvatarMe, @NonNull RingAvatarView ivAvatarOther, @NonNull ImageView ivPic1, @NonNull ImageView ivPic2, @NonNull ImageView ivPic3, @NonNull LinearLayout llContent, @NonNull LinearLayout llPics, @NonNull LinearLayout textContainer, @NonNull TextView tvFastSayHi, @NonNull TextView tvHisStatus, @NonNull TextView tvSignature, @NonNull TextView tvTitle, @NonNull TextView tvToChat) {
        this.rootView = rootView;
        this.rlUserToChat = rlUserToChat;
        this.emoji1 = emoji1;
        this.emoji2 = emoji2;
        this.emoji3 = emoji3;
        this.emoji4 = emoji4;
        this.ivAvatarMe = ivAvatarMe;
        this.ivAvatarOther = ivAvatarOther;
        this.ivPic1 = ivPic1;
        this.ivPic2 = ivPic2;
        this.ivPic3 = ivPic3;
        this.llContent = llContent;
        this.llPics = llPics;
        this.textContainer = textContainer;
        this.tvFastSayHi = tvFastSayHi;
        this.tvHisStatus = tvHisStatus;
        this.tvSignature = tvSignature;
        this.tvTitle = tvTitle;
        this.tvToChat = tvToChat;
    }

    /**
     * Checks each required child in declaration order and stops at the first null. For example, if
     * emoji_1 and emoji_2 exist but emoji_3 does not, the next three checks never run, id is left
     * at emoji_3, and control drops to the throw below.
     */
    @NonNull
    public static CUsrCPtDialogMatchUserBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = R.id.dialog_rl_user_to_chat;
        CaptureTouchLinearLayout captureTouchLinearLayout = (CaptureTouchLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (captureTouchLinearLayout != null) {
            id = R.id.emoji_1;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.emoji_2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.emoji_3;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView3 != null) {
                        id = R.id.emoji_4;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView4 != null) {
                            id = R.id.iv_avatar_me;
                            RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
                            if (ringAvatarView != null) {
                                id = R.id.iv_avatar_other;
                                RingAvatarView ringAvatarView2 = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
                                if (ringAvatarView2 != null) {
                                    id = R.id.iv_pic1;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageView != null) {
                                        id = R.id.iv_pic2;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (imageView2 != null) {
                                            id = R.id.iv_pic3;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (imageView3 != null) {
                                                id = R.id.ll_content;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (linearLayout != null) {
                                                    id = R.id.ll_pics;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (linearLayout2 != null) {
                                                        id = R.id.textContainer;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (linearLayout3 != null) {
                                                            id = R.id.tv_fast_say_hi;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textView5 != null) {
                                                                id = R.id.tv_his_status;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textView6 != null) {
                                                                    id = R.id.tv_signature;
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textView7 != null) {
                                                                        id = R.id.tv_title;
                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView8 != null) {
                                                                            id = R.id.tv_to_chat;
                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView9 != null) {
                                                                                // Reached only when all eighteen lookups succeeded;
                                                                                // the cast assumes the layout's root is a
                                                                                // RelativeLayout and throws ClassCastException
                                                                                // otherwise.
                                                                                return new CUsrCPtDialogMatchUserBinding((RelativeLayout) rootView, captureTouchLinearLayout, textView, textView2, textView3, textView4, ringAvatarView, ringAvatarView2, imageView, imageView2, imageView3, linearLayout, linearLayout2, linearLayout3, textView5, textView6, textView7, textView8, textView9);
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
        // Turns the numeric id into its full resource name, of the form package:id/name, so the
        // message is readable.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing rather than by returning null, so callers get
        // either a complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CUsrCPtDialogMatchUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent and must be added to a container by the caller.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrCPtDialogMatchUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The parent is used only to build layout params, and false is always passed for
        // attaching. This way inflate returns the layout's own root, which bind expects, rather
        // than the parent.
        View inflate = layoutInflater.inflate(R.layout.c_usr_c_pt_dialog_match_user, viewGroup, false);
        if (attachToRoot) {
            // Attaching is done here by hand. When attachToRoot is true the parent must be
            // non-null, since addView is called on it directly.
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so if it throws, the inflated view has already
        // been added to the parent.
        return bind(inflate);
    }
}
