/*
 * Backs the group settings screen: leaving a group, choosing the leave confirmation title, pinning
 * and muting. Each action sends one request through GroupChatApiService with a nested callback
 * class. On success the callback updates the group info cached by GroupChatDriver, the table
 * behind the group dao and other shared stores, then posts events. Flags are encoded as integers:
 * pinned is 1 or 0, and push is -1 for true and 0 for false.
 */
package app.friend.select

import app.bean2.TimestampBean
import app.chat.db3.ChatDatabaseHolder
import app.chat.model.GroupIdHolder
import app.context.AppHolder
import app.eventbus.EventBusHelper
import app.group.api.GroupChatApiService
import app.groupchat.util.getGroupInfo
import app.prefs.MessagePrefs

import app.executor.BackgroundExecutor

import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.chat.helper.ChatMsgHelper
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.GroupConfigParamReq
import cn.syvefen.android.component.group.bean.GroupExitCodeBean
import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean
import cn.syvefen.android.component.group.callback.IExitGroupMessageCallBack
import cn.syvefen.android.component.group.callback.IGroupExitTitleCallBack
import cn.syvefen.android.component.group.view.GroupSettingView
import cn.syvefen.imlib.ChatManager
import cn.syvefen.lib.basic.mvp.BasePresenter
import cn.syvefen.lib.basic.mvp.IModel
import cn.syvefen.lib.utils.ext.stringToLong

import com.walid.rxretrofit.interfaces.SimpleHttpCallback

import app.util2.ToastUtils

class GroupSettingPresenter(view: GroupSettingView?) : BasePresenter<GroupSettingView, IModel>(view) {
    fun exitGroup(groupId: String, back: IExitGroupMessageCallBack?) {
        // The callback carries groupId so cleanup targets the same group; the caller's callback
        // may be null.
        GroupChatApiService.exitGroup(groupId, ExitGroupCallback(groupId, back))
    }

    private class ExitGroupCallback(
        private val groupId: String,
        private val back: IExitGroupMessageCallBack?
    ) : SimpleHttpCallback<Any?>() {
        override fun onError(code: Int, msg: String?) {
            msg?.let { ToastUtils.showFormattedText(it) }
        }

        override fun onNext(t: Any?) {
            // Cleanup runs only after the server accepts the exit: the group's stored data and its
            // conversation are deleted before any event is posted.
            GroupChatDbManager.deleteAllGroupDb(groupId)
            ChatManager.getInstance().deleteConversationByTo(1, groupId)
            val event = TimestampBean()
            // The timestamp field carries the numeric group id here, not a time.
            event.timestamp = groupId.stringToLong()
            EventBusHelper.post(event)
            val event2 = GroupIdHolder(groupId.stringToLong())
            EventBusHelper.post(event2)
            // The caller is told last, after cleanup and both events.
            if (back != null) {
                back.exitGroupMessageSuccess()
            }
        }
    }

    fun showExitConfirm(groupId: String, stringList: ArrayList<String>, back: IGroupExitTitleCallBack?) {
        GroupChatApiService.getGroupExitTitle(groupId.stringToLong(), ExitTitleCallback(back, stringList))
    }

    private class ExitTitleCallback(
        private val back: IGroupExitTitleCallBack?,
        private val list: ArrayList<String>
    ) : SimpleHttpCallback<GroupExitCodeBean?>() {
        override fun onNext(bean: GroupExitCodeBean?) {
            // A null bean shows nothing, whereas an error response still shows the dialog with the
            // default title.
            if (bean != null) {
                if (back != null) {
                    // Exit operation code 3 picks the disband title; every other code uses the
                    // ordinary exit tip.
                    val title: String = if (bean.getExitOperationCode() == 3) {
                        AppHolder.getContext()
                            .resources.getString(R.string.c_ct_group_exit_disband_title)
                    } else {
                        AppHolder.getContext().resources.getString(R.string.c_ct_group_exit_tip1)
                    }
                    back.showExitSureDialog(list, title)
                }
            }
        }

        override fun onError(code: Int, msg: String?) {
            // Falling back to the default title keeps the confirmation reachable when the title
            // lookup fails.
            super.onError(code, msg)
            if (back != null) {
                val title = AppHolder.getContext().resources.getString(R.string.c_ct_group_exit_tip1)
                back.showExitSureDialog(list, title)
            }
        }
    }

