// Stand-in for the app's share SDK (cn.syvefen.android.lib.share), which wraps the WeChat, Weibo and
// QQ SDKs that no registry serves. One share: platform, content and listener. No platform app is installed here, so share() reports an
// error to the listener.
package cn.syvefen.android.lib.share;

import android.app.Activity;

import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;

public class ShareAction {
    private final Activity activity;
    private SharePlatform platform;
    private Object media;
    private SLShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SharePlatform platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallBack(SLShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, new IllegalStateException(platform + " is not installed"));
    }
}
