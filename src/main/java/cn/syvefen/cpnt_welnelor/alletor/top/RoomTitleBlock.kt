/*
 * Drives the room's title bar: the room name, room id, high-quality tag, follow-owner button and
 * the title container's padding. Follow state is shared through OwnerFollowStatus, provided under
 * RoomBlocks.ownerFollowStatusBlock. The initial status request, a follow notification and a
 * successful follow call all provide that value, and the observer added in initView hides the
 * button and resets the padding. Bus messages refresh the title, apply a follow notification,
 * recompute padding for the level icon or handle a topic-reset push, each on the UI thread. Click
 * listeners ignore repeat clicks within 800 ms and call back into the block. onDestroy removes the
 * observer and the listeners.
 */
package cn.syvefen.cpnt_welnelor.alletor.top

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.dialog.EditRoomNameDialog
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomDataManager
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.OwnerFollowStatus
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_welnelor.util.RoomDialogUtil
import cn.syvefen.cpnt_welnelor.util.RoomImUtil
import cn.syvefen.cpnt_welnelor.util.TalkBackUtil
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import app.http.HttpCallback
import app.party.api.WelneLorApi
import app.profile.UserSession
import app.util2.ClipboardUtils
import com.syvefen.live.message.LivePushMessage
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class RoomTitleBlock(val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * 房间名
     * 关注房主
     * 更新房间主题
     */
    override fun canReceiveMessage(msgType: BlockMessage) =
        msgType in listOf(
            BlockMessage.MSG_UPDATE_ROOM_TITLE,
            BlockMessage.MSG_FOLLOW_OWNER_NOTIFY,
            BlockMessage.UPDATE_SOUL_HOUSE_LEVEL_ICON,
            BlockMessage.SHOW_RESET_ROOM_TOPIC_WARN_DIALOG
        )

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // The observer is added before checkFollowStatus starts its request, so the status that
        // the response provides updates the button and padding.
        addObserverX(RoomBlocks.ownerFollowStatusBlock, ownerFollowStatus)
        // For the owner this returns at once with no request, and the follow button keeps its
        // layout state.
        checkFollowStatus()

        val joinRoomBean = blockContainer.joinRoomBean

        rootView.findViewById<TextView>(R.id.tvChatRoomTitle)?.apply {
            isSelected = true
        }

        rootView.findViewById<TextView>(R.id.tvChatRoomTitle)?.run {
            // A missing model or room name shows an empty title rather than failing.
            text = joinRoomBean.chatRoomModel?.roomName ?: ""
        }

        rootView.findViewById<TextView>(R.id.tvChatRoomTitle)?.run {
            // logRoomTitle reads this description back, so it must be a String for the
            // announcement to carry text.
            contentDescription = "房间名称：${joinRoomBean.chatRoomModel?.roomName ?: ""}"
        }

        // The title is announced to TalkBack 2000 ms after the view is set up.
        runOnUIThread({ logRoomTitle() }, 2000)

        rootView.findViewById<TextView>(R.id.tvRoomId).text = "房间号: ${joinRoomBean.roomId}"
        rootView.findViewById<TextView>(R.id.tvHighQuality)?.run {
            // The tag is shown only when highQuality is true. A null model counts as false and
            // hides it.
            val isHighQuality = joinRoomBean.chatRoomModel?.highQuality ?: false
            visibleOrGone(isHighQuality)
        }

        // This uses whatever follow status has already been provided, or false if none, until the
        // request result arrives.
        applyTitlePadding(joinRoomBean)

        rootView.findViewById<ConstraintLayout>(R.id.titleContainer)?.run {
            // Clicks on the title are accepted at most once per 800 ms. Only the owner gets the
            // edit-name dialog.
            setOnClickListener(RoomNameClickListener(this, 800L, this@RoomTitleBlock))
        }

        rootView.findViewById<TextView>(R.id.tvFollowOwner)?.run {
            setOnClickListener(FollowOwnerClickListener(this, 800L, this@RoomTitleBlock))
        }

        // 长按房间号复制房间号
        rootView.findViewById<TextView>(R.id.tvRoomId)?.run {
            // The full room id is copied from joinRoomBean, not from the "房间号: " label text.
            setOnLongClickListener {
                ClipboardUtils.copyText(
                    this@RoomTitleBlock.context,
                    "${joinRoomBean.roomId}"
                )
                toast("派对号已复制")
                // Returning false reports the long click as not consumed.
                false
            }
        }
    }

    private fun applyTitlePadding(joinRoomBean: JoinRoomBean) {
        // Padding is skipped when the container's context is already destroyed.
        if (!GlideUtils.isContextDestroyed(blockContainer.context)) {
            // A missing status counts as not followed, which gives a 6 dp right padding.
            val followed = getX<OwnerFollowStatus>(RoomBlocks.ownerFollowStatusBlock)?.followed ?: false
            updateTitlePadding(followed)
        }
    }

    /**
     * 关注状态，关注房主后
     * 1.原先房间的关注房主按钮隐藏
     * 2.标题右边距变大
     */
    private val ownerFollowStatus =
        IObserver<OwnerFollowStatus> { ownerFollowStatus ->
            val followed = ownerFollowStatus?.followed ?: false
            // A null status counts as not followed, so the button is shown.
            rootView.findViewById<TextView>(R.id.tvFollowOwner)?.run {
                visibleOrGone(!followed)
            }

            updateTitlePadding(followed)
        }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the observer and the three listeners that initView installed.
        removeObserverX(RoomBlocks.ownerFollowStatusBlock, ownerFollowStatus)
        rootView.findViewById<ConstraintLayout>(R.id.titleContainer)?.setOnClickListener(null)
        rootView.findViewById<TextView>(R.id.tvFollowOwner)?.setOnClickListener(null)
        rootView.findViewById<TextView>(R.id.tvRoomId)?.setOnLongClickListener(null)
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_UPDATE_ROOM_TITLE -> {
                runOnUIThread { refreshRoomTitle() }
            }
            BlockMessage.MSG_FOLLOW_OWNER_NOTIFY -> {
                runOnUIThread { onFollowOwnerNotify() }
            }
            BlockMessage.UPDATE_SOUL_HOUSE_LEVEL_ICON -> {
                runOnUIThread { refreshLevelIcon() }
            }
            BlockMessage.SHOW_RESET_ROOM_TOPIC_WARN_DIALOG -> {
                runOnUIThread { handleResetTopicWarn(data) }
            }
            else -> {}
        }
    }

    private fun logRoomTitle() {
        TalkBackUtil.postAnnouncement(
            rootView.findViewById<TextView>(R.id.tvChatRoomTitle)?.contentDescription as? String?
        )
    }

    /**
     * Rereads the name from the container. handleResetTopicWarn writes the new name there before
     * it sends MSG_UPDATE_ROOM_TITLE.
     */
    private fun refreshRoomTitle() {
        rootView.findViewById<TextView>(R.id.tvChatRoomTitle)?.run {
            val roomTitle = blockContainer.chatRoomModel?.roomName ?: ""
            text = roomTitle
        }
    }

    private fun refreshLevelIcon() {
        // Whether the level icon is visible changes the left padding, so the padding is recomputed
        // with the current follow status.
        applyTitlePadding(blockContainer.joinRoomBean)
    }

    /**
     * Marks the owner as followed locally without a request. This provides
     * OwnerFollowStatus(true), records the follow event for the owner's id and widens the right
     * padding.
     */
    private fun onFollowOwnerNotify() {
        rootView.findViewById<TextView>(R.id.tvFollowOwner)?.run {
            visibleOrGone(false)
        }
        provideX(RoomBlocks.ownerFollowStatusBlock, OwnerFollowStatus(true))
        RoomChatEventUtilsV2.trackInfoCardFollowByTypeClick(
            blockContainer.roomOwner.owner.userId, "1", "1"
        )
        updateTitlePadding(true)
    }

    private fun checkFollowStatus() {
        // The owner never follows themselves, so no status is fetched.
        if (blockContainer.myInfoInRoom.isOwner()) return
        val ownerUserId = blockContainer.roomOwner.owner.userId
        register(WelneLorApi.getFollowStatus(ownerUserId).subscribeWith(HttpSubscriber.create(object :
            SimpleHttpCallback<Boolean?>() {
            // On failure the button is hidden and the status is provided as not followed.
            override fun onError(code: Int, errorMsg: String?) {
                super.onError(code, errorMsg)
                runOnUIThread {
                    rootView.findViewById<TextView>(R.id.tvFollowOwner)?.run {
                        visibleOrGone(false)
                    }
                }
                provideX(RoomBlocks.ownerFollowStatusBlock, OwnerFollowStatus(false))
            }

            // Only an explicit false shows the button. For padding, null is treated as not
            // followed.
            override fun onNext(t: Boolean?) {
                runOnUIThread {
                    rootView.findViewById<TextView>(R.id.tvFollowOwner)?.run {
                        visibleOrGone(t == false)
                    }
                }
                provideX(RoomBlocks.ownerFollowStatusBlock, OwnerFollowStatus(t))
                updateTitlePadding(t ?: false)
            }
        })))
    }

    private fun handleResetTopicWarn(any: Any?) {
        val mPushMessage: LivePushMessage? = any as? LivePushMessage?
        mPushMessage?.extMap?.let { pushData ->
            val chatRoomName: String = pushData["ChatRoomName"] ?: ""
            val content: String = pushData["content"] ?: ""
            val title: String = pushData["title"] ?: ""
            val shouldAlert: String = pushData["shouldAlert"] ?: ""
            var type: String = pushData["type"] ?: "0"

            val isRoomOwner = blockContainer.myInfoInRoom.isOwner()
            // Nothing happens unless both the new room name and the content are non-empty.
            if (!TextUtils.isEmpty(chatRoomName) && !TextUtils.isEmpty(content)) {
                blockContainer.getX<JoinRoomBean>(RoomBlocks.joinRoomBlock)?.apply {
                    // The stored room name is updated first, so that the MSG_UPDATE_ROOM_TITLE
                    // sent next, which this block also receives, shows the new name.
                    chatRoomModel.roomName = chatRoomName
                }
                sendMessage(BlockMessage.MSG_UPDATE_ROOM_TITLE)
                // The alert goes only to the owner, and only when shouldAlert is non-empty. Type
                // "1" appends a local chat message, type "2" opens a warning dialog, and any other
                // type, including the default "0", only renames.
                if (isRoomOwner && !TextUtils.isEmpty(shouldAlert)) {
                    when (type) {
                        "1" -> {
                            RoomImUtil.appendLocalMsg(
                                getAlleTorDriver(blockContainer.dataBus),
                                310, content
                            )
                        }
                        "2" -> {
                            RoomDialogUtil.showResetTopicWarn(
                                title, content
                            ) {
                                // The dialog's action reuses the owner-only edit-name flow.
                                showEditRoomName()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun followOwner() {
        // Nothing is sent when no RoomOwner has been provided. Otherwise the owner's id is
        // encrypted and the follow request is registered with the block, with FollowOwnerCallback
        // handling the result.
        getX<RoomOwner>(RoomBlocks.roomOwnerBlock)?.owner
            ?.let { owner ->
                val userIdEncrypt = UserSession.encryptUserIdValue(owner.userId)
                register(
                    WelneLorApi.followUser5(userIdEncrypt)
                        .subscribeWith(HttpSubscriber.create(FollowOwnerCallback(owner, this)))
                )
            }
    }

    /**
     * Returns without a dialog when there is no data manager or no current user, and shows the
     * dialog only to the owner.
     */
    private fun showEditRoomName(): Unit {
        val roomDataManager = this.roomDataManager
        val myUser = roomDataManager?.getMe()
        roomDataManager ?: return
        myUser ?: return
        if (myUser.isOwner()) {
            EditRoomNameDialog.create(blockContainer.dataBus)
                .show(fragmentManager)
        }
    }

    /**
     * breakRate selects the right padding: 12 dp when followed, 6 dp otherwise. The left padding
     * is 6 dp when ivRoomLevel is visible and 12 dp otherwise. For example, a followed owner with
     * a visible level icon gives (6 dp, 0, 12 dp, 0).
     */
    private fun updateTitlePadding(breakRate: Boolean) {
        val rvRoomTagLevel = rootView.findViewById<ImageView>(R.id.ivRoomLevel)
        val tagLevelExpand = rvRoomTagLevel != null && rvRoomTagLevel.visibility == View.VISIBLE
        val leftPadding = if (tagLevelExpand) DpUtils.dp2px(6f) else DpUtils.dp2px(12f)
        rootView.findViewById<ConstraintLayout>(R.id.titleContainer)?.setPadding(
            leftPadding, DpUtils.dp2px(0f),
            if (breakRate) DpUtils.dp2px(12f) else DpUtils.dp2px(6f), DpUtils.dp2px(0f)
        )
    }

    /**
     * On a successful follow this does the same local updates as onFollowOwnerNotify: it hides the
     * button, provides followed = true and widens the padding. It also adds a toast and tracks the
     * click with the room intent's recExt.
     */
    class FollowOwnerCallback(
        private val user: RoomUser,
        private val block: RoomTitleBlock
    ) : HttpCallback<Any?>() {
        override fun onNext(t: Any?) {
            RoomChatEventUtilsV2.trackInfoCardFollowClick(
                user.userId, "1", block.getX<RoomIntentData>(
                    RoomBlocks.roomIntentDataBlock
                )?.recExt
            )
            toast("关注成功")
            block.rootView.findViewById<TextView>(R.id.tvFollowOwner)?.run {
                visibleOrGone(false)
            }
            block.provideX(RoomBlocks.ownerFollowStatusBlock, OwnerFollowStatus(true))
            block.updateTitlePadding(true)
        }
    }
 
    class RoomNameClickListener(
        private val view: View,
        private val interval: Long,
        private val block: RoomTitleBlock
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val time = System.currentTimeMillis()
            // A click counts only when more than interval ms have passed since the last accepted
            // click on this view. With 800 ms, clicks at 1000 and 1500 accept only the first. The
            // time is saved only for accepted clicks, and Checkable views bypass the check.
            if (time - getLastClickTime(view) > interval || view is Checkable) {
                setLastClickTime(view, time)
                val layout = view as ConstraintLayout

                val roomDataManager = block.roomDataManager
                val myUser = roomDataManager?.getMe()
                // The listener returns without action when there is no data manager or no current
                // user.
                roomDataManager ?: return
                myUser ?: return
                if (myUser.isOwner()) {
                    EditRoomNameDialog.create(block.blockContainer.dataBus)
                        .show(block.fragmentManager)
                }
            }
        }

    }
    class FollowOwnerClickListener(
        private val view: View,
        private val interval: Long,
        private val block: RoomTitleBlock
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val time = System.currentTimeMillis()
            // This uses the same debounce rule as RoomNameClickListener, keyed on the follow
            // button view.
            if (time - getLastClickTime(view) > interval || view is Checkable) {
                setLastClickTime(view, time)
                val tv = view as TextView
                // followOwner sends nothing when no room owner has been provided.
                block.followOwner()
            }
        }

    }

}
