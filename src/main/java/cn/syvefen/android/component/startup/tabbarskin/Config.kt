/*
 * Holds a parcelable skin activity with a display time window and decides whether the current time
 * falls inside that window.
 */
package cn.syvefen.android.component.startup.tabbarskin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 皮肤配置
 */
@Parcelize
data class Config(
    public val activityType: String? = null,
    public val activityStatus: Int= 0,
    //展示开始时间
    val start: Long? = 0L,
    //展示结束时间
    val end: Long? = 0L,
) : Parcelable {

    companion object {
        /**
         * 皮肤配置是否在时效内
         */
        @JvmStatic
        fun isActive(config: Config?): Boolean {
            if (config == null) return false
            // A null start or end makes the skin inactive, and the default start and end of 0 form
            // a window already in the past, so those are inactive too.
            val start = config.start ?: return false
            val end = config.end ?: return false
            val now = System.currentTimeMillis()
            // 开始/结束时间可能以毫秒或秒为单位，两种都判断
            return if (start <= now && now <= end) {
                true
            } else {
                // This is the fallback for windows given in seconds: with start 1000, end 2000 and
                // now 1500000 ms, the check above fails but 1500 seconds passes here.
                val nowSeconds = now / 1000
                start <= nowSeconds && nowSeconds <= end
            }
        }
    }
}
