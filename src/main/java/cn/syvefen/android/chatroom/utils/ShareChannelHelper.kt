/*
 * Maps a share source and app ID to a pair of analytics values, then reports click or exposure
 * events through ShareAnalytics. Only share source 8 with one of four listed app IDs yields a
 * pair. Every other combination makes both public methods do nothing.
 */
package cn.syvefen.android.chatroom.utils

import android.util.Pair
import cn.syvefen.android.square.share.ShareAnalytics

object ShareChannelHelper {

    private fun findPairByAppId(appId: String?): Pair<String, String>? {
        return when (appId) {
            "43" ->
                Pair("10", "21")
            "24" ->
                Pair("11", "22")
            "13" ->
                Pair("3", "19")
            "10" ->
                Pair("12", "23")
            else -> null
        }
    }

    private fun findPairByShareSource(shareSource: Int?, appId: String?): Pair<String, String>? {
        return when (shareSource) {
            8 -> findPairByAppId(appId)
            else -> null
        }
    }

    /**
     * 分享渠道点击事件
     * shareSource 分享来源
     */
    fun shareWithChannel(
        shareSource: Int?,
        appId: String?,
        channel: String?,
        content: String?,
    ) {
        // A null pair sends no event. A null channel or content is sent as an empty string.
        val pair = findPairByShareSource(shareSource, appId)
        pair?.let {
            ShareAnalytics.trackShareItemClick(
                channel ?: "",
                content ?: "",
                it.first ?: "",
                it.second ?: "",
            )
        }
    }

    /**
     * 分享渠道曝光事件
     * shareSource 分享来源
     */
    fun shareContent(shareSource: Int?, appId: String?, content: String?) {
        val pair = findPairByShareSource(shareSource, appId)
        pair?.let {
            // Argument order differs from the click event: the pair's first value, then the
            // content, then the pair's second value.
            ShareAnalytics.trackShareItemExposure(
                it.first ?: "",
                content ?: "",
                it.second ?: "",
            )
        }
    }
}
