/*
 * Reads follow-guide limits from a remote JSON config string, which is parsed again on every
 * property read, and exposes a separate time-filter switch.
 */
package cn.syvefen.android.square.utils

import cn.mate.android.config.SConfiger

/**
 * 关注引导配置
 */
object FollowGuideConfig {

    private val followGuideTime: String
        get() = SConfiger.getString("ugc_otherHome_followGuide_time") ?: ""

    /**
     * 获取隐藏限制
     */
    val hiddenLimit: Int
        get() {
            val json = ParseUtils.parseJsonObject(followGuideTime)
            // Only an integer JSON value is used. A missing key, a string value or unparsable JSON
            // gives 10, and so does zero or below.
            val hidden = (json?.opt("hidden") as? Int) ?: 10
            return if (hidden > 0) hidden else 10
        }

    /**
     * 获取显示限制
     */
    val showLimit: Int
        get() {
            val json = ParseUtils.parseJsonObject(followGuideTime)
            // Unlike hiddenLimit, zero or negative values are returned unchanged.
            return (json?.opt("show") as? Int) ?: 15
        }

    /**
     * 获取时间过滤开关
     */
    val isTimeFilterOpen: Boolean
        get() = "true" == SConfiger.getString("ugc_home_post_timeFilter_open")

}
