/*
 * Maps share-library outcomes onto the JS bridge callback: success sends code 0, while cancel and
 * error both send -1 with different messages; start sends nothing.
 */
package cn.syvefen.android.component.startup.main

import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.callback.SLShareListener
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSCallData

class ShareCallback(private val back: IDispatchCallBack) : SLShareListener {
    override fun onStart(share_media: SharePlatform) {
    }

    override fun onResult(share_media: SharePlatform) {
        // Each result carries a code, a message and an empty third field.
        back.onCallBack(JSCallData(0, "分享成功~", ""))
    }

    override fun onCancel(share_media: SharePlatform) {
        back.onCallBack(JSCallData(-1, "取消分享~", ""))
    }

    override fun onError(share_media: SharePlatform, throwable: Throwable) {
        back.onCallBack(JSCallData(-1, "分享失败~", ""))
    }
}
