/*
 * Receives the Glide bitmap for an image push and completes the notification. On Vivo and Huawei
 * the image becomes the large icon; elsewhere it fills the notify_post layout with the picture, a
 * rounded logo, the title, the subtitle and the app name. In every case, and also when loading
 * fails, the builder is built and passed to the callback.
 */
package cn.syvefen.android.client.component.middle.platform.utils.push;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.OSUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvefen.android.client.component.middle.platform.R;

import app.util2.DisplayUtils;

class NotifyImageTarget extends SimpleTarget<Bitmap> {

    final NotifyImageConsumer consumer;

    NotifyImageTarget(NotifyImageConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // On failure the notification still goes out with the text and the logo icons set in
        // showNotification.
        super.onLoadFailed(errorDrawable);
        if (consumer.callback != null) {
            consumer.callback.onSuccess(consumer.builder.build());
        }
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (OSUtils.isVivo() || OSUtils.isHuawei()) {
            consumer.builder.setLargeIcon(resource);
        } else {
            // A single RemoteViews instance is filled here and reused below for both the expanded
            // and the collapsed view.
            RemoteViews remoteViews = NotifierUtils.createRemoteViews(MartianApp.getInstance().getApplicationContext(), R.layout.notify_post);
            remoteViews.setImageViewBitmap(R.id.iv_pic, resource);
            // The logo is decoded again and cropped with a 5dp radius for the small badge in the
            // custom layout.
            remoteViews.setImageViewBitmap(R.id.iv_logo, BitmapUtils.roundCrop(BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.logo), DisplayUtils.dpToPx(5.0F)));
            remoteViews.setTextViewText(R.id.tv_title, consumer.title);

            // 通知栏副标题为空时隐藏
            int visibility = TextUtils.isEmpty(consumer.content) ? View.GONE : View.VISIBLE;
            // An empty or null content hides the subtitle row instead of leaving a blank line.
            remoteViews.setViewVisibility(R.id.tv_subTitle, visibility);
            remoteViews.setTextViewText(R.id.tv_subTitle, consumer.content);
            remoteViews.setTextViewText(R.id.tv_logo, MartianApp.getInstance().getString(R.string.soul_app_name));
            consumer.builder.setCustomBigContentView(remoteViews);

            if (!OSUtils.isXiaomi()) {
                consumer.builder.setCustomContentView(remoteViews);
            }
        }
        // Called exactly once per load, from here or from onLoadFailed, depending on the Glide
        // result.
        if (consumer.callback != null) {
            consumer.callback.onSuccess(consumer.builder.build());
        }
    }
}
