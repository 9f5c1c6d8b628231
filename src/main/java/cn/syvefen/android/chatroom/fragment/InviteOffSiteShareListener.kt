/*
 * Reports the result of a ShareAction started by the invite screen: it shows a toast on error and
 * on success, and ignores start and cancel.
 */
package cn.syvefen.android.chatroom.fragment

import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.callback.SLShareListener
import app.util2.ToastUtils

/**
 * 分享结果回调
 */
internal class InviteOffSiteShareListener : SLShareListener {
    override fun onStart(shareMedia: SharePlatform) {
    }

    override fun onError(shareMedia: SharePlatform, throwable: Throwable) {
        ToastUtils.showFormattedText("分享失败~")
    }

    override fun onCancel(shareMedia: SharePlatform) {
    }

    override fun onResult(shareMedia: SharePlatform) {
        ToastUtils.showFormattedText("分享成功~")
    }
}
