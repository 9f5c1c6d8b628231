package cn.syvefen.android.square.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.profile.UserSession;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.utils.HeadHelper;
import cn.cynevel.android.component.SoulRouter;

import cdn.url.CdnImageUrls;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Map;
import java.util.WeakHashMap;

public class AvatarUtils {
    /**
     * Returns without acting when the comment or its author id is missing. For the current user's
     * own comment it opens the own homepage whatever the comment's state.
     */
    public static void openAuthorChat(CommentInfo comment, String topic) {
        if (comment == null || TextUtils.isEmpty(comment.authorIdEcpt)) {
            return;
        }
        if (comment.authorIdEcpt.equals(UserSession.getCurrentUserIdEcpt())) {
            SquareNavigator.openHomepage();
        } else {
            // Authors with officialTag 1 or the "ANONYMOUS" state are not navigable, so the tap
            // does nothing for them. A null topic is passed on as an empty string.
            if (comment.officialTag != 1 && !"ANONYMOUS".equals(comment.state)) {
                SquareNavigator.openUserHomePage(comment.authorIdEcpt, topic != null ? topic : "");
            }
        }
    }

    public static void loadCommentAvatar(CommentInfo comment, RingAvatarView ivAvatar, int size) {
        if (comment == null || ivAvatar == null || size <= 0) {
            return;
        }
        // This is the same anonymity test that openAuthorChat uses to block navigation, so both
        // methods agree on which authors count as hidden.
        boolean isAnonymous = comment.officialTag == 1 || "ANONYMOUS".equals(comment.state);
        //匿名
        if (isAnonymous) {
            // Clears any pendant left from a previous binding of this view, which matters when
            // views are recycled.
            ivAvatar.setGuardianPendant(null);

            String avatarUrl = SquareConfig.getAnonymousUserAvatar();
            // The configured anonymous avatar address is used only when the config flag is on and
            // the address is non-empty. Otherwise the service draws an anonymous avatar from the
            // author's avatar name and color.
            if (SquareConfig.isCharFlagA() && !TextUtils.isEmpty(avatarUrl)) {
                HeadHelper.loadAvatarSimple(ivAvatar, avatarUrl);
            } else {
                HeadHelperService headHelperService = SoulRouter.getInstance().getService(HeadHelperService.class);
                if (headHelperService != null) {
                    headHelperService.setNewAnonymousUserAvatar(ivAvatar, comment.authorAvatarName, comment.authorAvatarColor);
                }
            }
        } else {
            // If the router has no HeadHelperService, neither the avatar nor the pendant is set,
            // and the view keeps whatever it showed before.
            HeadHelperService headHelperService = SoulRouter.getInstance().getService(HeadHelperService.class);
            if (headHelperService != null) {
                headHelperService.setNewAvatar(ivAvatar, comment.authorAvatarName, comment.authorAvatarColor);
                headHelperService.setAvatarGuardianPendant(comment.commodityUrl, ivAvatar, size);
            }
        }
    }

    /**
     * Twenty fixed avatar image addresses, at indexes 0 to 19.
     */
    private static String[] randomHeadUrls = new String[]{
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_1.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_2.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_3.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_4.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_5.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_6.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_7.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_8.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_9.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_10.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_11.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_12.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_13.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_14.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_15.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_16.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_17.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_18.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_19.png",
            "https://img.avatar-cdn.example/app-source-prod/app-1/19/random_head_20.png",
    };

    // Latest load token per avatar view; results from older loads on the same view are ignored.
    private static final Map<RingAvatarView, Object> avatarLoadTokens = new WeakHashMap<>();

    /**
     * Loads two circle-cropped images into the view: headBg becomes the avatar background and
     * headPath becomes the main drawable. Both address strings are built as image domain +
     * "heads/" + name + ".png" and sized to the request width.
     */
    public static void loadAvatarImages(RingAvatarView userAvatarView, String headPath, String headBg) {
        userAvatarView.reset();

        // A view that has not been laid out yet reports width 0. The floor of 180 keeps the
        // requested image size usable, so any width below 180 becomes 180.
        int reqWidth = userAvatarView.getWidth();
        if (reqWidth < 180) {
            reqWidth = 180;
        }

        // Cancels any Glide request that is attached to the view itself before the new loads
        // start.
        Glide.with(userAvatarView).clear(userAvatarView);
        // Each call gets a new token and overwrites the map entry for the view. If the view is
        // bound again, the older callbacks see a different token and do nothing.
        final Object loadToken = new Object();
        avatarLoadTokens.put(userAvatarView, loadToken);
        Glide.with(userAvatarView)
                .asDrawable()
                .circleCrop()
                .load(CdnImageUrls.getImgUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + headBg + ".png", "png", reqWidth))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The comparison is by identity, so only the most recent call on this view
                        // may set the background.
                        if (avatarLoadTokens.get(userAvatarView) == loadToken) {
                            userAvatarView.setAvatarBackgroundDrawable(resource);
                        }
                    }

                    // Nothing is undone when the load is cleared, so a drawable that was already
                    // set stays on the view.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        // The foreground load is tied to the view's context rather than the view and runs at high
        // priority. The same token check keeps stale results off the view.
        Glide.with(userAvatarView.getContext())
                .asDrawable()
                .circleCrop()
                .priority(Priority.HIGH)
                .load(CdnImageUrls.getImgUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + headPath + ".png", "png", reqWidth))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (avatarLoadTokens.get(userAvatarView) == loadToken) {
                            userAvatarView.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
