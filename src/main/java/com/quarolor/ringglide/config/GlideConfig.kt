package com.quarolor.ringglide.config

/**
 * What the image loader sends with its requests: the signed-in user's token and the app version.
 */
object GlideConfig {
    var token: String? = null
    var appVersion: String? = null
}
