/*
 * Process-wide mutable state shared by InsightKit: feature flags, the network permission, the
 * current upload config, the application and an optional activity provider.
 */
package app.report.config

import android.app.Activity
import android.app.Application

/**
 * 运行时状态
 */
internal object KitState {

    var crashEnabled = false

    var lagEnabled = false

    var canUseNetwork = false

    val isCanUseNetwork: Boolean
        get() = canUseNetwork

    var settings: UploadConfig = UploadConfig.Builder().build()
    var activityProvider: (() -> Activity)? = null
    var application: Application? = null

}
