/*
 * Second Glide target in the user home card share. It receives the circle-cropped drawable loaded
 * from the avatar background color, then passes it on to the owner's mini program or web page
 * share, together with the avatar bitmap that HomeShareTarget loaded. Every other share argument
 * is read from the parent target. The mini program path needs a WEIXIN link type and coordinate 4.
 */
package cn.syvefen.android.square;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class AvatarBgTarget extends SimpleTarget<Drawable> {
    final Bitmap bgBitmap;
    final HomeShareTarget parent;

    AvatarBgTarget(HomeShareTarget parent, Bitmap bgBitmap) {
        this.parent = parent;
        this.bgBitmap = bgBitmap;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource2, @Nullable Transition<? super Drawable> transition) {
        // shareType holds the platform coordinate from onShareItemClick, and 4 maps to
        // SharePlatform.WEIXIN. So a WEIXIN link shared to any other platform still goes out as a
        // web page.
        if ("WEIXIN".equals(parent.info.linkType) && parent.shareType == 4) {
            parent.owner.shareMiniProgram(parent.shareType, parent.info, parent.signature, parent.postCount,
                    parent.registerTime, parent.headBitmap, resource2, bgBitmap);
        } else {
            parent.owner.shareUserHomeImage(parent.shareType, parent.info, resource2, bgBitmap);
        }
    }
}
