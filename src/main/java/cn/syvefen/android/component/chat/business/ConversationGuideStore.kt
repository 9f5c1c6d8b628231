/*
 * Stores per-user conversation guide data in the SKV store. Each key is the current user's
 * encrypted ID followed by a fixed suffix, so every account keeps its own values.
 */
package cn.syvefen.android.component.chat.business

import app.profile.UserSession
import cn.syvefen.android.lib.common.utils.mmkv.SKV

object ConversationGuideStore {

    //读取展示次数
    private fun getShowGuideCount(): Int {
        // A key that was never written reads as 0.
        return SKV.single().getInt(getShowGuideCountKey(), 0)
    }

    private fun getShowGuideCountKey(): String {
        return UserSession.getCurrentUserIdEcpt() + "showConversationGuideCountKey"
    }

    fun resetShowGuideCount() {
        SKV.single().putInt(getShowGuideCountKey(), 0)
        "currentCount(): ${this.getShowGuideCount()}"
    }

    /**
     * 设置聊天智能回复开关
     */
    fun setSmartReplySwitch(status: Boolean) {
        // Uses its own per-user key, separate from the guide count key.
        SKV.single().putBoolean(UserSession.getCurrentUserIdEcpt() + "SmartReplySwitch", status)
    }

}
