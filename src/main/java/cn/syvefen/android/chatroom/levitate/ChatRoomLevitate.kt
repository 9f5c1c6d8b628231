package cn.syvefen.android.chatroom.levitate

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.lib.common.bean.ChatRoomInfo
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity
import cn.syvefen.cpnt_welnelor.alletor.RoomExitManager
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import app.room.exit.ExitParamModel
import com.bumptech.glide.Glide

/**
 * The party room's floating ball (window 1101): the room's cover and classify while the user is
 * in a room but away from its screen. A tap returns to the room screen. Dragging it away (action
 * up on the dismiss area) leaves the room, unless the default action is turned off: then the
 * callback decides (e.g. asks first) and reports whether the room was left.
 */
class ChatRoomLevitate : BaseLevitateProvider() {

    /**
     * Decides what dragging the ball away does, and hears when it enters/leaves the dismiss area.
     */
    interface IChatRoomLevitateCallback {
        /** Must call [callback] with true when the room was left (the ball then goes away). */
        fun onLevitateActionUp(callback: ((Boolean) -> Unit)?)

        fun onAddTrackLevitate(add: Boolean)
    }

    private var chatRoomInfo: ChatRoomInfo? = null
    private var defaultActionEnabled = true
    private var levitateCallback: IChatRoomLevitateCallback? = null
    private var coverView: ImageView? = null
    private var nameView: TextView? = null

    override fun getLevitateLayoutId(): Int = R.layout.c_ct_levitate_chat_room

    override fun onCreate(rootView: View?) {
        coverView = rootView?.findViewById(R.id.ivRoomCover)
        nameView = rootView?.findViewById(R.id.tvRoomClassify)
        rootView?.setOnClickListener { returnToRoom() }
        bindInfo()
    }

    fun setChatRoomInfo(info: ChatRoomInfo?) {
        chatRoomInfo = info
        bindInfo()
    }

    /**
     * Off: dragging the ball away asks [levitateCallback] instead of leaving the room at once.
     */
    fun setDefaultActionEnabled(enabled: Boolean) {
        defaultActionEnabled = enabled
    }

    fun setLevitateCallback(callback: IChatRoomLevitateCallback?) {
        levitateCallback = callback
    }

    private fun bindInfo() {
        val info = chatRoomInfo ?: return
        nameView?.text = info.classifyName ?: ""
        coverView?.let { view ->
            if (!info.coverUrl.isNullOrEmpty()) {
                Glide.with(view).load(info.coverUrl).into(view)
            }
        }
    }

    /**
     * Back to the full-screen room: the ball goes away and the room screen opens on the room the
     * user is in (with its driver).
     */
    fun returnToRoom() {
        val driver = getAlleTorDriver()
        val roomId = chatRoomInfo?.roomId ?: driver?.roomId
        ZoomOutManager.dismissLevitate()
        if (roomId.isNullOrEmpty()) return
        val app = getContext().applicationContext
        val intent = Intent(app, AlleTorActivity::class.java).apply {
            putExtra("roomId", roomId)
            driver?.driverKey?.let { putExtra("driverKey", it) }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        AlleTorActivity.start(app, intent)
    }

    override fun onLevitateActionUp(result: Function1<Boolean, Unit>) {
        val callback = levitateCallback
        if (!defaultActionEnabled && callback != null) {
            callback.onLevitateActionUp { exited -> result.invoke(exited) }
            return
        }
        val driver = getAlleTorDriver()
        RoomExitManager.exitRoom(ExitParamModel(driver, driver?.roomId))
        ZoomOutManager.setLevitateShown(false)
        result.invoke(true)
    }

    override fun onAddTrackLevitate(add: Boolean) {
        levitateCallback?.onAddTrackLevitate(add)
    }

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun onDismiss() {
        coverView?.let { Glide.with(it).clear(it) }
    }
}
