/*
 * Reports chat-list bubble interactions to RingAnalyticsV2. Each function builds a fresh map of
 * string keys, fills in any user or post fields, and sends it as one event, tagged "clk" for
 * clicks or "exp" for exposures. The functions share no state, so they can be called in any order
 * and from any caller.
 */
package app.analytics4

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.utils.ext.nullToEmpty
import app.profile.UserSession
import kotlin.jvm.JvmStatic

object PaoPaoTracker {

    @JvmStatic
    fun trackMailListPaoPaoClick() {
        val objectHashMap = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatMailList_PaoPaoClk", objectHashMap)
    }

    fun trackAvatarClick(userId: String?) {
        val tobj = HashMap<String, Any>()
        // The id goes through nullToEmpty because the map's values are typed non-null Any, so a
        // raw String? could not be stored.
        tobj["Tuid"] = userId.nullToEmpty()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatListPaoPao_AvatarClk", tobj)
    }

    fun trackIShowClick() {
        val tobj = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatListPaoPao_IShowClk", tobj)
    }

    /**
     * The four optional strings land under Status, Mood, Skin and Content; note that the parameter
     * named current is the one reported as Mood.
     */
    fun trackIssuePost(userState: String?, current: String?, skin: String?, content: String?) {
        val tobj = HashMap<String, Any>()
        tobj["Status"] = userState.nullToEmpty()
        tobj["Mood"] = current.nullToEmpty()
        tobj["Skin"] = skin.nullToEmpty()
        tobj["Content"] = content.nullToEmpty()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatListPaoPao_IssueClk", tobj)
    }

    fun trackListClick() {
        val tobj = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatListPaoPao_ListClk", tobj)
    }

    fun trackPokeAway(userId: String?) {
        // A null or blank id returns early and sends no event at all, unlike trackAvatarClick,
        // which still reports when its id is null.
        if (userId.isNullOrBlank()) return
        val params = HashMap<String, Any>()
        params["Tuid"] = userId
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatListPaoPao_PokeAway", params)
    }

    fun trackSnackBarClick(userId: String?) {
        if (userId.isNullOrBlank()) return
        val params = HashMap<String, Any>()
        params["Tuid"] = userId
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatListPaoPao_SnackBarClk", params)
    }

    fun trackPokeBubblesExposure(userId: String?) {
        if (userId.isNullOrBlank()) return
        val params = HashMap<String, Any>()
        // Unlike the other id-carrying events, this one stores the id after
        // UserSession.encryptUserId, and under the key "tUid" rather than "Tuid".
        params["tUid"] = UserSession.encryptUserId(userId)
        // Uses the five-argument overload, which also passes "ChatDetail_Main" and a second, empty
        // map.
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "ChatDetail_PokeBubblesExp",
            "ChatDetail_Main",
            params,
            HashMap<String, Any>()
        )
    }

    fun trackMailListPaoPaoExposure() {
        val objectHashMap = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatMailList_PaoPaoExp", objectHashMap)
    }

}
