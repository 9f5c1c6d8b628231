/*
 * Implements the crash Api. Each update method overwrites one private field with the latest page,
 * device, user, channel or network flag, and testCrash starts a crash through xCrash.
 */
package crash

import android.app.Application
import com.cynevel.crash.api.Api
import xcrash.XCrash

internal class CrashApiImpl : Api {
    private var pageId: String = ""
    private var deviceId: String = ""
    private var userId: String = ""
    private var extra: String = ""
    private var channel: String = ""

    private var debug = false
    private var canUseNet = false
    private var disabled = false

    override fun init(
        context: Application,
        debug: Boolean,
        settingsPro: PushReporter
    ) {
        if (disabled) {
            return
        }
        this.debug = debug
        if (debug) {
            throw NullPointerException()
        }
    }

    /**
     * Each update only replaces the stored value, and an empty string is stored as given.
     */
    override fun updatePageId(pageId: String) {
        this.pageId = pageId
    }

    override fun updateCanUseNetFlag(canUse: Boolean) {
        this.canUseNet = canUse
    }

    override fun updateUserId(userId: String) {
        this.userId = userId
    }

    override fun updateDevicesId(deviceId: String) {
        this.deviceId = deviceId
    }

    override fun updateChannel(channel: String) {
        this.channel = channel
    }

    /**
     * Raises a Java crash on purpose through xCrash, so the crash capture path can be exercised by
     * hand.
     */
    override fun testCrash() {
        XCrash.testJavaCrash(false)
    }
}
