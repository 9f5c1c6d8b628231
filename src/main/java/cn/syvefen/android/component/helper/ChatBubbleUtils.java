/*
 * Builds CDN addresses for nine-patch chat bubble images and applies them as view backgrounds.
 * setBubbleBackground picks a bundled drawable by side. When no bubble code is given it sets that
 * drawable directly. Otherwise it hands the drawable to loadNinePatchBackground as the fallback.
 * That method fetches the image as a Bitmap through Glide and turns it into a NinePatchDrawable
 * when it arrives.
 */
package cn.syvefen.android.component.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.chatroom.ninepatch.NinePatchChunk;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class ChatBubbleUtils {

    /**
     * Example: code "abc", isRight true, isNight false gives the CDNSwitchUtils domain followed by
     * "avatarResourceFile/abc_right_day.9.png"; the domain is read at each call, so the prefix
     * follows whatever that method returns then.
     */
    public static String buildBubbleUrl(String bubbleCode, boolean isRight, boolean isNight) {
        return CDNSwitchUtils.getImgDomainHttp()
                + "avatarResourceFile/"
                + bubbleCode
                + (isRight ? "_right" : "_left")
                + (isNight ? "_night" : "_day")
                + ".9.png";
    }

    public static void setBubbleBackground(View view, String code, boolean isRight, boolean isNight) {
        // A null or empty code skips the network path entirely and sets a bundled drawable at
        // once.
        if (!TextUtils.isEmpty(code)) {
            String url = buildBubbleUrl(code, isRight, isNight);
            int rightRes = isNight
                    ? R.drawable.bg_chat_txt_msg_send
                    : R.drawable.bg_chat_txt_msg_send;
            int leftRes = isNight
                    ? R.drawable.bg_chat_txt_msg_receive
                    : R.drawable.bg_chat_txt_msg_receive;

            // The bundled drawable chosen by side becomes the fallback shown when the remote image
            // fails to load or is cleared.
            loadNinePatchBackground(view, url, isRight ? rightRes : leftRes);
            return;
        }
        if (isRight) {
            view.setBackgroundResource(isNight ? R.drawable.bg_chat_txt_msg_send : R.drawable.bg_chat_txt_msg_send);
        } else {
            view.setBackgroundResource(isNight ? R.drawable.bg_chat_txt_msg_receive : R.drawable.bg_chat_txt_msg_receive);
        }
    }

    public static void loadNinePatchBackground(View view, String url, int defaultResId) {
        if (view == null || view.getContext() == null) return;
        // Clearing the view first cancels any earlier request still pending on it, so a reused
        // view does not later receive an older bubble on top of this one.
        Glide.with(view).clear(view);
        Glide.with(view)
                .asBitmap()
                .load(url)
                .into(new CustomViewTarget<View, Bitmap>(view) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the view shows the bundled drawable rather than keeping
                        // whatever background it had before.
                        view.setBackgroundResource(defaultResId);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // Glide calls this when it releases the bitmap, so the view reverts to the
                        // default instead of keeping a drawable built from the released bitmap.
                        view.setBackgroundResource(defaultResId);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        NinePatchDrawable ninePatchDrawable = NinePatchChunk.create9PatchDrawable(view.getContext(), resource, null);
                        // When conversion yields null, the background set before this load is left
                        // unchanged.
                        if (ninePatchDrawable != null) {
                            view.setBackground(ninePatchDrawable);
                        }
                    }
                });
    }
}
