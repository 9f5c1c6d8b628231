/*
 * Loads the push message's imgUrl as a 36dp rounded bitmap with Glide, and NotifyImageTarget then
 * finishes the notification. Holds the builder, texts and callback from showNotification so that
 * the target can reach them.
 */
package cn.syvefen.android.client.component.middle.platform.utils.push;

import androidx.core.app.NotificationCompat;

import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.lib.basic.app.MartianApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.reactivex.functions.Consumer;

import app.util2.DisplayUtils;

import transform.RoundedCornersTransform;

class NotifyImageConsumer implements Consumer<Boolean> {
    final PushMsg msg;
    final NotificationCompat.Builder builder;
    final String title;
    final String content;
    final NotifierUtils.NotifiCallBack callback;

    NotifyImageConsumer(PushMsg msg, NotificationCompat.Builder builder, String title, String content, NotifierUtils.NotifiCallBack callback) {
        this.msg = msg;
        this.builder = builder;
        this.title = title;
        this.content = content;
        this.callback = callback;
    }

    /**
     * The Boolean argument is not read, and the URL always comes from msg. Glide.with on the
     * application instance ties the request to the app rather than to a screen.
     */
    @Override
    public void accept(Boolean hasImg) throws Exception {
        ((RequestBuilder) ((RequestBuilder) Glide.with(MartianApp.getInstance())
                .asBitmap()
                .override((int) DisplayUtils.dpToPx(36.0F), (int) DisplayUtils.dpToPx(36.0F)))
                .transform(new RoundedCornersTransform()))
                .load(msg.getExt("imgUrl"))
                .into(new NotifyImageTarget(this));
    }
}
