package com.cynevel.crash.api

import android.app.Application
import crash.PushReporter

/**
 * The crash reporter: set up once, then kept informed of the page, network flag, user, device
 * and channel that a crash report carries. Until an implementation is set up the updates do
 * nothing.
 */
interface Api {

    fun init(context: Application, debug: Boolean, settingsPro: PushReporter)

    fun updatePageId(pageId: String) {}

    fun updateCanUseNetFlag(canUse: Boolean) {}

    fun updateUserId(userId: String) {}

    fun updateDevicesId(deviceId: String) {}

    fun updateChannel(channel: String) {}

    fun testCrash() {}
}
