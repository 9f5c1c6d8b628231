/*
 * Contract for H5 game configs: implementers supply the query, route, game id and game name, and
 * the default methods build URLs from that query.
 */
package cn.syvefen.android.h5.bean

import app.http.TimeDiffStore
import app.h5.bridge.H5GameHelper

interface H5GameBaseConfig {
    
    /**
     * The time value is the local clock minus TimeDiffStore's offset; a null or blank query yields
     * only time=<ms>, while a=1 yields a=1&time=<ms>.
     */
    fun createQuery(): String {
        return if (this.query().isNullOrBlank()) "time=${System.currentTimeMillis() - TimeDiffStore.getTimeDiff()}" else "${this.query()}&time=${System.currentTimeMillis() - TimeDiffStore.getTimeDiff()}"
    }

    fun createFilePathWithQuery(uriPath: String, map: MutableMap<String, String>): String {
        return H5GameHelper.appendTargetUid(
            H5GameHelper.buildFileUrl(
                uriPath,
                this.query(),
                map
            )
        )
    }
    
    fun query(): String?

    fun routerPath(): String
    
    fun gameId(): Int

    fun gameName(): String

    companion object {
        @JvmStatic
        fun appendTimestamp(url: String): String {
            // Joins with & rather than ?, so the url must already contain a query string.
            return "$url&ts=${System.currentTimeMillis() - TimeDiffStore.getTimeDiff()}&loveshield=1"
        }
    }
}
