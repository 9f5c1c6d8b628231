/*
 * Turns room events and user actions into room state changes, UI messages and requests.
 * handleUserEnterMsg reads an enter message's ext map into a RoomUser, taking JSON objects from
 * the new keys for version 1 and later and plain strings from the old keys otherwise. It then
 * routes the entry by the entry style, the consume level, whether the user is the current one and
 * the merge switch, either to MessagePool, to the EnterMessageManager queue or to a local IM
 * message. The other methods resume the live-house stream, update custom config, clear the
 * friendly flag and broadcast mic state, each through updateUI, a driver block or a request.
 */
package cn.syvefen.cpnt_welnelor.alletor.assistant

import app.party.api.AlleTorRequests
import cn.melvono.lib.ring_entity.chat.RoomEnterAnimInfo
import cn.melvono.lib.ring_entity.chat.RoomEnterMountInfo
import cn.melvono.lib.ring_entity.chat.RoomEnterPopAnimInfo
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.media.rtc.RingRtcEngine
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.RoomEnterConfigInfo
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.isCurrentUser
import cn.syvefen.cpnt_welnelor.alletor.isRoomOwner
import cn.syvefen.cpnt_welnelor.alletor.left.MessagePool
import cn.syvefen.cpnt_welnelor.alletor.left.adapter.EnterMessageManager
import cn.syvefen.cpnt_welnelor.alletor.left.adapter.MessageItem
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.util.RoomImUtil
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.lib.utils.ext.stringToInt
import com.walid.rxretrofit.HttpSubscriber
import app.room.enter.RoomEnterAnim
import app.http.HttpCallback
import im.ImMessage2
import app.profile.UserSession
import app.util2.GsonUtils2

class UserActionAssistant : BaseAssistant() {

