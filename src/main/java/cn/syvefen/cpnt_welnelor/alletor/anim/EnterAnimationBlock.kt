/*
 * Shows room-entry effects for two messages. A user-enter message goes through a chain of checks
 * and may add the user to the entry-message layout. A CP-enter message carries a map; once it is
 * parsed, the CP dating-plan view is bound, shown and slid in. The slide-in listener starts the
 * lazily built slide-out animation 3000 ms later, and the slide-out listener hides the view. Both
 * animations are created once and reused for every CP entry.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.CpUser
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.LevelRealModel
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.widget.CPDatingPlanView
import cn.syvefen.cpnt_welnelor.widget.EnterRoomMsgAnimLayout
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.insight.log.core.SLogHolder
import app.util2.GsonUtils2

/**
 * 进房动效
 */
class EnterAnimationBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * fillAfter keeps the container at the animation's final position until the out-animation
     * replaces it, and the listener gets this block so it can find the view and the out-animation.
     */
    private val cpViewInAnim: Animation by lazy {
        AnimationUtils.loadAnimation(blockContainer.context, R.anim.c_vp_cp_msg_enter_in).apply {
            fillAfter = true
            interpolator = null
            setAnimationListener(CpViewInAnimListener(this@EnterAnimationBlock))
        }
    }

    /**
     * Internal so that CpViewInAnimListener can start it through the block.
     */
    internal val cpViewOutAnim: Animation by lazy {
        AnimationUtils.loadAnimation(blockContainer.context, R.anim.c_vp_cp_msg_enter_out).apply {
            fillAfter = true
            interpolator = null
            setAnimationListener(CpViewOutAnimListener(this@EnterAnimationBlock))
        }
    }

    /**
     * 用户进房
     */
    private fun startEnterAnim(user: RoomUser) {
        // The checks run in this order: an empty user id is logged and dropped; a room where this
        // client cannot play animations drops the entry silently; an explicit pop request is shown
        // without any level check; otherwise the level model decides.
        if (TextUtils.isEmpty(user.userId)) {
            SLogHolder.logger.e("WelneLor_EnterRoomAnimation", "startEnterAnim return ,userId is empty")
            return
        }
        if (!blockContainer.myInfoInRoom.canPlayAnim){
            return
        }
        // needShow is compared with true, so both null and false fall through to the level check.
        if (user.enterPopAnimInfo.needShow == true) {
            runOnUIThread { showEnterMsg(this, user)  }
            return
        }
        // The level model comes from the user's consume level, and its roomEnterPopAnimation flag
        // is read on the UI thread before the user is shown.
        val levelRealModel: LevelRealModel = blockContainer.getLevelRealModel(user.consumeLevel)
        runOnUIThread { showEnterMsgIfPopAllowed(levelRealModel, this, user) }
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return BlockMessage.MSG_USER_ENTER == msgType || BlockMessage.CP_ENTER_ROOM == msgType
    }

    override fun onReceiveMessage(msgType: BlockMessage, value: Any?) {
        when (msgType) {
            BlockMessage.MSG_USER_ENTER -> {
                logInfo(this, "UserEnterMsg", "收到并开始处理用户进房票屏通知")
                // A null user is ignored. startEnterAnim runs on the calling thread and only posts
                // the view work to the UI thread.
                val user = value as RoomUser?
                user?.let { startEnterAnim(it) }
            }
            BlockMessage.CP_ENTER_ROOM -> {
                runOnUIThread { showCpDatingPlan(value, this) }
            }
            else -> {}
        }
    }

    companion object {
        const val TAG = "WelneLor_EnterRoomAnimation"

        private fun showCpDatingPlan(value: Any?, it: EnterAnimationBlock) {
            // A value that is not a map becomes null and nothing is shown. The map's receiverUser
            // and senderUser entries are JSON strings, and a missing one is parsed from an empty
            // string.
            val showData = (value as? Map<String, Any>)
            if (showData != null) {
                val receiverUser = GsonUtils2.fromJson(showData["receiverUser"] as String? ?: "", CpUser::class.java)
                val senderUser = GsonUtils2.fromJson(showData["senderUser"] as String? ?: "", CpUser::class.java)
                val bubbleStyle = showData["bubbleStyle"] as String? ?: ""
                // The view is shown only when both users parse to non-null objects and bubbleStyle
                // is non-empty. The data is bound before the view becomes visible and the
                // in-animation starts.
                if (receiverUser != null && senderUser != null && bubbleStyle.isNotEmpty()) {
                    it.rootView.findViewById<CPDatingPlanView>(R.id.cpEnterContainer)
                        ?.bindData(senderUser, receiverUser, bubbleStyle)
                    it.rootView.findViewById<CPDatingPlanView>(R.id.cpEnterContainer)?.ensureVisible()
                    it.rootView.findViewById<View>(R.id.cpEnterContainer)?.startAnimation(it.cpViewInAnim)
                }
            }
        }

        /**
         * Adds the user to the entry-message layout with no level check, passing the container's
         * data bus; nothing happens if the layout is missing.
         */
        private fun showEnterMsg(it: EnterAnimationBlock, roomUser: RoomUser) {
            val enterRoomMsgAnimLayout = it.rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)
            enterRoomMsgAnimLayout?.addUser(it.blockContainer.dataBus, roomUser)
        }

        /**
         * Same as showEnterMsg, but only when the user's level allows the entry pop animation;
         * otherwise the flag value is logged and the user is skipped.
         */
        private fun showEnterMsgIfPopAllowed(levelRealModel: LevelRealModel, it: EnterAnimationBlock, roomUser: RoomUser) {
            if (levelRealModel.roomEnterPopAnimation) {//允许展示进场弹幕
                val enterRoomMsgAnimLayout = it.rootView.findViewById<EnterRoomMsgAnimLayout>(R.id.enterMsgRoot)
                enterRoomMsgAnimLayout?.addUser(it.blockContainer.dataBus, roomUser)
            } else {
                SLogHolder.logger.e(TAG, "roomEnterPopAnimation = " + levelRealModel.roomEnterPopAnimation)
            }
        }
    }
}
