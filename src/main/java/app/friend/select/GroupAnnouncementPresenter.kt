/*
 * Edits a group's announcement and its must-read setting. Each update builds a GroupConfigParamReq
 * and sends it through GroupChatApiService. On success it mirrors the change into the group info
 * cached by GroupChatDriver and into local storage, then reports to the view. The must-read
 * checkbox is stored inverted everywhere: selected is 0 and unselected is 1, in the request, the
 * cache and the comparison. registerKeyboardListener only relays soft keyboard changes to the
 * view.
 */
package app.friend.select

import android.app.Activity

import app.chat.db3.ChatDatabaseHolder
import app.group.api.GroupChatApiService
import app.groupchat.util.getGroupInfo
import app.profile.UserSession

import app.executor.BackgroundExecutor

import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.AnnouncementInfo
import cn.syvefen.android.component.group.bean.GroupConfigParamReq
import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean
import cn.syvefen.android.component.group.view.GroupAnnouncementView
import cn.syvefen.lib.basic.mvp.BasePresenter
import cn.syvefen.lib.basic.mvp.IModel
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.utils.ext.stringToLong

import app.util2.KeyboardUtils2
import app.util2.ToastUtils

class GroupAnnouncementPresenter(view: GroupAnnouncementView?) :
    BasePresenter<GroupAnnouncementView, IModel>(view) {

    fun isAnnouncementChanged(
        content: String?, isSelected: Boolean, announcementInfo: AnnouncementInfo
    ): Boolean {
        // True when either the text or the must-read flag differs from the saved announcement. For
        // example, with the same text, a saved mustRead of 0 and the box unchecked, the box maps
        // to 1, so the result is true.
        return announcementInfo.content != content || announcementInfo.mustRead != if (isSelected) 0 else 1
    }

    fun registerKeyboardListener() {
        val keyboard = KeyboardUtils2 ()
        // The view is cast to Activity, so this works only when the presenter was built with an
        // Activity view.
        keyboard.addListener(
            mView as Activity,
            object : OnSoftKeyBoardChangeListener {
                override fun keyBoardHide(height: Int) {
                   mView.keyboardChange(false, height)
                }

                override fun keyBoardShow(height: Int) {
                    mView.keyboardChange(true, height)
                }

                override fun onViewChanged() {
                    mView.onViewChanged()
                }
            }
        )
    }

    fun updateGroupNotice(
        groupId: String,
        code: Int,
        notice: String,
        isSelected: Boolean
    ) {
        val req = GroupConfigParamReq()
        req.groupId = groupId.stringToLong()
        req.groupNotice = notice
        req.groupNoticeRead = if (isSelected) 0 else 1
        // The type field tells this request apart from the read-state update in
        // updateNoticeReadState, which sends 8.
        req.type = 7
        // The callback keeps the notice text and the caller's code so the view's success handler
        // gets them back unchanged.
        GroupChatApiService.setGroupConfig(req, NoticeCallback(notice, isSelected, groupId, this, code))
    }

    private class NoticeCallback(
        private val notice: String,
        private val isSelected: Boolean,
        private val groupId: String,
        private val presenter: GroupAnnouncementPresenter,
        private val code: Int
    ) : com.walid.rxretrofit.interfaces.SimpleHttpCallback<ModifyGroupInfoBean>() {

        override fun onNext(result: ModifyGroupInfoBean) {
            // Local state changes only when the server reports success; in every case the view
            // still receives the result below.
            if (result.success) {
                val dao = ChatDatabaseHolder.getInstance().getDatabase().groupDao()
                BackgroundExecutor.runInBackground {
                    GroupChatDriver.getInstance()?.getGroupInfo()?.groupNotice =
                        notice
                    GroupChatDriver.getInstance()?.getGroupInfo()?.groupNoticeRead =
                        if (isSelected) 0 else 1
                    // Reads the value back from the cache so the database matches it, falling back
                    // to the locally computed flag when there is no driver or group info.
                    dao.updateGroupNoticeRead(groupId.stringToLong(), GroupChatDriver.getInstance()?.getGroupInfo()?.groupNoticeRead ?: if (isSelected) 0 else 1)
                    GroupChatDbManager.saveGroupNotice(
                        groupId,
                        UserSession.getCurrentUserId(),
                        GroupChatDriver.getInstance()?.getGroupInfo()?.groupNotice ?: notice)
                    val groupInfoEvent = UpdateGroupInfoEvent()
                    // Event type 19 is sent through the driver only after both stores have been
                    // written.
                    groupInfoEvent.setType(19)
                    GroupChatDriver.getInstance()?.provide(groupInfoEvent);
                }
            }
            // Posted to the UI thread without waiting for the background block, so the view may
            // react before the cache and database are updated.
            BackgroundExecutor.runOnUiThread { presenter.mView?.setNoticeSuccess(code, this.notice, result) };
        }

        override fun onError(code: Int, msg: String?) {
            presenter.mView?.setNoticeFailed();
            msg?.let { ToastUtils.showFormattedText(it) };
        }
    }

    fun updateNoticeReadState(groupId: Long, isSelected: Boolean) {
        val req = GroupConfigParamReq()
        req.groupId = groupId
        req.groupNoticeRead = if (isSelected) 0 else 1
        req.type = 8
        // Unlike the notice update, this onNext writes the cache and database without checking
        // result.success.
        GroupChatApiService.setGroupConfig(req, object : com.walid.rxretrofit.interfaces.SimpleHttpCallback<ModifyGroupInfoBean>() {
            override fun onNext(result: ModifyGroupInfoBean) {
               val  dao = ChatDatabaseHolder.getInstance().getDatabase().groupDao()
                BackgroundExecutor.runInBackground {
                    GroupChatDriver.getInstance()?.getGroupInfo()?.groupNoticeRead =
                        if (isSelected) 0 else 1
                    dao.updateGroupNoticeRead(groupId, GroupChatDriver.getInstance()?.getGroupInfo()
                        ?.groupNoticeRead ?: if (isSelected) 0 else 1)
                }
                // Called directly on the callback's thread rather than through runOnUiThread, and
                // without waiting for the background write.
                mView?.setNoticeReadStateSuccess()
            }

            override fun onError(code: Int, msg: String?) {
                mView?.setNoticeReadStateFailed()
                msg?.let { ToastUtils.showFormattedText(it) }
            }
        })
    }

    /**
     * No model is used; data goes through the API service and the database helpers.
     */
    override fun createModel(): IModel? {
        return null
    }
}