    fun handleUserEnterMsg(driver: AlleTorDriver?, message: ImMessage2, extMap: Map<String, String>) {

        // A missing sourceId becomes "0" before conversion, and a missing ownerId becomes an empty
        // string.
        val sourceId = (extMap["sourceId"] ?: "0").stringToInt()
        val ownerId = extMap["ownerId"] ?: ""
        val user = RoomUser().apply {
            // Because toString is called on a nullable map lookup, a missing key here yields the
            // text "null", not an empty value.
            userId = extMap["userId"].toString()
            consumeLevel = DataConvertUtil.parseIntSafely(extMap["consumeLevel"])
            signature = extMap["nickName"].toString()
            avatarName = extMap["avatar"].toString()
            avatarColor = extMap["bgColor"].toString()
            individualBuff = "1" == extMap["chatroom_double_star_buff_open"]
        }

        val type = extMap["type"]
        val version = extMap["version"].stringToInt()
        var enterAnimationInfo: RoomEnterAnimInfo? = null
        var enterMountInfo: RoomEnterMountInfo? = null
        var enterPopAnimInfo: RoomEnterPopAnimInfo? = null
        var roomEnterMsg: RoomEnterConfigInfo? = null
        // From version 1 on, the enter info arrives as JSON under the new keys
        val needParseNew = version >= 1
        if (needParseNew) {
            logInfo(this, "UserEnterMsg","新版本发来的消息，从新key中解析")
            enterAnimationInfo = GsonUtils2.fromJson(extMap["entryAnimation"] ?: "", RoomEnterAnimInfo::class.java)
            enterMountInfo = GsonUtils2.fromJson(extMap["entryMount"] ?: "", RoomEnterMountInfo::class.java)
            enterPopAnimInfo = GsonUtils2.fromJson(extMap["entryPopanimation"] ?: "", RoomEnterPopAnimInfo::class.java)
            roomEnterMsg = GsonUtils2.fromJson(extMap["entryMsg"] ?: "", RoomEnterConfigInfo::class.java)
            // Only the three animation infos go onto the user; roomEnterMsg stays local and only
            // steers the routing below.
            user.apply {
                this.enterAnimationInfo = enterAnimationInfo
                this.enterMountInfo = enterMountInfo
                this.enterPopAnimInfo = enterPopAnimInfo
            }
        } else {
            logInfo(this, "UserEnterMsg","旧版本发来的消息")
            // Old-format users carry mount and animation as raw strings, and a missing key becomes
            // empty text.
            user.apply {
                chatroom_mount = extMap["chatroom_mount"] ?: ""
                chatroom_animation = extMap["chatroom_animation"] ?: ""
            }
        }

        // The merge switch is read once and applies to both the level above zero branch and the
        // level zero branch.
        val needEnterMerge = SwitchUtil.shouldMergeEnterMessage(driver)

        // A new-style entry message takes precedence over every level check. Old-format messages
        // never reach this branch, since roomEnterMsg stays null for them.
        if (roomEnterMsg?.newStyle == true) {
            val commonMessage = CommonMessage.from(message)
            commonMessage?.extMap?.put("UserBean", GsonUtils2.toJson(user))
            MessagePool.enqueue(driver, MessageItem(37,commonMessage))
        } else {
            // Example: at level 3 with version 1, pop needShow true and entry needShow false, only
            // MSG_USER_ENTER is sent and nothing is queued.
            if ((user.consumeLevel) > 0) {
                if (needParseNew) {
                    logInfo(this,"UserEnterMsg","大于0级用户进场需要播放横幅和动画,isMe = ${user.isCurrentUser()} needShow = ${enterPopAnimInfo?.needShow}")

                    // Each flag is tested separately, so the banner and the chat entry line can
                    // each appear without the other.
                    if (enterPopAnimInfo?.needShow == true) {
                        updateUI(driver, BlockMessage.MSG_USER_ENTER, user)
                    }

                    if (roomEnterMsg?.needShow == true) {
                        if (needEnterMerge) {
                            // With merging on, the user's own entry still goes straight into
                            // MessagePool, and only other users' entries wait in the
                            // EnterMessageManager queue.
                            if (user.isCurrentUser()) {
                                val commonMessage = CommonMessage.from(message)
                                commonMessage?.extMap?.put("UserBean", GsonUtils2.toJson(user))
                                MessagePool.enqueue(driver, MessageItem(3, commonMessage))
                            } else {
                                logInfo(this, "EnterMerge", "有人进入房间，加入队列")
                                val commonMessage = CommonMessage.from(message)
                                commonMessage?.extMap?.put("UserBean", GsonUtils2.toJson(user))
                                EnterMessageManager.enqueueMessage(driver, MessageItem(3, commonMessage))
                            }
                        } else {
                            val commonMessage = CommonMessage.from(message)
                            commonMessage?.extMap?.put("UserBean", GsonUtils2.toJson(user))
                            MessagePool.enqueue(driver, MessageItem(3, commonMessage))
                        }
                    }
                } else {
                    // Old-format entries above level zero always get both the UI event and the raw
                    // message, with no needShow or merge checks.
                    logInfo(this, "UserEnterMsg", "大于0级用户进场需要播放横幅和动画,needParseNew = ${needParseNew}")
                    updateUI(driver, BlockMessage.MSG_USER_ENTER, user)
                    MessagePool.offerMessage(driver, message)
                }
            } else {
                // This branch covers a consume level of zero or below. Another user either joins
                // the merge queue or, with merging off, produces local message 310 with content,
                // sourceId and ownerId. The current user only gets an appended local line.
                if (!user.isCurrentUser()) {
                    if (needEnterMerge) {
                        logInfo(this, "EnterMerge", "有0级用户进入房间，加入队列")
                        val commonMessage = CommonMessage.from(message)
                        commonMessage?.extMap?.put("UserBean", GsonUtils2.toJson(user))
                        EnterMessageManager.enqueueMessage(driver, MessageItem(3, commonMessage))
                    } else {
                        val extParams = hashMapOf(
                            "content" to "${extMap["nickName"]}：进来陪你聊天",
                            "sourceId" to sourceId.toString(),
                            "ownerId" to ownerId,
                        )
                        RoomImUtil.sendLocalMsg(driver, 310, extParams)
                    }
                } else {
                    RoomImUtil.appendLocalMsg(driver, 310, "我进来陪你聊天啦")
                }
            }
        }

        // This runs after every routing branch, so any user other than the current one updates the
        // user list, whatever the entry style.
        if (!CommonUtil.isSelf(user.userId)) {
            updateUI(driver, BlockMessage.MSG_UPDATE_USER_LIST, user)
        }
    }

    fun handleBuyTicketSuccessForLiveHouse(driver: AlleTorDriver?) {
        // Remote streams are subscribed again before the hide message goes to the UI.
        RingRtcEngine.getInstance().subscribeRemoteStream(true)
        logInfo(this, "RingLiveHouse", "subscribeRemoteStream true ,购票成功 恢复拉流")
        updateUI(driver, BlockMessage.SOUL_LIVE_HOUSE_HIDE_POP)
    }

