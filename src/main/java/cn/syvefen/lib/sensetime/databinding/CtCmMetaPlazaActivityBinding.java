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

/**
 * Binds ct_cm_meta_plaza_activity. Eighteen children are required. Five of them are roots of
 * included layouts and are exposed as their own bindings rather than as plain views.
 */
public final class CtCmMetaPlazaActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TextView downloadText;

    @NonNull
    public final FrameLayout loadingLayout;

    /**
     * This field holds the SceneGLTextureView found under glTextureView, whatever its name
     * suggests.
     */
    @NonNull
    public final SceneGLTextureView ivHead;

    @NonNull
    public final LCmUserPageMetaMessageBoardBinding messageBoardBinding;

    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final LCmMetaPlazaOtherActionViewBinding otherActionBinding;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final ProgressBar pbPercent;

    @NonNull
    public final TextureVideoPlayer playerView;

    @NonNull
    public final TextView relationText;

    @NonNull
    public final LCmUserPageMetaSayHelloBinding sayHelloBinding;

    @NonNull
    public final LCmMetaPlazaSelfActionViewBinding selfActionBinding;

    @NonNull
    public final LCmMetaPlazaSelfBubbleViewBinding selfBubbleBinding;

    @NonNull
    public final LCmMetaSnackbarViewBinding snackbarBinding;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final LinearLayout userInfoLayout;

    private CtCmMetaPlazaActivityBinding(@NonNull FrameLayout rootView,
            @NonNull RingAvatarView avatarView, @NonNull ImageView closeButton,
            @NonNull FrameLayout contentLayout, @NonNull TextView downloadText,
            @NonNull FrameLayout loadingLayout, @NonNull SceneGLTextureView ivHead,
            @NonNull LCmUserPageMetaMessageBoardBinding messageBoardBinding,
            @NonNull TextView nickNameText,
            @NonNull LCmMetaPlazaOtherActionViewBinding otherActionBinding,
            @NonNull TextView percentText, @NonNull ProgressBar pbPercent,
            @NonNull TextureVideoPlayer playerView, @NonNull TextView relationText,
            @NonNull LCmUserPageMetaSayHelloBinding sayHelloBinding,
            @NonNull LCmMetaPlazaSelfActionViewBinding selfActionBinding,
            @NonNull LCmMetaPlazaSelfBubbleViewBinding selfBubbleBinding,
            @NonNull LCmMetaSnackbarViewBinding snackbarBinding,
            @NonNull FrameLayout titleLayout, @NonNull LinearLayout userInfoLayout) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.downloadText = downloadText;
        this.loadingLayout = loadingLayout;
        this.ivHead = ivHead;
        this.messageBoardBinding = messageBoardBinding;
        this.nickNameText = nickNameText;
        this.otherActionBinding = otherActionBinding;
        this.percentText = percentText;
        this.pbPercent = pbPercent;
        this.playerView = playerView;
        this.relationText = relationText;
        this.sayHelloBinding = sayHelloBinding;
        this.selfActionBinding = selfActionBinding;
        this.selfBubbleBinding = selfBubbleBinding;
        this.snackbarBinding = snackbarBinding;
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
        // Parent only supplies layout params here. Attaching is done below, so the returned view
        // is always the layout root.
        View root = inflater.inflate(R.layout.ct_cm_meta_plaza_activity, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtCmMetaPlazaActivityBinding bind(@NonNull View rootView) {
        // When a view is missing, id names the one that was not found.
        int id;
        // Lookups run in id-name order, from flLoading to tvRelation, and the first missing id
        // ends the search. If flLoading and tvRelation are both absent, the message names
        // flLoading.
        missingId: {
            id = R.id.flLoading;
            FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.glTextureView;
            SceneGLTextureView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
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
            View messageBoardBinding = ViewBindings.findChildViewById(rootView, id);
            if (messageBoardBinding == null) {
                break missingId;
            }
            // The included layout is bound as soon as its root is found, before the later lookups
            // run. If that bind throws, it does so ahead of any check on the ids that follow.
            LCmUserPageMetaMessageBoardBinding binding_messageBoardBinding = LCmUserPageMetaMessageBoardBinding.bind(messageBoardBinding);

            id = R.id.otherActionViewBinding;
            View otherActionBinding = ViewBindings.findChildViewById(rootView, id);
            if (otherActionBinding == null) {
                break missingId;
            }
            // The same pattern applies to each included layout: find its root by id, then bind it.
            // A missing root breaks out like any other view.
            LCmMetaPlazaOtherActionViewBinding binding_otherActionBinding = LCmMetaPlazaOtherActionViewBinding.bind(otherActionBinding);

            id = R.id.pbPercent;
            ProgressBar pbPercent = ViewBindings.findChildViewById(rootView, id);
            if (pbPercent == null) {
                break missingId;
            }

            // The root view itself is also exposed as a field.
            FrameLayout contentLayout = (FrameLayout) rootView;

            // This lookup comes after the root cast above. A root that is not a FrameLayout with
            // all of flLoading through pbPercent present throws ClassCastException before this
            // point.
            id = R.id.savAvatar;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.sayHelloViewBinding;
            View sayHelloBinding = ViewBindings.findChildViewById(rootView, id);
            if (sayHelloBinding == null) {
                break missingId;
            }
            LCmUserPageMetaSayHelloBinding binding_sayHelloBinding = LCmUserPageMetaSayHelloBinding.bind(sayHelloBinding);

            id = R.id.selfActionViewBinding;
            View selfActionBinding = ViewBindings.findChildViewById(rootView, id);
            if (selfActionBinding == null) {
                break missingId;
            }
            LCmMetaPlazaSelfActionViewBinding binding_selfActionBinding = LCmMetaPlazaSelfActionViewBinding.bind(selfActionBinding);

            id = R.id.selfBubbleViewBinding;
            View selfBubbleBinding = ViewBindings.findChildViewById(rootView, id);
            if (selfBubbleBinding == null) {
                break missingId;
            }
            LCmMetaPlazaSelfBubbleViewBinding binding_selfBubbleBinding = LCmMetaPlazaSelfBubbleViewBinding.bind(selfBubbleBinding);

            id = R.id.snackBarViewBinding;
            View snackbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (snackbarBinding == null) {
                break missingId;
            }
            LCmMetaSnackbarViewBinding binding_snackbarBinding = LCmMetaSnackbarViewBinding.bind(snackbarBinding);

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

            // This is reached only when all eighteen lookups succeed. contentLayout and the first
            // argument are the same object. Arguments follow the constructor's parameter order,
            // not the lookup order.
            return new CtCmMetaPlazaActivityBinding((FrameLayout) rootView, avatarView,
                    closeButton, contentLayout, downloadText, loadingLayout, ivHead,
                    binding_messageBoardBinding, nickNameText, binding_otherActionBinding,
                    percentText, pbPercent, playerView, relationText, binding_sayHelloBinding,
                    binding_selfActionBinding, binding_selfBubbleBinding, binding_snackbarBinding,
                    titleLayout, userInfoLayout);
        }
        // id still holds the value assigned just before the failed lookup, so the message names
        // exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