    fun setTopFlag(groupId: String, topFlag: Boolean) {
        val req = GroupConfigParamReq()
        req.groupId = groupId.stringToLong()
        req.topFlag = if (topFlag) 1 else 0
        req.type = 1
        GroupChatApiService.setGroupConfig(req, TopFlagCallback(topFlag, groupId))
        // The saved list in MessagePrefs changes right away, before the server answers, and stays
        // that way if the request fails.
        if (topFlag) {
            MessagePrefs.addToSavedList(listOf(  groupId ))
        } else {
            MessagePrefs.removeFromSavedList(listOf(  groupId ))
        }
    }

    private class TopFlagCallback(
        private val topFlag: Boolean,
        private val groupId: String
    ) : SimpleHttpCallback<ModifyGroupInfoBean>() {
        override fun onNext(bean: ModifyGroupInfoBean) {
            val dao = ChatDatabaseHolder.getInstance().getDatabase().groupDao()
            BackgroundExecutor.runInBackground {
                // The cache is written first, and the database then reads the cached value back.
                // Without cached group info it uses the requested flag, 1 or 0.
                GroupChatDriver.getInstance()?.getGroupInfo()?.topFlag = if (topFlag) 1 else 0
                dao.updateTopFlags(
                    listOf(groupId),
                    GroupChatDriver.getInstance()?.getGroupInfo()?.topFlag ?: if (topFlag) 1 else 0
                );
            }
        }

        override fun onError(code: Int, msg: String?) {
            msg?.let { ToastUtils.showFormattedText(it) }
        }
    }

    fun setPushFlag(groupId: String, pushFlag: Boolean) {
        val req = GroupConfigParamReq()
        req.groupId = groupId.stringToLong()
        // Enabling sends -1 and disabling sends 0, the same values written to the cache in the
        // callback.
        req.pushFlag = if (pushFlag) -1 else 0
        req.type = 2
        GroupChatApiService.setGroupConfig(req, PushFlagCallback(pushFlag, groupId))
    }

    internal class PushFlagCallback(
        private val pushFlag: Boolean,
        private val groupId: String
    ) : SimpleHttpCallback<ModifyGroupInfoBean>() {

        override fun onNext(bean: ModifyGroupInfoBean) {
            val dao = ChatDatabaseHolder.getInstance().getDatabase().groupDao()
            BackgroundExecutor.runInBackground {
                if (pushFlag) {
                    GroupChatDriver.getInstance()
                        ?.getGroupInfo()?.pushFlag = -1
                    // The group id set from ChatMsgHelper gains this group when pushFlag is true
                    // and loses it when false, in step with the cached flag.
                    ChatMsgHelper.getInstance().getToppedGroupIds().add(groupId)
                } else {
                    GroupChatDriver.getInstance()
                        ?.getGroupInfo()?.pushFlag = 0
                    ChatMsgHelper.getInstance().getToppedGroupIds().remove(groupId)
                }
                dao.updatePushFlag(
                    groupId.stringToLong(),
                    GroupChatDriver.getInstance()?.getGroupInfo()?.pushFlag ?: 0
                )
                val updateEvent = UpdateGroupInfoEvent()
                // Event type 3 carries the flag and the group id. It goes out twice: on the event
                // bus, and through the driver as UPDATE_GROUP_DISTURB_TYPE.
                updateEvent.setType(3)
                updateEvent.setFlag(pushFlag)
                updateEvent.setGroupId(groupId)
                EventBusHelper.post(updateEvent)
                GroupChatDriver.getInstance()
                    ?.dispatchMessage(BizMessage.UPDATE_GROUP_DISTURB_TYPE, updateEvent);
            }
        }

        override fun onError(code: Int, msg: String?) {
            // A failure only shows the server message; nothing in the cache or the database is
            // changed.
            msg?.let { ToastUtils.showFormattedText(it) }
        }
    }

    override fun createModel(): IModel? {
        return null
    }
}
