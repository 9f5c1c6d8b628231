/*
 * Inflates the item_chat_message_receive layout and resolves its child views into final fields, so
 * callers reach each view without doing their own lookups. Both inflate overloads end in bind.
 * bind looks the children up one id at a time in a fixed order and builds the object only when
 * every lookup succeeds. The root view is not looked up but cast, and it fills both rootView and
 * rootLayout. A missing id stops binding with a NullPointerException that names that id, and there
 * is no static state, so each call builds a new object over the view tree it is given.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chatroom.view.MultiSquareBorderImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

public final class ItemChatMessageReceiveBinding implements ViewBinding {
    /**
     * This is the same object as rootLayout, because bind passes its cast root for both; getRoot
     * hands this one out.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MultiSquareBorderImageView aiAvatar;

    @NonNull
    public final ChatAvatarTouchAnimatorView chatAvatar;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MateImageView editMessage;

    @NonNull
    public final RingAvatarView hisAvatar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * Holds the ViewStub itself, as it sat in the tree when bind ran. bind can find the stub by
     * its id only while it is still in the tree, which means before it has been inflated and
     * replaced in its parent.
     */
    @NonNull
    public final ViewStub layoutHeadPromt;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final RelativeLayout topContainer;

    @NonNull
    public final TextView tvNikename;

    @NonNull
    public final TextView tvNikenameFlag;

    /**
     * Only bind calls this, and it passes views in parameter order. The first and eighth arguments
     * are the same ConstraintLayout. Several parameters share a type, so reordering the arguments
     * would bind the wrong view to a field without any compile error.
     */
    private ItemChatMessageReceiveBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MultiSquareBorderImageView multiSquareBorderImageView, @NonNull ChatAvatarTouchAnimatorView chatAvatarTouchAnimatorView, @NonNull CheckBox checkBox, @NonNull FrameLayout frameLayout, @NonNull MateImageView mateImageView, @NonNull RingAvatarView ringAvatarView, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ViewStub viewStub, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.aiAvatar = multiSquareBorderImageView;
        this.chatAvatar = chatAvatarTouchAnimatorView;
        this.checkbox = checkBox;
        this.container = frameLayout;
        this.editMessage = mateImageView;
        this.hisAvatar = ringAvatarView;
        this.rootLayout = constraintLayout2;
        this.layoutContent = constraintLayout3;
        this.layoutHeadPromt = viewStub;
        this.timestamp = textView;
        this.topContainer = relativeLayout;
        this.tvNikename = textView2;
        this.tvNikenameFlag = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemChatMessageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attach, so the inflated root gets no layout params
        // generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMessageReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are generated from it. Attaching
        // is kept out of inflate so that inflate returns the layout root instead of the parent,
        // and that root is what bind expects.
        View root = inflater.inflate(R.layout.item_chat_message_receive, parent, false);
        // When attachToParent is true, the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessageReceiveBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress, so the throw at the end reports exactly
        // the view that was missing. For example, if chat_avatar is absent, i is still
        // R.id.chat_avatar when control falls through.
        int i = R.id.aiAvatar;
        MultiSquareBorderImageView multiSquareBorderImageView = (MultiSquareBorderImageView) ViewBindings.findChildViewById(rootView, i);
        if (multiSquareBorderImageView != null) {
            i = R.id.chat_avatar;
            ChatAvatarTouchAnimatorView chatAvatarTouchAnimatorView = (ChatAvatarTouchAnimatorView) ViewBindings.findChildViewById(rootView, i);
            if (chatAvatarTouchAnimatorView != null) {
                i = R.id.checkbox;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, i);
                if (checkBox != null) {
                    i = R.id.container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (frameLayout != null) {
                        i = R.id.edit_message;
                        MateImageView mateImageView = (MateImageView) ViewBindings.findChildViewById(rootView, i);
                        if (mateImageView != null) {
                            i = R.id.hisAvatar;
                            RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
                            if (ringAvatarView != null) {
                                // findChildViewById searches only below the root and never matches
                                // the root itself, so the root is taken by cast. A root that is
                                // not a ConstraintLayout fails here with ClassCastException, after
                                // the first six lookups have already succeeded.
                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                i = R.id.layout_content;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                if (constraintLayout2 != null) {
                                    i = R.id.layout_head_promt;
                                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, i);
                                    if (viewStub != null) {
                                        i = R.id.timestamp;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView != null) {
                                            i = R.id.top_container;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (relativeLayout != null) {
                                                i = R.id.tv_nikename;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textView2 != null) {
                                                    i = R.id.tv_nikename_flag;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (textView3 != null) {
                                                        // Every lookup succeeded. constraintLayout is passed
                                                        // twice, once as rootView and once as rootLayout.
                                                        return new ItemChatMessageReceiveBinding(constraintLayout, multiSquareBorderImageView, chatAvatarTouchAnimatorView, checkBox, frameLayout, mateImageView, ringAvatarView, constraintLayout, constraintLayout2, viewStub, textView, relativeLayout, textView2, textView3);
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
        // Control reaches here when any lookup returns null. getResourceName turns i into its full
        // package:type/entry name, so the message names the first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
