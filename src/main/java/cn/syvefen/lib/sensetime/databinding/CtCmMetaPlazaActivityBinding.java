/*
 * Exposes the views of the ct_cm_meta_plaza_activity layout as typed fields: plain views such as
 * the avatar, texts, progress bar, GL texture view and video player, plus six nested bindings for
 * included sub-layouts. inflate builds the tree and passes it to bind. bind looks up each id in a
 * fixed order, and for each included sub-layout it finds that sub-layout's root and binds it with
 * the sub-layout's own bind before moving on. The first id not found aborts the search and is
 * reported in a NullPointerException, so a returned instance has every field set.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.avatar.SceneGLTextureView;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

public final class CtCmMetaPlazaActivityBinding implements ViewBinding {
    /**
     * Same FrameLayout object as contentLayout; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final ImageView closeButton;

    /**
     * Has no id lookup of its own: it is the instance getRoot() returns, so changes made through
     * either reference affect the same view.
     */
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TextView downloadText;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final SceneGLTextureView glTextureView;

    /**
     * The message-board sub-layout's own views are reached through this nested binding, not
     * through fields of this class.
     */
    @NonNull
    public final LCmUserPageMetaMessageBoardBinding messageBoardViewBinding;

    @NonNull
    public final TextView nickNameText;

    /**
     * Bound from the view with id otherActionViewBinding.
     */
    @NonNull
    public final LCmMetaPlazaOtherActionViewBinding otherActionBinding;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final ProgressBar percentProgressBar;

    /**
     * Looked up by the id tvPlayer, not by a name matching this field.
     */
    @NonNull
    public final TextureVideoPlayer playerView;

    @NonNull
    public final TextView relationText;

    @NonNull
    public final LCmUserPageMetaSayHelloBinding sayHelloViewBinding;

    @NonNull
    public final LCmMetaPlazaSelfActionViewBinding selfActionBinding;

    @NonNull
    public final LCmMetaPlazaSelfBubbleViewBinding selfBubbleViewBinding;

    @NonNull
    public final LCmMetaSnackbarViewBinding snackBarViewBinding;

    /**
     * Looked up by the id titleView.
     */
    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final LinearLayout userInfoLayout;

    /**
     * Stores views that bind has already found and checked; it does no checking itself, and bind
     * is its only caller here.
     */
    private CtCmMetaPlazaActivityBinding(@NonNull FrameLayout rootView,
            @NonNull RingAvatarView avatarView, @NonNull ImageView closeButton,
            @NonNull FrameLayout contentLayout, @NonNull TextView downloadText,
            @NonNull FrameLayout loadingLayout, @NonNull SceneGLTextureView glTextureView,
            @NonNull LCmUserPageMetaMessageBoardBinding messageBoardViewBinding,
            @NonNull TextView nickNameText,
            @NonNull LCmMetaPlazaOtherActionViewBinding otherActionBinding,
            @NonNull TextView percentText, @NonNull ProgressBar percentProgressBar,
            @NonNull TextureVideoPlayer playerView, @NonNull TextView relationText,
            @NonNull LCmUserPageMetaSayHelloBinding sayHelloViewBinding,
            @NonNull LCmMetaPlazaSelfActionViewBinding selfActionBinding,
            @NonNull LCmMetaPlazaSelfBubbleViewBinding selfBubbleViewBinding,
            @NonNull LCmMetaSnackbarViewBinding snackBarViewBinding,
            @NonNull FrameLayout titleLayout, @NonNull LinearLayout userInfoLayout) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.downloadText = downloadText;
        this.loadingLayout = loadingLayout;
        this.glTextureView = glTextureView;
        this.messageBoardViewBinding = messageBoardViewBinding;
        this.nickNameText = nickNameText;
        this.otherActionBinding = otherActionBinding;
        this.percentText = percentText;
        this.percentProgressBar = percentProgressBar;
        this.playerView = playerView;
        this.relationText = relationText;
        this.sayHelloViewBinding = sayHelloViewBinding;
        this.selfActionBinding = selfActionBinding;
        this.selfBubbleViewBinding = selfBubbleViewBinding;
        this.snackBarViewBinding = snackBarViewBinding;
        this.titleLayout = titleLayout;
        this.userInfoLayout = userInfoLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtCmMetaPlazaActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtCmMetaPlazaActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching is a separate addView
        // call, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ct_cm_meta_plaza_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtCmMetaPlazaActivityBinding bind(@NonNull View rootView) {
        // When a view is missing, id names the one that was not found.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first absent id, so when several
            // views are missing, only the earliest one in this sequence is named in the exception.
            id = R.id.flLoading;
            FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.glTextureView;
            // findChildViewById infers its return type from the assignment, so if glTextureView
            // were a different view class in the layout, this line would fail with
            // ClassCastException rather than with the missing-view error.
            SceneGLTextureView glTextureView = ViewBindings.findChildViewById(rootView, id);
            if (glTextureView == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.llUserInfo;
            LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (userInfoLayout == null) {
                break missingId;
            }

            id = R.id.messageBoardViewBinding;
            View messageBoardViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (messageBoardViewBinding == null) {
                break missingId;
            }
            // The include is bound as soon as its root is found, so any failure inside the
            // sub-layout's bind surfaces here, before any of the later ids in this method are
            // checked.
            LCmUserPageMetaMessageBoardBinding binding_messageBoardBinding = LCmUserPageMetaMessageBoardBinding.bind(messageBoardViewBinding);

            id = R.id.otherActionViewBinding;
            View otherActionBinding = ViewBindings.findChildViewById(rootView, id);
            if (otherActionBinding == null) {
                break missingId;
            }
            LCmMetaPlazaOtherActionViewBinding binding_otherActionBinding = LCmMetaPlazaOtherActionViewBinding.bind(otherActionBinding);

            id = R.id.pbPercent;
            ProgressBar percentProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (percentProgressBar == null) {
                break missingId;
            }

            // The root view itself is also exposed as a field.
            FrameLayout contentLayout = (FrameLayout) rootView;

            // By this point rootView has already been cast to FrameLayout for contentLayout, so a
            // root of another type throws ClassCastException before savAvatar and the later ids
            // are looked up.
            id = R.id.savAvatar;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.sayHelloViewBinding;
            View sayHelloViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (sayHelloViewBinding == null) {
                break missingId;
            }
            LCmUserPageMetaSayHelloBinding binding_sayHelloBinding = LCmUserPageMetaSayHelloBinding.bind(sayHelloViewBinding);

            id = R.id.selfActionViewBinding;
            View selfActionBinding = ViewBindings.findChildViewById(rootView, id);
            if (selfActionBinding == null) {
                break missingId;
            }
            LCmMetaPlazaSelfActionViewBinding binding_selfActionBinding = LCmMetaPlazaSelfActionViewBinding.bind(selfActionBinding);

            id = R.id.selfBubbleViewBinding;
            View selfBubbleViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (selfBubbleViewBinding == null) {
                break missingId;
            }
            LCmMetaPlazaSelfBubbleViewBinding binding_selfBubbleBinding = LCmMetaPlazaSelfBubbleViewBinding.bind(selfBubbleViewBinding);

            id = R.id.snackBarViewBinding;
            View snackBarViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (snackBarViewBinding == null) {
                break missingId;
            }
            LCmMetaSnackbarViewBinding binding_snackbarBinding = LCmMetaSnackbarViewBinding.bind(snackBarViewBinding);

            id = R.id.titleView;
            FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView downloadText = ViewBindings.findChildViewById(rootView, id);
            if (downloadText == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
            if (nickNameText == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            TextView percentText = ViewBindings.findChildViewById(rootView, id);
            if (percentText == null) {
                break missingId;
            }

            id = R.id.tvPlayer;
            TextureVideoPlayer playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.tvRelation;
            TextView relationText = ViewBindings.findChildViewById(rootView, id);
            if (relationText == null) {
                break missingId;
            }

            // Arguments are positional, and downloadText, nickNameText, percentText and
            // relationText are all TextViews, so swapping two of them still compiles; keep this
            // list in the constructor's parameter order.
            return new CtCmMetaPlazaActivityBinding((FrameLayout) rootView, avatarView,
                    closeButton, contentLayout, downloadText, loadingLayout, glTextureView,
                    binding_messageBoardBinding, nickNameText, binding_otherActionBinding,
                    percentText, percentProgressBar, playerView, relationText, binding_sayHelloBinding,
                    binding_selfActionBinding, binding_selfBubbleBinding, binding_snackbarBinding,
                    titleLayout, userInfoLayout);
        }
        // id still holds the id whose lookup failed; for example, a layout missing only tvRelation
        // passes every earlier check and reaches here with id equal to R.id.tvRelation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
