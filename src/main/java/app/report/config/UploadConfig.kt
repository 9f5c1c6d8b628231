/*
 * Immutable-style upload settings for the log reporting component, built either directly through
 * the primary constructor or through Builder.build(). The private constructor copies each Builder
 * field into the primary constructor in order and keeps the Builder, so the config can later be
 * read back through builder.
 */
package app.report.config

import cn.cynevel.insight.log.core.config.Environment
import cn.cynevel.insight.log.core.upload.IUms

class UploadConfig(
    userId: String?,
    deviceId: String?,
    appId: String?,
    channel: String?,
    token: String?,
    versionName: String?,
    buildNumber: String?,
    env: Int,
    isDebug: Boolean,
    canUseNetworkUpload: Boolean,
    isOnLine: Boolean,
    ums: IUms?
) {

    val deviceId: String?
    val userId: String?
    val appId: String?
    val channel: String?
    val canUseNetworkUpload: Boolean
    /**
     * The setter is private and no member here reassigns it, so the value stays as passed in.
     */
    var ums: IUms?
        private set
    val env: Int
    val isDebug: Boolean
    var isOnLine: Boolean
        private set
    private val token: String?

    private val versionName: String?
    val buildNumber: String?

    var builder: Builder = Builder()
        private set

    init {
        this.userId = userId
        this.deviceId = deviceId
        this.appId = appId
        this.channel = channel
        this.token = token
        this.versionName = versionName
        this.buildNumber = buildNumber
        this.env = env
        this.isDebug = isDebug
        this.canUseNetworkUpload = canUseNetworkUpload
        this.isOnLine = isOnLine
        this.ums = ums
    }

    private constructor(builder: Builder) : this(
        builder.userId,
        builder.deviceId,
        builder.appId,
        builder.channel,
        builder.token,
        builder.versionName,
        builder.buildNumber,
        builder.env,
        builder.debug,
        builder.canUseNetworkUpload,
        builder.online,
        builder.ums
    ) {
        // This runs after the init block, replacing the default Builder with the one used for
        // construction.
        this.builder = builder
    }

    /**
     * Defaults are empty strings, buildNumber "0", the production environment value and every flag
     * false, so build() with nothing set still produces a complete config.
     */
    class Builder {
        var userId: String? = ""
        var deviceId: String? = ""
        var appId: String? = ""
        var channel: String? = ""
        var token: String? = ""
            /**
             * Outside code cannot set token, so a built config always has an empty token.
             */
            private set

        var versionName: String? = ""
        var buildNumber: String? = "0"

        var env: Int = Environment.PRODUCTION.vaule
        var debug: Boolean = false

        var canUseNetworkUpload: Boolean = false

        var ums: IUms? = null

        var online: Boolean = false

        /**
         * releaseMonitor is not passed to UploadConfig, so it only affects the Builder itself.
         */
        var releaseMonitor: Boolean = false

        fun build(): UploadConfig = UploadConfig(this)
    }

    companion object
}
