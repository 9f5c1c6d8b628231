/*
 * Functional callback taking a report type and a raw byte payload, so a Kotlin lambda can
 * implement it.
 */
package cn.quarolor.insight.launchpipeline.core.api

fun interface IAppLaunchReport {
    fun start(type: String, data: ByteArray)
}
