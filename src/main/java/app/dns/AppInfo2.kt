/*
 * Process-wide holder for app and device identity values, read by the DNS code for its Application
 * context. All strings start empty and application starts null until callers set them.
 */
package app.dns

import android.app.Application

object AppInfo2 {
    @JvmField
    val instance: AppInfo2 = this
    var appId: String = ""
    var oldDeviceId: String = ""
    var deviceId: String = ""
    var appVersion: String  =""
    var token: String =""
    var application: Application? = null
    var clientId: String =""
    var channelName: String = ""
    var packageName: String= ""
    var buildNumber: String =""
}