    /**
     * Builds a RoomEnterAnim and sends it as MSG_ENTER_ANIM_MYSELF. New-format users take the URL,
     * ext and type from enterAnimationInfo, and visible is false unless fullScreen is passed as
     * true. Old-format users go through the level config lookup below.
     */
    private fun sendEnterFullAnim(
        driver: AlleTorDriver?,
        user: RoomUser,
        needParseNew: Boolean,
        fullScreen: Boolean? = null,
    ) {

        if (needParseNew) {
            logInfo(this,"UserEnterMsg","sendEnterFullAnim,准备播放入场动画,url = ${user.enterAnimationInfo?.animationUrl}")
            updateUI(driver, BlockMessage.MSG_ENTER_ANIM_MYSELF, RoomEnterAnim().apply {
                title = user.enterAnimationInfo.animationUrl
                visible = fullScreen ?: false
                extInfo = user.enterAnimationInfo.ext
                iconUrl = user.enterAnimationInfo.type
                subtitle = user.userId
                content = "enter"
                level = user.consumeLevel
            })
            return
        }

        // Older messages: look up the mount animation configured for the user's level
        driver?.getLevelRealModel(user.consumeLevel)?.run {
            // This needs roomAnimation to be on and the level's map to hold the user's
            // chatroom_animation key; otherwise it only logs.
            if (roomAnimation && roomMountAnimationMap?.containsKey(user.chatroom_animation) == true) {
                val animationMap = roomMountAnimationMap?.get(user.chatroom_animation) as HashMap<String, Any?>?
                if (animationMap.isNullOrEmpty()) {
                    logError(this@UserActionAssistant,
                        "EnterRoomAnimation",
                        "${if (user.userId == UserSession.getCurrentUserId()) "oneself" else "other"}" +
                                ",roomAnimation = ${roomAnimation},chatroom_animation = ${user.chatroom_animation},roomMountAnimationMap=${roomMountAnimationMap}"
                    )
                }
                animationMap?.let {
                    if (it.containsKey("url")) {
                        updateUI(driver, BlockMessage.MSG_ENTER_ANIM_MYSELF, RoomEnterAnim().apply {
                            title = it["url"] as String
                            // visible comes from the entry's "fullScreen" only when that key
                            // exists. For example, an entry holding just "url" plays with visible
                            // false.
                            visible = it.takeIf { it.containsKey("fullScreen") }?.run {
                                get("fullScreen") as Boolean?
                            } ?: false
                            subtitle = user.userId
                            content = "enter"
                            level = user.consumeLevel
                        })
                    } else {
                        logError(this@UserActionAssistant,
                            "EnterRoomAnimation",
                            "${if (user.userId != UserSession.getCurrentUserId()) "other" else "oneself"}" +
                                    ",roomAnimation = ${roomAnimation},chatroom_animation = ${user.chatroom_animation},roomMountAnimationMap=${roomMountAnimationMap}"
                        )
                    }
                }
            } else {
                logError(this@UserActionAssistant,
                    "EnterRoomAnimation",
                    "${if (user.userId != UserSession.getCurrentUserId()) "other" else "oneself"}" +
                            ",roomAnimation = ${roomAnimation},chatroom_animation = ${user.chatroom_animation}" +
                            " ,roomMountAnimationMap=${roomMountAnimationMap}"
                )
            }
        }
    }

    /**
     * The listener runs only when result is exactly true. A false or null result shows failedMsg
     * instead, falling back to empty text when the result itself is null.
     */
    private class CustomConfigCallback (
        private val responseStateListener: (() -> Unit)?,
    ) :HttpCallback<RequestResult<Boolean>>(true) {
        override fun onNext(result: RequestResult<Boolean>?) {
            if (result?.result == true) {
                responseStateListener?.invoke()
            } else {
                result?.failedMsg.orEmpty().toast()
            }
        }

        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
        }
    }

    fun updateCustomConfig(key: String?, value: String?, responseStateListener: (() -> Unit)? = null) {
        // Key and value are passed through unchanged, including null, and nothing is updated
        // locally until the listener runs.
        AlleTorRequests.updateCustomConfig(key, value)
            .subscribe(
                HttpSubscriber.create(CustomConfigCallback(responseStateListener))
            )
    }

    fun updateFriendlyStatus(driver: AlleTorDriver?, friendlyStatus: Boolean) {
        logInfo(this, "friendly", "UserActionAssistant updateFriendlyStatus : ${friendlyStatus}")
        // Only a false status is acted on; true is just logged. The room info object is mutated,
        // then provided again to myInfoInRoomBlock, and a null driver makes the whole step do
        // nothing.
        if (!friendlyStatus) {
            val myInfoInRoom = driver?.myInfoInRoom
            myInfoInRoom?.isFriendlyStatus = false
            driver?.provideX(RoomBlocks.myInfoInRoomBlock, myInfoInRoom)
        }
    }

    fun updateUsersMicState(driver: AlleTorDriver?, userId: String, micState: String) {
        // The RoomUser carries only userId and the mic state. MSG_UPDATE_USER_MIC_STATE is the
        // same message SeatAssistant sends for the current user after a successful toggle.
        RoomUser().apply {
            this.userId = userId
            this.microSwitchState = micState
        }.run {
            val isRoomOwner = this.isRoomOwner(driver)
            val isSelf = this.isCurrentUser()
            updateUI(driver, BlockMessage.MSG_UPDATE_USER_MIC_STATE, this)
        }
    }
}
