/*
 * Handles show and hide messages for an amusement-park floating view. A show message is read from
 * a string-keyed map into an image list, a duration and content text. A hide message, run on the
 * UI thread, logs a click event if a floating view exists and then clears it. The hide path and
 * onDestroy share clearFloatView, which releases the view and the handler.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import java.io.Serializable

internal class AmusementParkBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {
    private var mFloatContainer: View? = null
    private var mContainer: ViewGroup? = null
    private var mHandler: Handler? = null
    /**
     * Detaches the floating view and drops every pending handler callback, then nulls both
     * references so a repeated call does nothing.
     */
    private fun clearFloatView() {
        mFloatContainer?.also {
            mContainer?.removeView(it)
            mFloatContainer = null
        }
        mHandler?.also {
            it.removeCallbacksAndMessages(null)
            mHandler = null
        }
    }

    private data class LocalParams(
        val imageList: List<String>,
        val showDuration: Int?,
        val content: String?
    ) : Serializable

    override fun canReceiveMessage(msgType: BlockMessage): Boolean = msgType == BlockMessage.AMUSEMENT_PARK_SHOW || msgType == BlockMessage.AMUSEMENT_PARK_HIDE
    override fun onDestroy() {
        super.onDestroy()
        clearFloatView()
    }

    override fun onReceiveMessage(msgType: BlockMessage, o: Any?) {
        when (msgType) {
            BlockMessage.AMUSEMENT_PARK_SHOW -> {
                // Any argument that is not a Map ends handling quietly. imageList arrives as a
                // JSON string, and showDuration as a string, so "5" gives 5 while a missing key
                // gives null.
                val map = o as? Map<String, Any?> ?: return // 参数错误
                val imageList = GsonTool.jsonToStringArrayEntity(map["imageList"] as String?)
                val showDuration = (map["showDuration"] as String?)?.toIntOrNull()
                val content = map["content"] as String?
                LocalParams(imageList, showDuration, content)
            }
            BlockMessage.AMUSEMENT_PARK_HIDE -> {
                runOnUIThread {
                    // The event is sent only while a view is present, before clearFloatView nulls
                    // it.
                    mFloatContainer?.also { RingAnalyticsV2.getInstance().onEvent("clk", "Newnotifications_clk", emptyMap<String, Any>()) }

                    clearFloatView()
                }
            }
            else -> Unit
        }
    }
}
