/*
 * Keeps a per-user, per-day counter in SKV storage capped at 5, plus an in-memory enabled switch
 * and an id-range check for actors. The storage key is rebuilt on every call, so a new day of the
 * year starts again from 0.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.text.TextUtils
import app.profile.UserSession
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import java.util.Calendar

object DailyCountManager {

    private var enabled = false

    private fun getDailyKey(): String {
        // Example: day 45 and user id value "xyz" give the key "45xyzcountKey".
        return "${Calendar.getInstance().get(Calendar.DAY_OF_YEAR)}${UserSession.getCurrentUserIdEcpt()}" + "countKey"
    }

    fun incrementDailyCount() {
        val currentCount = getDailyCount()
        val newCount = currentCount + 1
        SKV.single().putInt(getDailyKey(), newCount)
    }

    fun isEligibleActor(actorIdEcpt: String?): Boolean {
        if (actorIdEcpt.isNullOrEmpty()) return false
        // Both bounds are inclusive, and an id that fails to decode or parse lands in the catch
        // and yields false.
        return try {
            val min = "204279000".toLong()
            val max = "205379900".toLong()
            !TextUtils.isEmpty(actorIdEcpt) &&
                    UserSession.genUserIdFromEcpt(actorIdEcpt ?: "").toLong() >= min &&
                    UserSession.genUserIdFromEcpt(actorIdEcpt ?: "").toLong() <= max
        } catch (e: Exception) {
            false
        }
    }

    fun getDailyCount(): Int {
        return SKV.single().getInt(getDailyKey(), 0)
    }

    fun hasReachedLimit(): Boolean {
        return getDailyCount() >= 5
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabledValue: Boolean){
        enabled = enabledValue
    }
}
