/*
 * Glide target that receives the circle-cropped avatar bitmap for the user home card share. It
 * carries the share arguments that shareUserHomeBitmap passed in. When the share info names an
 * avatar background color, it first loads that image and hands off to AvatarBgTarget. Otherwise it
 * calls the owner's share method directly with no background drawable.
 */
package cn.syvefen.android.square;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import cdn.url.CdnImageUrls;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util2.DisplayUtils;

class HomeShareTarget extends SimpleTarget<Bitmap> {
    final SeedsShareDialogFragment owner;
    final UserHomeShareInfo info;
    final int shareType;
    final String signature;
    final int postCount;
    final long registerTime;
    /**
     * Holds the bitmap passed as bgBitmap to shareUserHomeBitmap, which is the downloaded user
     * background or null, and is forwarded as headIcon to shareMiniProgram.
     */
    final Bitmap headBitmap;

    HomeShareTarget(SeedsShareDialogFragment owner, UserHomeShareInfo info, int shareType, String signature, int postCount, long registerTime, Bitmap headBitmap) {
        this.owner = owner;
        this.info = info;
        this.shareType = shareType;
        this.signature = signature;
        this.postCount = postCount;
        this.registerTime = registerTime;
        this.headBitmap = headBitmap;
    }

    /**
     * Hides the loader shown by shareUserHomeCard and shows a toast, because no share call follows
     * a failed avatar load.
     */
    @Override
    public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        LoadingDialog.getInstance().dismiss();
        ToastPresenter.showString("分享失败");
    }

    @Override
    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The color image becomes the defaultAvatar drawable, while this avatar bitmap travels on
        // as AvatarBgTarget.bgBitmap, sized to the same 122dp as the avatar.
        if (info.avatarBgColor != null) {
            Glide.with(owner.activity).asDrawable()
                    .load(CdnImageUrls.getImgUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + info.avatarBgColor + ".png", "png", (int) DisplayUtils.dpToPx(122)))
                    .circleCrop().into(new AvatarBgTarget(this, resource));
        } else {
            // With no background color, defaultAvatar is null and the avatar bitmap itself is
            // passed in the bgBitmap slot of both share methods.
            if ("WEIXIN".equals(info.linkType) && shareType == 4) {
                owner.shareMiniProgram(shareType, info, signature, postCount, registerTime, headBitmap, null, resource);
            } else {
                owner.shareUserHomeImage(shareType, info, null, resource);
            }
        }
    }
}
