// Stand-in for the app's share SDK (cn.syvefen.android.lib.share), which wraps the WeChat, Weibo and
// QQ SDKs that no registry serves. The platforms a share can go to.
package cn.syvefen.android.lib.share.bean;

public enum SharePlatform {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
