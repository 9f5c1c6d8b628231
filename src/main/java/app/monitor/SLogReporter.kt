/*
 * Initializes the SLog logger from the shared KitState settings and later patches its client
 * metadata. Each setter reads the current metadata builder, changes one or more fields and pushes
 * the builder back. Any exception is printed and swallowed, so a failure never reaches the caller.
 */
package app.monitor

import app.info.CommonPrefs
import app.report.config.KitState
import app.report.config.UploadConfig
import config.ErrorReportConfig
import config.LogSettings
import cn.cynevel.insight.log.core.SLogHolder
import crash.CrashApiHolder

object SLogReporter {
    fun initLog() {
        // Collection is on unless the needCollectionLog preference is explicitly false; a null
        // application also stops initialization.
        if (!CommonPrefs.create(
                KitState.application,
                KitState.isCanUseNetwork
            ).getBoolean2("needCollectionLog", true)
        ) {
            return
        }
        val application = KitState.application ?: return
        SLogHolder.api.init(
            application,
            LogSettings.Builder().apply {
                // A missing app id falls back to the placeholder text, and a missing channel falls
                // back to an empty string.
                setAppId(KitState.settings.appId ?: "YOUR_APP_ID")
                setUserId(KitState.settings.userId)
                setDeviceId(KitState.settings.deviceId)
                setDebug(KitState.settings.isDebug)
                setEnv(KitState.settings.env)
                setBuildNumber(KitState.settings.buildNumber)
                setCanUseNetworkUpload(KitState.settings.canUseNetworkUpload)
                setUms(KitState.settings.ums)
                setOnline(KitState.settings.isOnLine)
                setChannel(KitState.settings.channel ?: "")
                setErrorReportConfig(
                    ErrorReportConfig().apply {
                        // Client error reporting and the VIP flag each default to off when their
                        // preference is absent.
                        clientErrorEnabled = CommonPrefs.create(
                            KitState.application,
                            KitState.isCanUseNetwork
                        ).getBoolean2("canClientErrorData", false)
                    }
                )
                setVip(
                    CommonPrefs.create(
                        KitState.application,
                        KitState.isCanUseNetwork
                    ).getBoolean2("isSLogVip", false)
                )
            }.build()
        )
    }

    fun setPageId2(pageId: String) {
        try {
            val newBuilder =
                SLogHolder.api.getClientMetaData().setPageId(pageId)
            SLogHolder.api.updateClientMetaData(newBuilder)
            // The crash reporter gets the page id only after the metadata update succeeds; an
            // earlier exception skips it.
            CrashApiHolder.instance.updatePageId(pageId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setScene2(scene: String) {
        try {
            val newBuilder = SLogHolder.api.getClientMetaData().setScene(scene)
            SLogHolder.api.updateClientMetaData(newBuilder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSceneType2(sceneType: String) {
        try {
            val newBuilder =
                SLogHolder.api.getClientMetaData().setSceneType(sceneType)
            SLogHolder.api.updateClientMetaData(newBuilder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applySettings(settings: UploadConfig) {
        try {
            val newBuilder =
                SLogHolder.api.getClientMetaData().setDeviceId(settings.deviceId).setUserId(settings.userId)
                    .setEnv(settings.env.toLong())
            SLogHolder.api.updateClientMetaData(newBuilder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
