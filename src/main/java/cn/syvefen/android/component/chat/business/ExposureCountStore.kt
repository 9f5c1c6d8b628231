/*
 * Keeps a per-user exposure counter in the SKV store. Its key is the current user's encrypted ID
 * plus a fixed suffix, and the only public operation resets it to zero.
 */
package cn.syvefen.android.component.chat.business

import app.profile.UserSession
import cn.syvefen.android.lib.common.utils.mmkv.SKV

object ExposureCountStore {
    private fun getExposureCount(): Int {
        // A key that was never written reads as 0.
        return SKV.single().getInt(getExposureCountKey(), 0)
    }

    private fun getExposureCountKey(): String {
        return UserSession.getCurrentUserIdEcpt() + "exposureCountKey"
    }

    fun resetExposureCount(){
        SKV.single().putInt(getExposureCountKey(), 0)
        "currentCount(): ${this.getExposureCount()}"
    }


}
