/*
 * Listens on the default EventBus for app-wide events and turns them into actions on the current
 * group chat returned by GroupChatDriver.getInstance(). It registers when its lifecycle owner
 * reaches ON_CREATE and unregisters at ON_DESTROY, so handlers only run within that window.
 * Handlers send position or photo messages through GroupMsgSender, dispatch BizMessage values to
 * the driver, change the group's status, or open the camera publish screen. The driver is read
 * through safe calls, so when it is null the send paths pass a null group id onward.
 */
package cn.syvefen.android.component.cg.groupChat.eventBus

import android.net.Uri
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.chat.utils.VoicePlayer
import cn.syvefen.android.component.group.event.StartGroupChatLaunchBean
import cn.syvefen.android.square.music.RingMusicPlayer
import cn.syvefen.imlib.msg.chat.PositionMsg
import cn.syvefen.lib.storage.helper.MediaStoreHelper
import cn.cynevel.android.component.SoulRouter
import app.chat.message2.StatusHolder
import app.groupchat.util.getGroupInfo
import follow.PushReporter
import sense.GroupSenseTimeEvent
import app.model3.CameraMessage
import app.bean2.DefaultBean
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EventBusBridge : LifecycleObserver {
    /**
     * It is bound to ON_CREATE despite its name. Pairing it with ON_DESTROY keeps registration to
     * once per owner lifecycle, because EventBus throws if the same subscriber registers twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onStart(owner: LifecycleOwner) {
        EventBus.getDefault().register(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }


    @Subscribe
    fun refreshGroupChat(bean: DefaultBean?) {
    }

    /**
     * 发送定位的消息
     */
    @Subscribe
    fun handleEvent(msg: PositionMsg?) {
        // A null event is dropped without sending anything.
        if (msg == null) {
            return
        }
        val chat = GroupChatDriver.getInstance()
        GroupMsgSender.sendPositionMessage(chat?.groupId, msg)
    }

    /**
     * 开启群摄启动器
     */
    @Subscribe
    fun handStartGroupChatLaunchEvent(bean: StartGroupChatLaunchBean?) {
        bean ?: return
        // Voice playback is paused first. The camera launch is then posted 10 ms later on a
        // Handler tied to the calling thread's looper, so the pause is issued before navigation.
        VoicePlayer.getInstance().pausePlayback()
        Handler().postDelayed({ openCameraPublish() }, 10)
    }

    /**
     * 选择音乐消息
     */
    @Subscribe
    fun handleChoiceMusicMsg(eventMessage: PushReporter) {
        // 停止当前播放
        RingMusicPlayer.getInstance().stop()
        val chat = GroupChatDriver.getInstance()
        val groupId = chat?.groupId
        throw NullPointerException()
    }

    @Subscribe
    fun handleEvent(info: ChatGroupAtInfo?) {
    }

    @Subscribe
    fun handleEvent(data: CameraMessage) {
        // Only action 210 refreshes expressions; any other action is ignored.
        if (data.action == 210) {
            val chat = GroupChatDriver.getInstance()
            chat?.dispatchMessage(BizMessage.UPDATE_EXPRESSION_MSG)
        }
    }

    /**
     * 发拍照消息
     */
    @Subscribe
    fun handleGroupSenseTimeEvent(data: GroupSenseTimeEvent) {
        // Events with code 103 stop here. Of the rest, only those of type "photo" are sent.
        if (data.code == 103) {
            return
        }
        if (data.type == "photo") {
            // Under scoped storage the event path is already a URI string and is parsed as one.
            // Otherwise it is a filesystem path and is wrapped as a file URI.
            val contentUri: Uri = if (MediaStoreHelper.isScopedStorage) {
                // 获取 Uri
                val itemCameraTakePhoto = data.path
                Uri.parse(itemCameraTakePhoto)
            } else {
                Uri.fromFile(File(data.path))
            }
            val chat = GroupChatDriver.getInstance()
            GroupMsgSender.sendImageMessageToGroup(chat?.groupId, contentUri, true)
        }
    }

    @Subscribe
    fun handleUpdateGroupStatusEvent(updateGroupStatusEvent: StatusHolder) {
        // The status is written straight onto the ImGroupBean from getGroupInfo, changing it in
        // place. Nothing happens when either the driver or the group info is null.
        val groupBean: ImGroupBean? = GroupChatDriver.getInstance()?.let {
            it.getGroupInfo()
        }
        groupBean?.groupStatus = updateGroupStatusEvent.statue

    }

    /**
     * MAIN thread mode delivers this on the main thread, so the driver dispatch runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(groupInfoEvent: UpdateGroupInfoEvent) {
        var type: BizMessage? = null
        var data: Any? = groupInfoEvent
        // Events for any group other than the current one are dropped.
        if (!isCurrentGroup(data)) {
            return
        }
        // Only type 13 is mapped, to DELETE_CONVERSATION_LIST with the event's messageIds as
        // payload. For other types, type stays null and nothing is dispatched.
        when (groupInfoEvent.type) {
            13 -> {
                type = BizMessage.DELETE_CONVERSATION_LIST
                data = groupInfoEvent.messageIds
            }
        }
        type?.let {
            GroupChatDriver.getInstance()?.dispatchMessage(it, data)
        }
    }

    /**
     * Returns true only when data is an UpdateGroupInfoEvent whose groupId equals the driver's
     * current groupId.
     */
    private fun isCurrentGroup(data: Any?): Boolean {
        if (data == null) {
            return false
        }
        if (data is UpdateGroupInfoEvent) {
            return data.groupId == GroupChatDriver.getInstance()?.groupId
        }
        return false
    }

    companion object {
        /**
         * Navigates through the router with fixed extras: type 1, fromFunction 6 and fromGroupChat
         * true. It needs no instance state, which lets the posted lambda call it directly.
         */
        private fun openCameraPublish() {
            SoulRouter.instance()
                .build("/camera/publishCameraActivity")
                .withInt("type", 1)
                .withInt("fromFunction", 6)
                .withBoolean("fromGroupChat", true)
                .navigate()
        }
    }

}
