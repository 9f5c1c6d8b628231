// Stand-in for the app's share SDK (cn.syvefen.android.lib.share), which wraps the WeChat, Weibo and
// QQ SDKs that no registry serves. What became of a share.
package cn.syvefen.android.lib.share.callback;

import cn.syvefen.android.lib.share.bean.SharePlatform;

public interface SLShareListener {
    void onStart(SharePlatform platform);

    void onResult(SharePlatform platform);

    void onCancel(SharePlatform platform);

    void onError(SharePlatform platform, Throwable t);
}
