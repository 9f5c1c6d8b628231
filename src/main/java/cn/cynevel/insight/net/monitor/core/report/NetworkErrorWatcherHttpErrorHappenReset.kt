/*
 * Supplies a no-argument callback whose invocation does nothing.
 */
package cn.cynevel.insight.net.monitor.core.report

internal object NetworkErrorWatcherHttpErrorHappenReset : () -> Unit {

    override fun invoke() {
    }
}
