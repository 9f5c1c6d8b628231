/*
 * Packs a shown bubble, its bubblingType and a "1"/"0" flag from the user preference store into a
 * map, then passes the map to the callback when one is set.
 */
package cn.syvefen.android.component.bubble.helper

import app.prefs.UserSpStore
import cn.syvefen.android.component.bubble.api.bean.BubbleBean

object BubbleClockTracker {

    private var callback: ((Map<String, Any?>) -> Unit)? = null

    fun reportBubbleShow(bubble: BubbleBean) {
        val flag = UserSpStore.getBoolean("sp_bubble_clock_dialog", true)

        val params = mutableMapOf<String, Any?>()
        params["bubble"] = bubble
        params["bubblingType"] = bubble.bubblingType
        params["isClockInAlertShowed"]= if(flag){
            "1"
        }else{
            "0"
        }
        callback?.invoke(params)

    }
}
