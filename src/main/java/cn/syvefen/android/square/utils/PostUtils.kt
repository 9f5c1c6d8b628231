/*
 * Holds publishing state in memory: the user's latest post ID and cached local video paths, both
 * restored from key-value storage by loadPublishCache. Also offers helpers that pick random
 * placeholder avatar URLs and strip inline tag markers from post text. recentPostId keeps its
 * initial -1 until loadPublishCache runs, so call that first.
 */
package cn.syvefen.android.square.utils

import android.text.TextUtils
import cn.mate.android.config.SConfiger
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import com.alibaba.fastjson.JSON
import java.util.Random

object PostUtils {
    // 标识一下自己最近一次发帖的id
    @JvmField
    var recentPostId: Long = -1

    private var localVideoPaths: List<String>? = null
    /**
     * Read once, when the object initialises, so later remote config changes are not seen in this
     * process.
     */
    private var localVideoEnabled: Boolean = SConfiger.getBoolean("ugc_me_post_local_video", true)

    @JvmStatic
    fun loadPublishCache() {
        // A missing key loads as 0, not the field's initial -1.
        recentPostId = SKV.single().getLong("key_publish_recent_post_id", 0).toLong()
        val strVideoLocalPath = SKV.single().getString("key_publish_video_local_path", "")
        if (!TextUtils.isEmpty(strVideoLocalPath)) {
            // The stored value is a JSON array parsed with fastjson. An empty or missing value
            // skips this step and leaves earlier paths in place.
            localVideoPaths = JSON.parseObject(strVideoLocalPath, ArrayList::class.java) as List<String>?
        }
    }

    fun getRandomHeadUrls(size: Int): ArrayList<String> {
        if (size <= 0) {
            return ArrayList(0)
        }
        val headUrls = RANDOM_HEAD_URLS
        // Requests larger than the 20-entry pool are capped, so a size of 30 yields 20 URLs.
        val count = if (size > headUrls.size) headUrls.size else size
        val result = ArrayList<String>(count)
        // Each pick removes its entry from a working copy, so there are no duplicates. For
        // example, size 3 yields three distinct URLs.
        val remaining = headUrls.toMutableList()
        repeat(count) {
            val randomIndex = Random().nextInt(remaining.size)
            result.add(remaining.removeAt(randomIndex))
        }
        return result
    }


    private val RANDOM_HEAD_URLS = arrayOf(
        "https://img.app.example/app-source-prod/app-1/19/random_head_1.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_2.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_3.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_4.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_5.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_6.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_7.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_8.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_9.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_10.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_11.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_12.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_13.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_14.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_15.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_16.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_17.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_18.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_19.png",
        "https://img.app.example/app-source-prod/app-1/19/random_head_20.png"
    )

    /**
     * Removes only the exact opening and closing markers of four tag types and keeps the text
     * between them. Null input returns an empty string.
     */
    fun stripInnerTags(textContent: String?): String {
        var cleanContent = textContent?.replace("<innerTag>".toRegex(), "")
        cleanContent = cleanContent?.replace("</innerTag>".toRegex(), "")
        cleanContent = cleanContent?.replace("<officialTag>".toRegex(), "")
        cleanContent = cleanContent?.replace("</officialTag>".toRegex(), "")
        cleanContent = cleanContent?.replace("<answerTag>".toRegex(), "")
        cleanContent = cleanContent?.replace("</answerTag>".toRegex(), "")
        cleanContent = cleanContent?.replace("<postNormalTag>".toRegex(), "")
        cleanContent = cleanContent?.replace("</postNormalTag>".toRegex(), "")
        return cleanContent ?: ""
    }
}
