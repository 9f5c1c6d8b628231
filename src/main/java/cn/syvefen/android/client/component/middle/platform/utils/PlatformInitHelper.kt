package cn.syvefen.android.client.component.middle.platform.utils

import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb

/**
 * Platform set-up deferred until the home screen is idle; runs once per process.
 */
object PlatformInitHelper {

    private var done = false

    @Synchronized
    fun init() {
        if (done) return
        done = true
        AccountDb.initAccountStore()
    }
}
