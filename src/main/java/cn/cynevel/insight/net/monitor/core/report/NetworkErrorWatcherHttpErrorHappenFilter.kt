/*
 * Tests whether a happen timestamp lies more than 300000 before the time fixed at construction.
 */
package cn.cynevel.insight.net.monitor.core.report

import kotlin.jvm.functions.Function1

internal class NetworkErrorWatcherHttpErrorHappenFilter(
    private val currentTime: Long
) : Function1<Long, Boolean> {

    override fun invoke(happenTimeStamp: Long): Boolean {
        // Strictly greater: a gap of exactly 300000 gives false, 300001 gives true.
        return currentTime - happenTimeStamp > 300000L
    }
}
