package cn.syvefen.android.client.component.middle.platform.utils

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.lib.analyticsV2.IPageParams

/**
 * Tracking of the post list on a user's homepage (own or TA's): post interactions, the gift and
 * soulmate rows, and the "chat about this post" reference entry.
 */
object HomeAnalyticsTracker {

    /** Any interaction area of a post was tapped. */
    @JvmStatic
    fun reportPostInteractionClick() {
        PlatformTrackRecorder.recordClick("HomePage_PostInteraction")
    }

    /** "More comments" of post [postId] was tapped. */
    @JvmStatic
    fun reportPostMoreCommentClick(postId: String?) {
        PlatformTrackRecorder.recordClick("HomePage_PostMoreComment", "pId", postId ?: "")
    }

    /** The like button of post [postId] was tapped; [liked] is 1 when it was liked before the tap. */
    @JvmStatic
    fun reportPostMoreLikeClick(postId: String?, liked: Int) {
        PlatformTrackRecorder.recordClick("HomePage_PostMoreLike", "pId", postId ?: "", "liked", liked.toString())
    }

    /** The gift entry of post [postId] was tapped. */
    @JvmStatic
    fun reportGiftSendingClick(postId: String?) {
        PlatformTrackRecorder.recordClick("HomePage_GiftSending", "pId", postId ?: "")
    }

    /** The location of post [postId] was tapped; [isSelf] tells the own homepage from TA's. */
    @JvmStatic
    fun reportPostPoiClick(postId: Long, isSelf: Boolean) {
        PlatformTrackRecorder.recordClick("HomePage_PostPoi", "pId", postId.toString(), "isSelf", if (isSelf) "1" else "0")
    }

    /** The "chat about this post" entry was shown on the page [pageParams]. */
    @JvmStatic
    fun reportChatReferenceExposure(pageParams: IPageParams?) {
        if (pageParams != null) {
            PlatformTrackRecorder.recordExposure("HomePage_ChatReference", pageParams)
        } else {
            PlatformTrackRecorder.recordExposureWithPairs("HomePage_ChatReference")
        }
    }

    /** The "chat about this post" entry was tapped on the page [pageParams]. */
    @JvmStatic
    fun reportChatReferenceClick(pageParams: IPageParams?) {
        PlatformTrackRecorder.recordEventWithPageParams("clk", "HomePage_ChatReference", pageParams)
    }

    /** The soulmate row of a post was tapped. */
    @JvmStatic
    fun reportSoulmateInteractionClick() {
        PlatformTrackRecorder.recordClick("HomePage_SoulmateInteraction")
    }

    /** "More comments" in the soulmate row was tapped. */
    @JvmStatic
    fun reportSoulmateMoreCommentClick() {
        PlatformTrackRecorder.recordClick("HomePage_SoulmateMoreComment")
    }

    /** The like button in the soulmate row was tapped. */
    @JvmStatic
    fun reportSoulmateMoreLikeClick() {
        PlatformTrackRecorder.recordClick("HomePage_SoulmateMoreLike")
    }

    /** "Delete" of an own post was tapped. */
    @JvmStatic
    fun reportDeletePostClick() {
        PlatformTrackRecorder.recordClick("HomePage_DeletePost")
    }
}
