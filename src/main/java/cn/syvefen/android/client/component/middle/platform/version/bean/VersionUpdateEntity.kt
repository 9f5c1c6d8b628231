/*
 * Serializable result of a version check: version name, release notes, code, download URL, size
 * and plan id, plus an update type.
 */
package cn.syvefen.android.client.component.middle.platform.version.bean

import java.io.Serializable

class VersionUpdateEntity : Serializable {
    /**
     * 版本号
     */
    var version: String? = null

    /**
     * 更新内容说明
     */
    var updateMessage: String? = null

    var versionCode = 0
    var apkUrl: String? = null
    var apkSize: Long = -1
    var planId: Long = -1

    /**
     * Starts at -1, which matches none of the companion constants.
     */
    var updateType = -1

    companion object {
        /**
         * 无需更新
         */
        const val NO_UPDATE = 0

        /**
         * 强制更新
         */
        const val FORCE_UPDATE = 1

        /**
         * 可选更新
         */
        const val OPTIONAL_UPDATE = 2
    }
}
