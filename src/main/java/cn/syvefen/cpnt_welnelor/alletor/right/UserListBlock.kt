/*
 * Drives the room's user strip: the owner, the owner's CP seat, the speed-match host and seeker
 * seats, the online count and the list of room users, in either a top layout or an H layout. Data
 * arrives through observers on the online-user and owner blocks and through block messages. Each
 * handler asks isTopLayoutShown and then updates either usersAdapter and the top-layout views, or
 * usersAdapterH and the H views. Sound-level messages combine the shared UserVolumeMap with each
 * user's seat and mic-switch state to start or reset Lottie waves. Fields such as cacheLevelMap,
 * lastMicStateMap, lastRoomOwnerInfo and the single disposable carry state between updates.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomUsers
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomUsers
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.myMicState
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomManager
import cn.syvefen.cpnt_welnelor.alletor.roomUsers
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.party.api.AlleTorRequests
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.syvefen.android.chatroom.R as CR
import cn.syvefen.android.chatroom.bean.ReceiveMedalUserBean
import cn.syvefen.android.chatroom.bean.SharePartyRecord
import cn.syvefen.android.chatroom.fragment.CommonShareFragment
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.utils.ShareUtils
import cn.syvefen.android.chatroom.view.Vp2RecycleView2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.ChatRoomModule
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_welnelor.bean.MyInfoInRoom
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.bean.RoomModeInfo
import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.callback.RoomHeadClickListener
import cn.syvefen.cpnt_welnelor.fragment.LevelSubCardFragment
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.dialog.OnlineUsersDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.SendLoveMedalDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.SendMedalDialog
import cn.syvefen.cpnt_welnelor.alletor.dialog.SpeedMatchUsersDialog
import cn.syvefen.cpnt_welnelor.alletor.match.PushGuestSeatDialog
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.OnSeatUsers
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_welnelor.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.cpnt_welnelor.widget.OnlineUserView
import cn.syvefen.cpnt_welnelor.widget.RoomUserHeadViewH
import cn.syvefen.cpnt_welnelor.widget.RoomUserListAvatarTopLayout
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.setGone
import cn.syvefen.lib.utils.ext.setVisible
import cn.syvefen.lib.utils.ext.setVisibleOrGone
import cn.talvafen.cpnt_welnelor.function.RoomFunctionManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import utils.ContextUtils
import density.DensityUtils
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import app.profile.UserSession
import app.chatroom.link.RoomShareInfoProvider
import app.util2.DisplayUtils
import app.util2.KeyboardUtils2

/**
 * A block built on the given Container, whose dataBus feeds both adapters and the dialogs it
 * opens. initView looks up views, registers the two observers and wires click listeners. onDestroy
 * removes the observers and releases the listeners, the grade timer and the level cache.
 */
class UserListBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {
    /**
     * Built lazily, so headClickListener, which is initialized further down during construction,
     * is already set when initRecyclerViews first creates this adapter. It serves the top layout.
     * changeLayout empties it while the H layout is active and refills it when leaving.
     */
    private val usersAdapter by lazy {
        UsersAdapter(blockContainer.dataBus, context).apply {
            clickListener = headClickListener
        }
    }

    /**
     * Adapter for rvUserH in the H layout, with the same head-click handling. changeLayout moves
     * the users between it and usersAdapter, and binds it to an empty list when returning to the
     * top layout.
     */
    private val usersAdapterH by lazy {
        UsersAdapterH(context).apply {
            setHeadClickListener(headClickListener)
        }
    }

    /**
     * Side of the square Size, built from 58.dp(), passed to every pendant load for the owner,
     * host, seeker and CP avatars.
     */
    private val AVATAR_PENDANT_SIZE: Int = 58.dp()

    /**
     * Last consume level rendered per user id. updateOwnerConsumeMedal, updateHostConsumeMedal and
     * updateCpMedal share this map and skip reloading a medal when the level is unchanged. For
     * example, a user cached at level 5 who arrives again at level 5 keeps the image already
     * loaded. onDestroy clears the map.
     */
    private val cacheLevelMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Most recent total passed to setUserCount. changeLayout re-applies it after switching the
     * visible count view, and uses 1 instead while it is still 0.
     */
    private var lastUserCount = 0

    /**
     * Snapshot of the user ids that were on mic before the latest setRoomUsers, each mapped to
     * "1". refreshMicUsers rebuilds it, and updateCpMicEffect reads it to tell a fresh mic join
     * from a user who was already on mic.
     */
    private val lastMicStateMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Receives online-user updates. A null model is treated as an empty user list with a total of
     * 1, so a missing update still shows a count of 1.
     */
    private val onlineUserObserver = object : IObserver<OnlineUserModel> {
        override fun onChanged(updateModel: OnlineUserModel?) {
            setRoomUsers(updateModel?.roomerModelList ?: mutableListOf())
            // Users are applied before the count, and both go to whichever layout is visible at
            // this moment.
            setUserCount(updateModel?.totalNum ?: 1, updateModel?.carousel)
        }
    }

    /**
     * Receives owner updates and ignores a null value. In the top layout the owner views are
     * refreshed through updateOwnerUser; otherwise the H owner header is rebound with the
     * container's dataBus.
     */
    private val ownerObserver = object : IObserver<RoomOwner> {
        override fun onChanged(owner: RoomOwner?) {
            owner?.let { roomOwner ->
                if (isTopLayoutShown()) {
                    updateOwnerUser(roomOwner.owner)
                } else {
                    ownerRootHView?.bind(blockContainer.dataBus, roomOwner.owner)
                }
            }
        }
    }

    /**
     * Shared by both adapters. Null users, and users whose isValidUser is false, are ignored. For
     * the rest the keyboard is hidden before MSG_SHOW_USER_CARD is sent with that user.
     */
    private val headClickListener: RoomHeadClickListener = object : RoomHeadClickListener {
        override fun onRoomHeadClick(roomUser: RoomUser?) {
            roomUser ?: return
            if (roomUser.isValidUser) {
                KeyboardUtils2.hideKeyboard(context)
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, roomUser)
            }
        }
    }

    /**
     * 更新房内在线用户人数
     */
    private fun setUserCount(
        totalNum: Int,
        carouselUsers: List<RoomUser>? = null,
    ) {
        // The total is stored before any view is touched, so changeLayout can repeat it later.
        // Only the count view of the layout shown now gets the total and the carousel users. The
        // hidden view keeps its old value until changeLayout calls this again after switching.
        lastUserCount = totalNum
        if (isTopLayoutShown()) {
            onlineUserView?.setUserCount(totalNum)
            onlineUserView?.setUsers(carouselUsers)
        } else {
            onlineUserViewH?.setUserCount(totalNum)
            onlineUserViewH?.setUsers(carouselUsers)
        }
    }

    /**
     * Count views for the top and H layouts, looked up in initView. Either may be null when the
     * layout lacks that id, and each use goes through a null-safe call.
     */
    private var onlineUserView: OnlineUserView? = null
    private var onlineUserViewH: OnlineUserView? = null

    /**
     * Owner header for the H layout. ownerObserver and changeLayout bind it, and updateOwnerState
     * and the owner wave methods drive it while the top layout is hidden.
     */
    private var ownerRootHView: RoomUserHeadViewH? = null

    /**
     * Single handle for the one-second grade-icon timer from startGradeCountdown. updateOwnerMic
     * starts a new timer only when this is null or disposed. hideGradeImage, stopGradeAnimation,
     * cancelShakeTimer and onDestroy release it.
     */
    var disposable: Disposable? = null

    /**
     * Number of finished shake cycles in the share-icon chain. playShakeAnimation counts up, and
     * playScaleOutAnimation resets it to 0 after the third cycle.
     */
    var animationCount = 0

    /**
     * While true, each step of the share-icon chain stops instead of starting the next one.
     * SHOW_SHAKE_SHARE_ICON sets it back to false before a new run.
     */
    var stopShareAnimation = false

    /**
     * Called from both invite buttons. Records the click and hides the keyboard, then builds
     * invite info from RoomShareInfoProvider and shows it in a CommonShareFragment on this block's
     * fragmentManager.
     */
    internal fun showInviteShareDialog() {
        RoomChatEventUtilsV2.trackPlusInviteUserClick()
        KeyboardUtils2.hideKeyboard(context)
        val inviteUserInfo = RoomShareInfoProvider.instance.buildInviteInfo()
        CommonShareFragment.newInstance(inviteUserInfo).show(this.fragmentManager)
    }

    /**
     * Owner last passed to updateOwnerUser. updateOwnerAvatar and updateOwnerCrown compare the new
     * owner against it to skip unchanged work, which is why updateOwnerUser replaces it only after
     * they run.
     */
    private var lastRoomOwnerInfo: RoomUser? = null

    /**
     * 开始展示超声波倒计时
     */
    private fun startGradeCountdown() {
        // Needs the imgGrade view inside the owner CP view. Without that view no timer starts, and
        // disposable keeps its previous value.
        val imageGrade = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerCpView()?.findViewById<ImageView>(
            R.id.imgGrade
        ) ?: return
        // Flowable.interval first emits 0 one second after subscribing, then 1, 2 and 3 one second
        // apart, all observed on the main thread. hideGradeImage acts on tick 3, so the icon
        // loaded by loadMicroSpeakIcon stays about four seconds.
        disposable = Flowable.interval(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                hideGradeImage(imageGrade, it)
            }
    }

    /**
     * Tapping a user in the dialog sends MSG_SHOW_USER_CARD for that user, then dismisses the
     * dialog.
     */
    internal fun showOnlineUserDialog() {
        val onlineUsersDialog = OnlineUsersDialog.create(blockContainer.dataBus)
        onlineUsersDialog.userClickListener = { user ->
            sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
            onlineUsersDialog.dismiss()
        }
        onlineUsersDialog.show(this.fragmentManager, "OnlineUsersDialog")
    }

    /**
     * Ignores ticks 0 to 2. On tick 3 or later it disposes the timer, hides the grade icon while
     * keeping its space, and drops its drawable. It then sets disposable to null, so
     * updateOwnerMic may start a new countdown.
     */
    private fun hideGradeImage(imageGrade: ImageView, tick: Long) {
        if (tick >= 3) {
            disposable?.dispose()
            imageGrade.apply {
                visibility = View.INVISIBLE
                setImageDrawable(null)
            }
            disposable = null
        }
    }

    /**
     * Reads the share record stored in MMKV as JSON and decides whether to run the share-icon
     * animation. With no record, a new one is written and the animation runs without changing the
     * icon. With a record, the time since the last share picks the icon, and the per-run count
     * decides whether the animation runs at all.
     */
    private fun showShareRecordIfNeeded() {
        val shareRecordStr = ChatMKVUtil.mmkv.getString("offsite_share_record", "")
        val record = GsonTool.jsonToEntity(shareRecordStr, SharePartyRecord::class.java)
        if (record != null) {
            val curTime = System.currentTimeMillis()
            // Whole hours since the last share, truncated by integer division. For example, 90
            // minutes gives 1 and keeps the platform icon, while 25 hours gives 25 and selects the
            // fixed default icon.
            val duration = (curTime - record.shareTime) / 3600000
            if (duration > 24) {
                record.shareIcon = CR.drawable.icon_share_wechat
            } else {
                record.shareIcon = ShareUtils.getShareIcon(record.sharePlatform)
            }
            // shareNumber grows by one when TimeUtils.isSameData reports that curTime and expTime
            // (the time of the last shown run) match. Otherwise it restarts at 1.
            if (TimeUtils.isSameData(curTime, record.expTime)) {
                record.shareNumber = record.shareNumber + 1
            } else {
                record.shareNumber = 1
            }

            logInfo(this, "Share", "准备展示分享抖动入口，距离上次分享小时数：$duration,现在是今天第${record.shareNumber}次 stopAnimation = $stopShareAnimation")
            // Allows runs 1 to 5: a record at 5 becomes 6 and is skipped. Only a run that is shown
            // stores curTime as expTime and writes the record back. A skipped run leaves the
            // stored count at 5, so later checks that match keep reaching 6 and stay skipped.
            if (record.shareNumber < 6) {
                runOnUIThread { startShakeShareAnimation(record) }
                record.expTime = curTime
                ChatMKVUtil.putObject("offsite_share_record", record)
            } else {
                logInfo(this, "Share", "当日已经展示过5次，不再展示，count=${record.shareNumber}")
            }
        } else {
            // First run: a fresh record is stored, and the animation starts with no record, which
            // leaves the current icon in place. This branch checks stopShareAnimation before
            // posting, and startShakeShareAnimation checks it again.
            ChatMKVUtil.putObject(
                "offsite_share_record",
                SharePartyRecord(1, System.currentTimeMillis(), 0L, 4, CR.drawable.icon_share_wechat)
            )
            runOnUIThread {
                if (!stopShareAnimation) {
                    startShakeShareAnimation()
                }
            }
        }
    }

    /**
     * 切换布局
     */
    private var isHLayout: Boolean? = null
    /**
     * Visibility is applied on every call, but data moves only when the flag differs from
     * isHLayout. That field starts null, so the first call always moves data. Entering the H
     * layout copies the top adapter's users, puts the CP user first when missing, and empties the
     * top adapter. Leaving it refreshes the owner, copies the H users back and empties
     * usersAdapterH.
     */
    private fun changeLayout(isHLayout: Boolean, showUserList: Boolean = true) {
        // These visibility changes come first because isTopLayoutShown, and therefore the
        // setUserCount call at the end, reads them.
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.setVisibleOrGone(!isHLayout)
        // The H owner header appears only when the H layout is on and the user list is shown;
        // showUserList also controls rvUserH.
        rootView.findViewById<RoomUserHeadViewH>(R.id.ownerRootH)?.setVisibleOrGone(isHLayout && showUserList)
        rootView.findViewById<RecyclerView>(R.id.rvUserH)?.setVisibleOrGone(showUserList)
        if (this.isHLayout == isHLayout) { //是否有状态改变
            return
        }
        if (isHLayout) {
            ownerRootHView?.bind(blockContainer.dataBus, getX<RoomOwner>(RoomBlocks.roomOwnerBlock)?.owner)
            val listH = usersAdapter.getUsers()
            val currentUser = getX<RoomUser>(RoomBlocks.ownerCpUserBlock)
            if (currentUser != null && !listH.contains(currentUser)) {
                // Index 0 puts the CP user ahead of everyone. The contains check depends on
                // RoomUser equality.
                listH.add(0, currentUser)
            }
            usersAdapterH.bindUsers(blockContainer.dataBus, listH)
            usersAdapterH.notifyDataSetChanged()

            // The top adapter is set to a new empty list after its users were handed to the H
            // adapter.
            usersAdapter.setUserList(mutableListOf())
            usersAdapter.notifyDataSetChanged()
        } else {
            getX<RoomOwner>(RoomBlocks.roomOwnerBlock)?.let { updateOwnerUser(it.owner) }
            // The H adapter's users become the top list, and the H adapter is then bound to a new
            // empty list.
            usersAdapter.setUserList(usersAdapterH.users)
            usersAdapter.notifyDataSetChanged()

            //横屏的数据要重置
            usersAdapterH.bindUsers(blockContainer.dataBus, mutableListOf())
            usersAdapterH.notifyDataSetChanged()
        }
        // Re-applies the count to the count view of the layout that is now visible; a count still
        // at 0 is shown as 1.
        setUserCount(if (lastUserCount > 0) lastUserCount else 1)
        this.isHLayout = isHLayout
    }

    /**
     * 初始化用户列表
     */
    private fun initRecyclerViews() {
        // setHasFixedSize and stable ids are set before the adapter is attached. The top list is
        // redrawn through notifyDataSetChanged many times in this block.
        rootView.findViewById<Vp2RecycleView2>(R.id.rvUser)?.setHasFixedSize(true)
        usersAdapter.setHasStableIds(true)
        rootView.findViewById<Vp2RecycleView2>(R.id.rvUser)?.adapter = usersAdapter
        //横屏
        rootView.findViewById<RecyclerView>(R.id.rvUserH)?.adapter = usersAdapterH
    }

    /**
     * 重置房主声音状态
     */
    private fun resetOwnerSoundWave() {
        // Top layout: the owner label is shown again, and the owner wave is hidden and cancelled.
        // H layout: the header's own stopSoundWave is called.
        if (isTopLayoutShown()) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<ConstraintLayout>(
                R.id.labelContainer
            )?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(
                R.id.ownerSoundWave
            )?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(
                R.id.ownerSoundWave
            )?.cancelAnimation()
        } else {
            ownerRootHView?.stopSoundWave()
        }
    }

    /**
     * Shows the host label again and hides and cancels the host wave. Does nothing while the top
     * layout is hidden.
     */
    private fun resetHostSoundWave() {
        if (isTopLayoutShown()) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<ConstraintLayout>(
                R.id.labelHostContainer
            )?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(
                R.id.hostSoundWave
            )?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(
                R.id.hostSoundWave
            )?.cancelAnimation()
        }
    }

    /**
     * Layout switch used across the block. True means the top layout and usersAdapter are active;
     * false means the H views and usersAdapterH. A missing userListTopLayout also counts as false.
     */
    private fun isTopLayoutShown(): Boolean {
        return rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.visibility == View.VISIBLE
    }

    /**
     * 重置连麦位声音状态
     */
    private fun resetSeekerSoundWave() {
        // Seeker version of resetHostSoundWave, and likewise does nothing in the H layout.
        if (isTopLayoutShown()) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ConstraintLayout>(
                R.id.labelPusherContainer
            )?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(
                R.id.pusherSoundWave
            )?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(
                R.id.pusherSoundWave
            )?.cancelAnimation()
        }
    }

    /**
     * 初始化房间用户
     */
    private fun initRoomUsers() {
        // Seeds the list from the container's current roomUsers. A null or empty list leaves the
        // adapters untouched until the online-user observer delivers data. toMutableList passes a
        // new list, separate from roomUsers.users, although its entries are the same objects.
        val users = blockContainer.roomUsers.users
        if (!users.isNullOrEmpty()) {
            setRoomUsers(users.toMutableList())
        }
    }

    /**
     * 设置房间用户并同步自己、管理员和K歌状态
     */
    private fun setRoomUsers(users: MutableList<RoomUser>) {
        // refreshMicUsers runs before the loop, so lastMicStateMap holds the previous on-mic ids
        // before the new ones are recorded. Each user is then checked for being the current user,
        // a manager and, in the H layout with KTV mode on, a KTV role. Its mic-order text is set
        // last, and the whole list then goes to notifyUsersChanged.
        val iterator = users.listIterator()
        val songInfo = getX<MyKtvSongInfo>(RoomBlocks.myKtvSongBlock)
        val isKtvMode = CommonUtil.isKtvModeOpen(getAlleTorDriver(blockContainer.dataBus))
        refreshMicUsers(users)
        while (iterator.hasNext()) {
            val roomUser = iterator.next()
            // Only the current user's entry updates MyInfoInRoom, the micro-state block and the
            // local mic flags.
            if (roomUser.userId == UserSession.getCurrentUserId()) {
                updateMyInfo(roomUser)
                syncMyMicroState(roomUser)
                syncMicSwitchState(roomUser.microSwitchState)
            }
            if (roomUser.role == RoomUser.ROLE_MANAGER) {
                updateMyManagerState(roomUser)
                addManager(roomUser)
            }
            // KTV states apply only in the H layout. The first match wins: the current singer gets
            // GAMING, a chorus member CHORUS, the next singer PREPARE, and everyone else DEFAULT
            // with game type 0. A user who is both current and next singer gets GAMING.
            if (!isTopLayoutShown() && isKtvMode) {
                if (songInfo?.curSingerUid == roomUser.userId) {
                    roomUser.setGameType(1)
                    roomUser.gameState = RoomUser.GAME_STATE_GAMING
                } else if (songInfo != null && songInfo.inChorusUserList(roomUser)) {
                    roomUser.setGameType(1)
                    roomUser.gameState = RoomUser.GAME_STATE_CHORUS
                } else if (songInfo?.nextSingerUid == roomUser.userId) {
                    roomUser.setGameType(1)
                    roomUser.gameState = RoomUser.GAME_STATE_PREPARE
                } else {
                    roomUser.setGameType(0)
                    roomUser.gameState = RoomUser.GAME_STATE_DEFAULT
                }
            }
            // After next(), nextIndex() is the user's position plus one, so the first user passes
            // 1.
            updateMicSort(iterator.nextIndex(), roomUser)
        }
        notifyUsersChanged(users)
    }

    /**
     * 记录管理员
     */
    private fun addManager(roomUser: RoomUser) {
        // Only a user not already in the managers list is recorded. The user is appended to an
        // existing list.
        if (!blockContainer.roomManager.managers.contains(roomUser)) {
            val roomManagers = getX<RoomManagers>(RoomBlocks.roomManagersBlock)
            // When the managers block holds no value yet, a new RoomManagers containing only this
            // user is provided instead of appending.
            if (roomManagers == null) {
                provideX(RoomBlocks.roomManagersBlock, RoomManagers(mutableListOf(roomUser)))
            } else {
                roomManagers.managers.add(roomUser)
            }
        }
    }

    /**
     * 根据自己的开关麦状态同步麦克风状态
     */
    private fun syncMicSwitchState(microSwitchState: String) {
        // Maps the server switch state onto the local mic flags, changing them only when they
        // disagree. "0" closes an open mic, "1" opens a closed one, and "2" bans with a tip when
        // not yet banned. Any other value changes nothing.
        when (microSwitchState) {
            "0" -> if (!blockContainer.myMicState.isMicClosed) {
                updateMicState(true)
            }

            "1" -> if (blockContainer.myMicState.isMicClosed) {
                updateMicState()
            }

            "2" -> if (!blockContainer.myMicState.isMicBanned) {
                updateMicState(isMicBanned = true, showTip = true)
            }
        }
    }

    /**
     * Writes all three flags together, so a call also clears the flags it does not pass. For
     * example, closing the mic sets isMicBanned and showTip to false, and banning sets isMicClosed
     * to false. A null current value is passed through as null.
     */
    private fun updateMicState(isMicClosed: Boolean = false, isMicBanned: Boolean = false, showTip: Boolean = false) {
        observeX(RoomBlocks.micStateBlock)?.update {
            it?.apply {
                this.showTip = showTip
                this.isMicClosed = isMicClosed
                this.isMicBanned = isMicBanned
            }
        }
    }

    /**
     * Copies the current user's consume level and room entry into the container's MyInfoInRoom.
     */
    private fun updateMyInfo(roomUser: RoomUser) {
        val myInfoInRoom = blockContainer.myInfoInRoom
        myInfoInRoom.consumeLevel = roomUser.consumeLevel
        myInfoInRoom.me = roomUser
    }

    /**
     * Sets isManager only when the manager entry is the current user; this method never sets it
     * back to false.
     */
    private fun updateMyManagerState(roomUser: RoomUser) {
        if (UserSession.getCurrentUserId() == roomUser.userId) {
            blockContainer.getX<MyInfoInRoom>(RoomBlocks.myInfoInRoomBlock)?.isManager = true
        }
    }

    /**
     * Compares the stored micro state, as text, with the server value. It skips when they match or
     * when the stored value is 2. Example: a stored 0 and a server "1" update the block to 1. A
     * non-numeric server value becomes null through toIntOrNull.
     */
    private fun syncMyMicroState(roomUser: RoomUser) {
        if (blockContainer.getX(RoomBlocks.myMicroStateBlock).toString() != roomUser.microState
            && blockContainer.getX(RoomBlocks.myMicroStateBlock) != 2
        ) {
            observeX(RoomBlocks.myMicroStateBlock)?.update { roomUser.microState?.toIntOrNull() }
        }
    }

    /**
     * 设置麦序文案
     */
    private fun updateMicSort(index: Int, roomUser: RoomUser) {
        // Example: an on-mic user passed index 1 gets the number 3 followed by the mic suffix. An
        // off-mic user gets the c_vp_not_seat_mic string.
        if (roomUser.microState == "1") {
            roomUser.setMicSort("${index + 2}麦")
        } else {
            roomUser.setMicSort(context.getString(R.string.c_vp_not_seat_mic))
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // Each clickable view gets a BaseClickListener built with the view and 500L, and its
        // onSingleClick does the work. Missing views are skipped. Both count views open the
        // online-user dialog.
        onlineUserView?.let { view ->
            view.setOnClickListener(object : BaseClickListener(view, 500L) {
                override fun onSingleClick() {
                    showOnlineUserDialog()
                }
            })
        }
        onlineUserViewH?.let { view ->
            view.setOnClickListener(object : BaseClickListener(view, 500L) {
                override fun onSingleClick() {
                    showOnlineUserDialog()
                }
            })
        }
        // The owner avatar here and ownerRootHView below both open the card of the owner held in
        // roomOwnerBlock, read at click time.
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<RingAvatarView>(
            R.id.ivOwnerAvatar
        )?.let { view ->
            view.setOnClickListener(object : BaseClickListener(view, 500L) {
                override fun onSingleClick() {
                    sendMessage(BlockMessage.MSG_SHOW_USER_CARD, getX<RoomOwner>(RoomBlocks.roomOwnerBlock)?.owner)
                }
            })
        }
        // The CP avatar opens the card for the current ownerCpUserBlock value, read at click time.
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerCpView()?.findViewById<RingAvatarView>(
            R.id.me_avatar
        )?.let { view ->
            view.setOnClickListener(object : BaseClickListener(view, 500L) {
                override fun onSingleClick() {
                    sendMessage(BlockMessage.MSG_SHOW_USER_CARD, getX<RoomUser>(RoomBlocks.ownerCpUserBlock))
                }
            })
        }
        // Host avatar, seeker background and seeker avatar all go to onSpeedMatchSeatClick, which
        // decides by seat state.
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<RingAvatarView>(
            R.id.ivHostAvatar
        )?.let { view ->
            view.setOnClickListener(object : BaseClickListener(view, 500L) {
                override fun onSingleClick() {
                    onSpeedMatchSeatClick()
                }
            })
        }
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ImageView>(
            R.id.ivPusherBg
        )?.let { view ->
            view.setOnClickListener(object : BaseClickListener(view, 500L) {
                override fun onSingleClick() {
                    onSpeedMatchSeatClick()
                }
            })
        }
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<RingAvatarView>(
            R.id.ivPusherAvatar
        )?.let { view ->
            view.setOnClickListener(object : BaseClickListener(view, 500L) {
                override fun onSingleClick() {
                    onSpeedMatchSeatClick()
                }
            })
        }
        ownerRootHView?.let { view ->
            view.setOnClickListener(object : BaseClickListener(view, 500L) {
                override fun onSingleClick() {
                    sendMessage(BlockMessage.MSG_SHOW_USER_CARD, getX<RoomOwner>(RoomBlocks.roomOwnerBlock)?.owner)
                }
            })
        }
        // Both invite buttons open the same share dialog.
        rootView.findViewById<ImageView>(R.id.ivInviteUser)?.let { view ->
            view.setOnClickListener(object : BaseClickListener(view, 500L) {
                override fun onSingleClick() {
                    showInviteShareDialog()
                }
            })
        }
        rootView.findViewById<ImageView>(R.id.ivInviteUserH)?.let { view ->
            view.setOnClickListener(object : BaseClickListener(view, 500L) {
                override fun onSingleClick() {
                    showInviteShareDialog()
                }
            })
        }
    }

    /**
     * Order matters. The view fields are set before the observers are registered because both
     * observer callbacks read them. The adapters are attached before initRoomUsers fills them.
     * setUserCount(1) shows a placeholder count until the online-user observer reports a total.
     */
    override fun initView(viewGroup: ViewGroup) {
        super.initView(viewGroup)
        ownerRootHView = rootView.findViewById<RoomUserHeadViewH>(R.id.ownerRootH)
        onlineUserView = rootView.findViewById<OnlineUserView>(R.id.onlineUserView)
        onlineUserViewH = rootView.findViewById<OnlineUserView>(R.id.onlineUserViewH)
        addObserverX(RoomBlocks.onlineUserBlock, onlineUserObserver)
        addObserverX(RoomBlocks.roomOwnerBlock, ownerObserver)
        initRecyclerViews()
        getX<RoomOwner>(RoomBlocks.roomOwnerBlock)?.let { updateOwnerUser(it.owner) }

        setUserCount(1)
        initRoomUsers()
        bindClickListeners()
        refreshSpeedMatch()
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Cancels the CP start effect and detaches click listeners and the seeker background. It then
     * unregisters both observers, disposes the grade timer through cancelShakeTimer and clears the
     * level cache.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerCpView()?.findViewById<LottieAnimationView>(
            R.id.lottieCpStart
        )?.cancelAnimation()
        onlineUserView?.setOnClickListener(null)
        onlineUserViewH?.setOnClickListener(null)
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ImageView>(
            R.id.ivPusherBg
        )?.setOnClickListener(null)
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ImageView>(
            R.id.ivPusherBg
        )?.background = null
        ownerRootHView?.setOnClickListener(null)
        rootView.findViewById<ImageView>(R.id.ivInviteUser)?.setOnClickListener(null)
        rootView.findViewById<ImageView>(R.id.ivInviteUserH)?.setOnClickListener(null)
        removeObserverX(RoomBlocks.onlineUserBlock, onlineUserObserver)
        removeObserverX(RoomBlocks.roomOwnerBlock, ownerObserver)
        cancelShakeTimer()
        disposable = null
        cacheLevelMap.clear()
    }

    /**
     * Dispatches block messages. Most view work is posted with runOnUIThread. Some model changes,
     * such as the volume-map filter and the on-seat list update, run on the calling thread before
     * or after that post.
     */
    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            // Refreshes the owner, host and seeker waves first. Then, in the top layout, it
            // updates the CP wave and the list waves; in the H layout it updates the chorus
            // states. All of these read the current UserVolumeMap.
            BlockMessage.MSG_SOUND_LEVEL_CHANGE -> {
                runOnUIThread {
                    updateOwnerState()
                    updateHostMic()
                    updateSeekerMic()
                    if (isTopLayoutShown()) {
                        updateOwnerMic()
                        usersAdapter.updateSoundWave(getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)?.map)
                    } else {
                        usersAdapterH.refreshChorusStates(getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)?.map)
                    }
                }
            }

            BlockMessage.MSG_UPDATE_USER_SEAT_STATE -> {
                val roomUser = data as RoomUser? ?: return
                // A user leaving the seat is dropped from the volume map by assigning a filtered
                // copy, so a stale speaking flag cannot restart their wave.
                if (!roomUser.userIsOnSeat()) {
                    //是否有下麦，从map中移除
                    getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)?.let { volumes -> volumes.map = volumes.map.filterKeys { it != roomUser.userId } }
                }
                runOnUIThread {
                    if (isTopLayoutShown()) {
                        usersAdapter.updateMicState(roomUser)
                        // When the sync switch is on, the adapter's users are published to
                        // roomUsersStateBlock after the mic change is applied and before the list
                        // is redrawn.
                        if (SwitchUtil.isSyncRoomUsersEnabled()) {
                            blockContainer.provideX(RoomBlocks.roomUsersStateBlock, RoomUsers(usersAdapter.getUsers()))
                        }
                        usersAdapter.notifyDataSetChanged()
                    } else {
                        usersAdapterH.updateMicState(roomUser)
                        if (SwitchUtil.isSyncRoomUsersEnabled()) {
                            blockContainer.provideX(RoomBlocks.roomUsersStateBlock, RoomUsers(usersAdapterH.users))
                        }
                        usersAdapterH.notifyDataSetChanged()
                    }
                }
                // Keeps OnSeatUsers in step. A user now on mic ("1") is appended, using the
                // matching entry from roomUsers, unless already present; any other state removes
                // them. Both paths assign a new list. An on-mic user missing from roomUsers is not
                // added.
                val onSeatUsers = getX<OnSeatUsers>(RoomBlocks.onSeatUsersBlock)
                if (onSeatUsers != null) {
                    if (roomUser.microState == "1") {
                        if (onSeatUsers.users.contains(roomUser)) {
                            return
                        }
                        blockContainer.roomUsers.users.firstOrNull { user -> user.userId == roomUser.userId }?.let { onSeatUsers.users = onSeatUsers.users + it }
                    } else {
                        onSeatUsers.users = onSeatUsers.users - roomUser
                    }
                }
            }

            BlockMessage.MSG_UPDATE_USER_KTV_STATE -> {
                // Only the H list shows KTV states. The map's playingUserId and readyUserId
                // values, either of which may be null, are applied together with the current song
                // info.
                if (!isTopLayoutShown()) {
                    (data as? Map<*, *>)?.let { stateMap ->
                        runOnUIThread {
                            val songInfo = getX<MyKtvSongInfo>(RoomBlocks.myKtvSongBlock)
                            usersAdapterH.updateGameStates(
                                stateMap["playingUserId"] as String?,
                                stateMap["readyUserId"] as String?,
                                songInfo
                            )
                        }
                    }
                }
            }

            BlockMessage.MSG_UPDATE_USER_MIC_STATE -> {
                val roomUser = data as RoomUser? ?: return
                runOnUIThread {
                    // A closed ("0") or banned ("2") mic drops the user from the volume map before
                    // any wave is redrawn.
                    if (roomUser.microSwitchState == "0" || roomUser.microSwitchState == "2") {
                        getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)?.let { volumes -> volumes.map = volumes.map.filterKeys { it != roomUser.userId } }
                    }
                    val roomSpeedMatchModel = getX<SpeedMatchModel>(RoomBlocks.speedMatchBlock)
                    val host = roomSpeedMatchModel?.hostModel
                    val seeker = roomSpeedMatchModel?.seekerModel
                    val cpUser = getX<RoomUser>(RoomBlocks.ownerCpUserBlock)
                    // Only the first matching branch runs, checked in order: owner, CP user, host,
                    // seeker, then everyone else. For example, if the owner also holds the host
                    // seat, only the owner state is updated.
                    when {
                        (roomUser.userId == getX<RoomOwner>(RoomBlocks.roomOwnerBlock)?.owner?.userId) -> {
                            getX<RoomOwner>(RoomBlocks.roomOwnerBlock)?.owner?.microSwitchState = roomUser.microSwitchState
                            updateOwnerState()
                        }

                        (roomUser.userId == cpUser?.userId) -> {
                            val currentUser = getX<RoomUser>(RoomBlocks.ownerCpUserBlock)
                            //房主CP切换麦位状态
                            val ownerCpView = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerCpView()
                            // The CP seat is updated only while its view is visible. The chat icon
                            // is selected when the CP user is on seat with switch "1", and switch
                            // "2" renders the banned label.
                            if (currentUser != null && ownerCpView != null && ownerCpView.visibility == View.VISIBLE) {
                                currentUser.microSwitchState = roomUser.microSwitchState
                                ownerCpView.findViewById<ImageView>(R.id.ivChatStatus)?.apply {
                                    isSelected = currentUser.userIsOnSeat() && currentUser.microSwitchState == "1"
                                }
                                updateRoleLabel(currentUser, TextUtils.equals(currentUser.microSwitchState, "2"), ownerCpView)
                                updateOwnerMic()
                            }
                        }

                        (roomUser.userId == host?.userId) -> {
                            //连麦房切换主持状态
                            getX<SpeedMatchModel>(RoomBlocks.speedMatchBlock)?.hostModel?.microSwitchState = roomUser.microSwitchState
                            updateHostMic()
                        }

                        (roomUser.userId == seeker?.userId) -> {
                            //连麦房切换连麦状态
                            getX<SpeedMatchModel>(RoomBlocks.speedMatchBlock)?.seekerModel?.microSwitchState = roomUser.microSwitchState
                            updateSeekerMic()
                        }

                        else -> {
                            // The current user's stored micro state is copied from the update
                            // before the list entry changes.
                            if (roomUser.userId == getX<MyInfoInRoom>(RoomBlocks.myInfoInRoomBlock)?.me?.userId) {
                                getX<MyInfoInRoom>(RoomBlocks.myInfoInRoomBlock)?.me?.microState = roomUser.microState
                            }
                            if (isTopLayoutShown()) {
                                usersAdapter.updateUserState(roomUser)
                            } else {
                                usersAdapterH.syncUserState(roomUser)
                            }
                        }
                    }
                }
            }

            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                val roomUser = data as RoomUser? ?: return
                // Refreshes personal medals for this room on every role change, before the view
                // update is posted.
                MedalHelper.fetchPersonalMedals(
                    getAlleTorDriver(blockContainer.dataBus),
                    blockContainer.roomId
                )
                runOnUIThread {
                    if (isTopLayoutShown()) {
                        val currentUser = getX<RoomUser>(RoomBlocks.ownerCpUserBlock)
                        val ownerCpView = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerCpView()
                        // The CP seat takes the new role only when the changed user is the CP user
                        // and its view is visible.
                        if (currentUser != null && currentUser.userId == roomUser.userId && ownerCpView != null && ownerCpView.visibility == View.VISIBLE) {
                            currentUser.role = roomUser.role
                            updateRoleLabel(currentUser, TextUtils.equals(currentUser.microSwitchState, "2"), ownerCpView)
                        }
                        usersAdapter.updateRole(roomUser)
                        usersAdapter.notifyDataSetChanged()
                    } else {
                        usersAdapterH.updateRole(roomUser)
                        usersAdapterH.notifyDataSetChanged()
                    }
                }
            }

            BlockMessage.MSG_SEND_PET_MEDAL -> {
                openSendPetMedal()
            }

            BlockMessage.MSG_SEND_LEVEL_SUB_MEDAL -> {
                showSendLevelMedal()
            }

            BlockMessage.RECEIVE_LEVEL_LADDER_MEDAL -> {
                runOnUIThread {
                    (data as? HashMap<*, *>)?.apply {
                        // The payload must be a map. Its useUserInfo entry is turned into text and
                        // parsed by Gson into SimpleUserInfo, and its remindText entry is used as
                        // text. A non-map payload shows nothing.
                        val useUserInfo: SimpleUserInfo = Gson().fromJson(this["useUserInfo"].toString(), SimpleUserInfo::class.java)
                        val remindText = this["remindText"].toString()
                        LevelSubCardFragment.newInstance(useUserInfo, remindText)
                            .show(this@UserListBlock.fragmentManager, "LevelSubCardFragment")
                    }
                }
            }

            BlockMessage.MSG_ORIENTATION_CHANGE -> {
                val roomModeInfo = data as RoomModeInfo?
                runOnUIThread {
                    // Enters the H layout. The user list and H owner header are shown only when
                    // RoomFunctionManager reports the play type available; a null mode info passes
                    // a null play type.
                    changeLayout(true, RoomFunctionManager.isPlayTypeAvailable(roomModeInfo?.playType))
                }
            }

            BlockMessage.MSG_ORIENTATION_RECOVER -> {
                // Returns to the top layout with the user list shown.
                runOnUIThread { changeLayout(false) }
            }

            //连麦房刷新用户列表
            BlockMessage.MSG_UPDATE_SPEED_MATCH_USER_LIST -> {
                runOnUIThread {
                    refreshSpeedMatch()
                }
            }

            //连麦房主持麦上人
            BlockMessage.MSG_UPDATE_SPEED_MATCH_HOST -> {
                val hostUser = data as RoomUser? ?: return
                runOnUIThread {
                    // The seat view is made visible before it is filled, so an update to a hidden
                    // seat shows up.
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.setVisible()
                    updateHostUser(hostUser)
                }
            }

            //连麦房连麦位置麦上人
            BlockMessage.MSG_UPDATE_SPEED_MATCH_SEEKER -> {
                val seekerUser = data as RoomUser? ?: return
                runOnUIThread {
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.setVisible()
                    updateSeekerUser(seekerUser)
                }
            }

            //连麦房关闭
            BlockMessage.MSG_UPDATE_CLOSE_SPEED_MATCH_USER_LIST -> {
                // Closing speed match hides both seats and the top avatars, then asks for a
                // list-only refresh.
                runOnUIThread { refreshTopLayout() }
            }

            BlockMessage.OWNER_CP_MIC_EFFECT -> {
                (data as? RoomUser)?.let {
                    runOnUIThread {
                        val ownerCpView = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerCpView()
                        // A null cpMicEffectModel tears the CP seat down: each running effect is
                        // cancelled, and the effect container and the seat are hidden. Any other
                        // model shows the seat and renders it through updateUserView.
                        when (it.cpMicEffectModel) {
                            null -> {
                                ownerCpView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.apply {
                                    if (isAnimating) cancelAnimation()
                                }
                                ownerCpView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.apply {
                                    if (isAnimating) cancelAnimation()
                                }
                                ownerCpView?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer)?.setGone()
                                ownerCpView?.setGone()
                            }

                            else -> {
                                ownerCpView?.setVisible()
                                updateUserView(it, ownerCpView)
                            }
                        }
                    }
                }
            }

            // Same teardown as a null effect model, whatever the payload.
            BlockMessage.REMOVE_OWNER_CP -> {
                runOnUIThread {
                    val ownerCpView = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerCpView()
                    ownerCpView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.apply {
                        if (isAnimating) cancelAnimation()
                    }
                    ownerCpView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.apply {
                        if (isAnimating) cancelAnimation()
                    }
                    ownerCpView?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer)?.setGone()
                    ownerCpView?.setGone()
                }
            }

            BlockMessage.SHOW_SHAKE_SHARE_ICON -> {
                // Re-arms the share animation before the daily count is checked.
                stopShareAnimation = false
                showShareRecordIfNeeded()
            }

            else -> {}
        }
    }

    /**
     * Returns true only for the eighteen listed types.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_SOUND_LEVEL_CHANGE
                || msgType == BlockMessage.MSG_UPDATE_REWARD_RANK_LIST
                || msgType == BlockMessage.MSG_UPDATE_USER_SEAT_STATE
                || msgType == BlockMessage.MSG_UPDATE_USER_ROLE
                || msgType == BlockMessage.MSG_UPDATE_USER_MIC_STATE
                || msgType == BlockMessage.MSG_SEND_PET_MEDAL
                || msgType == BlockMessage.MSG_SEND_LEVEL_SUB_MEDAL
                || msgType == BlockMessage.MSG_ORIENTATION_CHANGE
                || msgType == BlockMessage.MSG_ORIENTATION_RECOVER
                || msgType == BlockMessage.MSG_UPDATE_USER_KTV_STATE
                || msgType == BlockMessage.MSG_UPDATE_SPEED_MATCH_USER_LIST
                || msgType == BlockMessage.MSG_UPDATE_SPEED_MATCH_HOST
                || msgType == BlockMessage.MSG_UPDATE_SPEED_MATCH_SEEKER
                || msgType == BlockMessage.MSG_UPDATE_CLOSE_SPEED_MATCH_USER_LIST
                || msgType == BlockMessage.RECEIVE_LEVEL_LADDER_MEDAL
                || msgType == BlockMessage.OWNER_CP_MIC_EFFECT
                || msgType == BlockMessage.REMOVE_OWNER_CP
                || msgType == BlockMessage.SHOW_SHAKE_SHARE_ICON
    }

    /**
     * 更新语音列表
     */
    private fun notifyUsersChanged(users: MutableList<RoomUser>) {
        // When playType reads "5", the adapters are left untouched, but the speaking users are
        // still recomputed. A null model gives the text "null" and updates normally.
        runOnUIThread {
            val model = blockContainer.chatRoomModel
            val isManMan = "${model?.playType}" == "5"
            if (!isManMan) {
                if (isTopLayoutShown()) {
                    usersAdapter.setUserList(users)
                    usersAdapter.notifyDataSetChanged()
                } else {
                    usersAdapterH.bindUsers(blockContainer.dataBus, users)
                    usersAdapterH.notifyDataSetChanged()
                }
            }
            notifySpeakingUsers(users)
        }
    }

    private fun showSendLevelMedal() {
        runOnUIThread {
            // Skips the dialog when ContextUtils reports the activity invalid.
            if (!ContextUtils.isInvalid(getActivity())) {
                SendMedalDialog.create(blockContainer.roomId)
                    .show(this@UserListBlock.fragmentManager, "SendMedalDialog.createFragment")
            }
        }
    }

    private fun openSendPetMedal() {
        // The request is registered with the block. A null bean opens nothing. An error toasts its
        // message, or an empty string when the message is null.
        register(
            AlleTorRequests.getPetMedalUserId().subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<ReceiveMedalUserBean>() {
                override fun onNext(petMedalUserIdBean: ReceiveMedalUserBean?) {
                    petMedalUserIdBean?.let { bean ->
                        runOnUIThread {
                            SendLoveMedalDialog.newInstance(blockContainer.roomId, bean)
                                .show(this@UserListBlock.fragmentManager)
                        }
                    }
                }

                override fun onError(errorCode: Int, message: String?) {
                    super.onError(errorCode, message)
                    message.orEmpty().toast()
                }
            }))
        )
    }

    /**
     * Top layout only. When the wave is not already playing, the label is hidden and the wave
     * shown, tinted by consume level and played. The driver's soundWaveCount then goes up by one,
     * starting from 0 when unset.
     */
    private fun playHostSoundWave(ownerConsumeLevel: Int? = 0) {
        if (isTopLayoutShown()) {
            // Returns early when isAnimating reports true. The level is then left unchanged and
            // soundWaveCount is not incremented.
            if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.isAnimating == true) {
                return
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<ConstraintLayout>(R.id.labelHostContainer)?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.visibleOrInvisible(true)
            CommonUtil.applyConsumeLevelColor(rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(R.id.hostSoundWave), ownerConsumeLevel)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.playAnimation()
            getAlleTorDriver(blockContainer.dataBus)?.soundWaveCount = (getAlleTorDriver(blockContainer.dataBus)?.soundWaveCount
                ?: 0) + 1
        }
    }

    /**
     * Same steps for the owner seat, but in the H layout the header's refreshSoundWave runs
     * instead. soundWaveCount rises in both layouts, except when the top-layout wave was already
     * animating.
     */
    private fun playOwnerSoundWave(ownerConsumeLevel: Int? = 0) {
        if (isTopLayoutShown()) {
            if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.isAnimating == true) {
                return
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<ConstraintLayout>(R.id.labelContainer)?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.visibleOrInvisible(true)
            CommonUtil.applyConsumeLevelColor(rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(R.id.ownerSoundWave), ownerConsumeLevel)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.playAnimation()
        } else {
            ownerRootHView?.refreshSoundWave()
        }
        getAlleTorDriver(blockContainer.dataBus)?.soundWaveCount = (getAlleTorDriver(blockContainer.dataBus)?.soundWaveCount
            ?: 0) + 1
    }

    /**
     * Seeker version of playHostSoundWave: top layout only, skipped while already animating, and
     * counted in soundWaveCount only when it plays.
     */
    private fun playSeekerSoundWave(ownerConsumeLevel: Int? = 0) {
        if (isTopLayoutShown()) {
            if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.isAnimating == true) {
                return
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ConstraintLayout>(R.id.labelPusherContainer)?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.visibleOrInvisible(true)
            CommonUtil.applyConsumeLevelColor(rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(R.id.pusherSoundWave), ownerConsumeLevel)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.playAnimation()
            getAlleTorDriver(blockContainer.dataBus)?.soundWaveCount = (getAlleTorDriver(blockContainer.dataBus)?.soundWaveCount
                ?: 0) + 1
        }
    }

    /**
     * Counts a user as speaking when on mic ("1") or a manager, and replaces the OnSeatUsers value
     * with them in list order. Example: [A on mic, B off mic, C manager off mic] gives [A, C].
     */
    private fun notifySpeakingUsers(users: List<RoomUser>) {
        val speakUsers = mutableListOf<RoomUser>()
        users.forEach {
            if (isOnMicOrManager(it)) {
                speakUsers.add(it)
            }
        }
        observeX(RoomBlocks.onSeatUsersBlock)?.update { OnSeatUsers(speakUsers) }
    }

    /**
     * Reads the speed-match model from the driver. With a model, the top count shows its total (0
     * when missing) and the seats are filled; without one, both seats are hidden.
     */
    private fun refreshSpeedMatch() {
        getAlleTorDriver(blockContainer.dataBus)?.getX<SpeedMatchModel>(RoomBlocks.speedMatchBlock)?.let {
            onlineUserView?.setUserCount(it.dataDTO?.totalNum ?: 0)
            updateSpeedMatchSeats(it)
        } ?: run {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.setGone()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.setGone()
        }
    }

    /**
     * The host seat is shown only when there is a host. The seeker seat is always shown, either
     * filled or as an empty placeholder. Each filled seat resets endContainer's translationY to 0.
     * The waiting list and adapter change only when rightUserList is present.
     */
    private fun updateSpeedMatchSeats(data: SpeedMatchModel) {
        //主持位
        if (data.hostModel != null) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.setVisible()
            updateHostUser(data.hostModel as RoomUser)
            rootView.findViewById<FrameLayout>(R.id.endContainer)?.translationY = DisplayUtils.dpToPx(0f)
        } else {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.setGone()
        }

        //连麦位
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.setVisible()
        if (data.seekerModel != null) {
            updateSeekerUser(data.seekerModel as RoomUser)
            rootView.findViewById<FrameLayout>(R.id.endContainer)?.translationY = DisplayUtils.dpToPx(0f)
        } else {
            // Empty seeker seat: mic icon and avatar are gone, the background is shown, and the
            // medal is invisible but keeps its space.
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ImageView>(R.id.ivPusherMic)?.setGone()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ImageView>(R.id.ivPusherBg)?.setVisible()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<RingAvatarView>(R.id.ivPusherAvatar)
                ?.setGone()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ImageView>(R.id.ivPusherMedal)
                ?.visibleOrInvisible(false)
        }
        //等待上麦用户
        if (data.dataDTO?.rightUserList != null) {
            // Advance users go to the top layout's own avatar row, while guestAndNormal users fill
            // the top adapter.
            val advanceUserList = data.advanceUserList
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.bindUsers(blockContainer.dataBus, advanceUserList)

            usersAdapter.setUserList(data.guestAndNormal)
            usersAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 连麦房更新连麦用户信息
     */
    private fun updateSeekerUser(user: RoomUser) {
        // Avatar, medal and state text are set before the avatar and mic icon are made visible.
        updateSeekerAvatar(user)
        updateSeekerMedal(user)
        updateSeekerStateText(user)

        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<RingAvatarView>(R.id.ivPusherAvatar)?.setVisible()
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ImageView>(R.id.ivPusherMic)?.setVisible()

        // On seat with switch "1", the seeker wave plays, tinted by consume level, in place of the
        // label. Otherwise a running wave is cancelled and the label shown.
        if (user.userIsOnSeat() && user.microSwitchState == "1") {
            CommonUtil.applyConsumeLevelColor(
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(R.id.pusherSoundWave),
                user.consumeLevel
            )
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.playAnimation()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ConstraintLayout>(R.id.labelPusherContainer)
                ?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)
                ?.visibleOrInvisible(true)
        } else {
            if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)
                    ?.isAnimating == true
            ) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.cancelAnimation()
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ConstraintLayout>(R.id.labelPusherContainer)
                ?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)
                ?.visibleOrInvisible(false)
        }
    }

    /**
     * 连麦房更新主持信息
     */
    private fun updateHostUser(user: RoomUser) {
        // Host version of updateSeekerUser, with the same on-seat wave rule. Unlike the seeker's,
        // the host medal goes through cacheLevelMap.
        loadHostPendant(user)
        updateHostConsumeMedal(user)

        if (user.userIsOnSeat() && user.microSwitchState == "1") {
            CommonUtil.applyConsumeLevelColor(rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(R.id.hostSoundWave), user.consumeLevel)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.playAnimation()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<ConstraintLayout>(R.id.labelHostContainer)
                ?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(R.id.hostSoundWave)
                ?.visibleOrInvisible(true)
        } else {
            if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(R.id.hostSoundWave)
                    ?.isAnimating == true
            ) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.cancelAnimation()
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<ConstraintLayout>(R.id.labelHostContainer)
                ?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<LottieAnimationView>(R.id.hostSoundWave)
                ?.visibleOrInvisible(false)
        }
    }

    private fun updateSeekerStateText(user: RoomUser) {
        // The two-line banned label is used only when the switch is "2" and the user is on mic. In
        // every other case the default two-line label is set.
        if (TextUtils.equals(user.microSwitchState, "2") && user.microState == "1") {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<TextView>(R.id.tvPusherName)?.text =
                "封\n麦"
        } else {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<TextView>(R.id.tvPusherName)?.text =
                "冲\n人"
        }
    }

    private fun loadHostPendant(user: RoomUser) {
        // Avatar and pendant load only in the top layout. The pendant listener passes the loaded
        // result to setGuardianPendant on the same avatar view.
        if (isTopLayoutShown()) {
            HeadHelper.loadAvatar(user.avatarName, user
                .avatarColor, rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<RingAvatarView>(R.id.ivHostAvatar))
            HeadHelper.loadPendantWithListener(
                user.commodityUrl,
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<RingAvatarView>(R.id.ivHostAvatar), Size(AVATAR_PENDANT_SIZE, AVATAR_PENDANT_SIZE)
            ) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<RingAvatarView>(R.id.ivHostAvatar)?.setGuardianPendant(it)
            }
        }
    }

    /**
     * 连麦房更新主持消费勋章
     */
    private fun updateHostConsumeMedal(roomUser: RoomUser) {
        // A first visit has no cached level, so it always loads. The medal view is shown only when
        // the level's roomUserListMedalUrl is non-empty, and Glide runs only while the activity is
        // not destroyed. The level is cached in every case that reaches this branch.
        val lastConsumeLevel = cacheLevelMap[roomUser.userId]
        when (roomUser.consumeLevel != lastConsumeLevel) {
            true -> {
                val levelModel = blockContainer.getLevelRealModel(roomUser.consumeLevel)
                levelModel.apply {
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<ImageView>(R.id.ivHostMedal)?.apply {
                        visibleOrGone(TextUtils.isEmpty(roomUserListMedalUrl).not())
                        if (TextUtils.isEmpty(roomUserListMedalUrl).not() && ContextUtils.isActivityDestroyed(getActivity()).not()) {
                            Glide.with(this).load(roomUserListMedalUrl).into(this)
                        }
                    }
                }
                cacheLevelMap[roomUser.userId] = roomUser.consumeLevel
            }

            else -> {}
        }
    }

    /**
     * 连麦房更新连麦位消费勋章
     */
    private fun updateSeekerMedal(user: RoomUser) {
        // Unlike the host and owner medals, this one reloads on every seeker update, with no cache
        // check.
        val levelModel = blockContainer.getLevelRealModel(user.consumeLevel)
        levelModel.apply {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ImageView>(R.id.ivPusherMedal)?.apply {
                visibleOrGone(TextUtils.isEmpty(roomUserListMedalUrl).not())
                if (TextUtils.isEmpty(roomUserListMedalUrl).not() && ContextUtils.isActivityDestroyed(getActivity()).not()) {
                    Glide.with(this).load(roomUserListMedalUrl).into(this)
                }
            }
        }
    }

    /**
     * 连麦房更新连麦位头像
     */
    private fun updateSeekerAvatar(user: RoomUser) {
        // Top layout only. The placeholder background is hidden, and the avatar and pendant load
        // into ivPusherAvatar.
        if (isTopLayoutShown()) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ImageView>(R.id.ivPusherBg)?.setGone()
            HeadHelper.loadAvatar(user.avatarName, user.avatarColor, rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<RingAvatarView>(R.id.ivPusherAvatar))
            HeadHelper.loadPendantWithListener(
                user.commodityUrl,
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<RingAvatarView>(R.id.ivPusherAvatar)?.findViewById<RingAvatarView>(R.id.ivPusherAvatar), Size(AVATAR_PENDANT_SIZE, AVATAR_PENDANT_SIZE)
            ) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<RingAvatarView>(R.id.ivPusherAvatar)
                    ?.findViewById<RingAvatarView>(R.id.ivPusherAvatar)
                    ?.setGuardianPendant(it)
            }
        }
    }

    /**
     * The keyboard is hidden first, and an occupied seeker seat opens that user's card. Otherwise
     * the current user's seatType decides. Type 3 opens PushGuestSeatDialog with pageType 51, and
     * types 4, 7 and 8 open it with pageType 7. Type 6 requests the mic with seatType 4 and the
     * NONE tag. Any other type opens SpeedMatchUsersDialog for owners and managers, or requests
     * the mic for users not yet on seat. Without a model or mySeat nothing happens.
     */
    internal fun onSpeedMatchSeatClick() {
        KeyboardUtils2.hideKeyboard(context)
        blockContainer.getX<SpeedMatchModel>(RoomBlocks.speedMatchBlock)?.let { data ->
            if (data.seekerModel != null) {
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, data.seekerModel as? RoomUser)
                return
            }

            val mySeat = data.dataDTO?.mySeat ?: return
            when (mySeat.seatType) {
                3 -> {
                    PushGuestSeatDialog.newInstance(blockContainer.dataBus, pageType = 51)
                        .show(this.fragmentManager, "PushGuestSeatDialog")
                }

                4, 7, 8 -> {
                    PushGuestSeatDialog.newInstance(blockContainer.dataBus, pageType = 7)
                        .show(this.fragmentManager, "PushGuestSeatDialog")
                }

                6 -> {
                    //申请上麦位
                    sendMessage(
                        BlockMessage.SPEED_MATCH_APPLY_MIC,
                        linkedMapOf<String, Any?>("seatType" to 4, "seatTag" to IfYouSeatTagEnum.NONE.type)
                    )
                }

                else -> {
                    val driver = getAlleTorDriver(blockContainer.dataBus)
                    // Owner or manager rights take precedence over applying. An on-seat user who
                    // is neither gets no action.
                    if ((driver?.let { it.myInfoInRoom })?.isOwner == true
                        || (getAlleTorDriver(blockContainer.dataBus)?.let { it.myInfoInRoom })?.isManager == true
                    ) {
                        SpeedMatchUsersDialog.newInstance(blockContainer.dataBus, 4)
                            .show(this.fragmentManager, "SpeedMatchUsersDialog")
                    } else if ((getAlleTorDriver(blockContainer.dataBus)?.let { it.myInfoInRoom })?.me?.userIsOnSeat() != true) {
                        //申请上麦位
                        sendMessage(
                            BlockMessage.SPEED_MATCH_APPLY_MIC,
                            linkedMapOf<String, Any?>("seatType" to 4, "seatTag" to IfYouSeatTagEnum.NONE.type)
                        )
                    }
                }
            }
        }
    }

    /**
     * 判断用户是否在麦上或管理
     */
    private fun isOnMicOrManager(user: RoomUser): Boolean {
        // Manager status alone counts, even off mic.
        return user.microState == "1" || user.isManager
    }

    /**
     * 图标放大出现
     */
    internal fun playScaleInAnimation(alarm: ImageView) {
        // Grows the icon from zero to full size on both axes over 300 ms. It is the last step of
        // the share-icon chain and starts nothing after it.
        val animatorX = ObjectAnimator.ofFloat(alarm, "scaleX", 0.0f, 1.0f)
        val animatorY = ObjectAnimator.ofFloat(alarm, "scaleY", 0.0f, 1.0f)
        val set = AnimatorSet()

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }
        })

        set.playTogether(animatorX, animatorY)

        set.duration = 300
        set.start()
    }

    /**
     * Grows the icon from zero over 300 ms and, unless stopShareAnimation is set, starts the first
     * shake cycle when done.
     */
    internal fun playShakeIconIntro(alarm: ImageView) {
        val scaleXAnimator = ObjectAnimator.ofFloat(alarm, "scaleX", 0.0f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(alarm, "scaleY", 0.0f, 1.0f)
        val set = AnimatorSet()

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            //出现后开始抖动
            override fun onAnimationEnd(p0: Animator?) {
                if (!stopShareAnimation) {
                    playShakeAnimation(alarm)
                }
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }
        })

        set.playTogether(scaleXAnimator, scaleYAnimator)
        set.duration = 300
        set.start()
    }

    /**
     * One shake cycle: scaleX and scaleY pulse together through 1.0, 1.1, 1.0, 1.0, 1.1, 1.0 in
     * 600 ms. animIn then holds scaleX at 1.0 for 1500 ms as a pause, for 2100 ms per cycle.
     */
    private fun playShakeAnimation(alarm: ImageView) {
        //先放大
        val scaleXAnimatorMax = ObjectAnimator.ofFloat(alarm, "scaleX", 1.0f, 1.1f, 1.0f, 1.0f, 1.1f, 1.0f)
        //先放大
        val scaleYAnimator = ObjectAnimator.ofFloat(alarm, "scaleY", 1.0f, 1.1f, 1.0f, 1.0f, 1.1f, 1.0f)
        //停顿
        val animIn = ObjectAnimator.ofFloat(alarm, "scaleX", 1.0f, 1.0f)
        animIn.duration = 1500

        scaleXAnimatorMax.duration = 600
        scaleYAnimator.duration = 600

        val set = AnimatorSet()

        set.play(scaleXAnimatorMax).with(scaleYAnimator).before(animIn)

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            //抖动3次后缩小消失
            override fun onAnimationEnd(p0: Animator?) {
                // Starting from 0, cycles one and two each start another cycle and the third
                // starts the scale-out, so three cycles run, about 6.3 s. A set stopShareAnimation
                // ends the chain here.
                animationCount++
                if (animationCount < 3) {
                    if (!stopShareAnimation) playShakeAnimation(alarm)
                } else {
                    if (!stopShareAnimation) playScaleOutAnimation(alarm)
                }
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }
        })

        set.start()
    }

    //从大到消失
    private fun playScaleOutAnimation(alarm: ImageView) {
        val scaleXAnimator = ObjectAnimator.ofFloat(alarm, "scaleX", 1.0f, 0.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(alarm, "scaleY", 1.0f, 0.0f)
        val set = AnimatorSet()

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                animationCount = 0
                playScaleInAnimation(alarm)
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }
        })

        set.playTogether(scaleXAnimator, scaleYAnimator)

        set.duration = 300
        set.start()
    }

    //从大到消失
    private fun playShareIconScaleOut(alarm: ImageView, sharePartyRecord: SharePartyRecord?) {
        val scaleXAnimator = ObjectAnimator.ofFloat(alarm, "scaleX", 1.0f, 0.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(alarm, "scaleY", 1.0f, 0.0f)
        val set = AnimatorSet()

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            //换成分享平台图标后重新出现
            override fun onAnimationEnd(p0: Animator?) {
                sharePartyRecord?.let { alarm.setImageResource(it.shareIcon) }
                playShakeIconIntro(alarm)
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }
        })

        set.playTogether(scaleXAnimator, scaleYAnimator)

        set.duration = 300
        set.start()
    }

    /**
     * Animates the invite button of the visible layout. Nothing runs when that view is missing or
     * stopShareAnimation is set. Full sequence: shrink and icon swap, grow, three shakes, shrink,
     * grow.
     */
    private fun startShakeShareAnimation(sharePartyRecord: SharePartyRecord? = null) {
        logInfo(this, "Share", "startShakeShareIcon, sharePartyRecord = $sharePartyRecord")
        val alarm = rootView.findViewById<ImageView>(
            if (isTopLayoutShown()) R.id.ivInviteUser else R.id.ivInviteUserH
        )
        if (alarm != null && !stopShareAnimation) {
            playShareIconScaleOut(alarm, sharePartyRecord)
        }
    }

    /**
     * 刷新麦上用户
     */
    private fun refreshMicUsers(users: List<RoomUser>) {
        // Example: if {A, B} were on mic and the new list has B and C on mic, lastMicStateMap
        // becomes {A: "1", B: "1"} and is handed to the adapter with setCpUserMap. The selected
        // ids are then rebuilt in place as {B, C}. Null or empty ids are left out of the snapshot.
        lastMicStateMap.clear()
        usersAdapter.getSelectedUserIds().forEach {
            if (!it.isNullOrEmpty()) {
                lastMicStateMap[it] = "1"
            }
        }
        usersAdapter.setCpUserMap(lastMicStateMap)
        usersAdapter.getSelectedUserIds().clear()
        users.filter { it.microState == "1" }.forEach { usersDTOX ->
            usersAdapter.getSelectedUserIds().add(usersDTOX.userId)
        }
    }

    /**
     * Same cached update as the owner's medal, but into the ivMedal view of the given CP view.
     */
    private fun updateCpMedal(roomUser: RoomUser, lottieView: View?) {
        val lastConsumeLevel = cacheLevelMap[roomUser.userId]
        when (roomUser.consumeLevel != lastConsumeLevel) {
            true -> {
                val levelModel = blockContainer.getLevelRealModel(roomUser.consumeLevel)
                levelModel.apply {
                    lottieView?.findViewById<ImageView>(R.id.ivMedal)?.apply {
                        visibleOrGone(TextUtils.isEmpty(roomUserListMedalUrl).not())
                        if (TextUtils.isEmpty(roomUserListMedalUrl).not() && ContextUtils.isActivityDestroyed(getActivity()).not()) {
                            Glide.with(this).load(roomUserListMedalUrl).into(this)
                        }
                    }
                }
                cacheLevelMap[roomUser.userId] = roomUser.consumeLevel
            }

            else -> {}
        }
    }

    /**
     * Renders the CP seat in a fixed order: effect, avatar, crown and medal, then role backgrounds
     * (role 3 uses the orange styles), label and wave visibility, mic icon and role text.
     */
    private fun updateUserView(user: RoomUser, lottieView: View?) {
        //连麦特效
        updateCpMicEffect(user, lottieView)
        //头像
        updateCpAvatar(user, lottieView)
        //贵族
        updateCrown(user, lottieView)
        //消费勋章
        updateCpMedal(user, lottieView)

        lottieView?.findViewById<ImageView>(R.id.ivFlagPrority)?.setGone()

        if (user.role == 3) {
            lottieView?.findViewById<ImageView>(R.id.ivChatStatus)?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_admin_bg)
            lottieView?.findViewById<ConstraintLayout>(R.id.label)?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
        } else {
            lottieView?.findViewById<ImageView>(R.id.ivChatStatus)?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
            lottieView?.findViewById<ConstraintLayout>(R.id.label)?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_dark)
        }

        lottieView?.findViewById<ConstraintLayout>(R.id.label)?.visibility = View.VISIBLE
        lottieView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.visibility = View.INVISIBLE

        // On mic, the wave is tinted but not started here, and the chat icon is selected only with
        // switch "1". Off mic, the icon is hidden and the wave stopped.
        if ("1" == user.microState) {
            CommonUtil.applyConsumeLevelColor(lottieView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave), user.consumeLevel)
            lottieView?.findViewById<ImageView>(R.id.ivChatStatus)?.visibility = View.VISIBLE
            lottieView?.findViewById<ImageView>(R.id.ivChatStatus)?.isSelected = "1" == user.microSwitchState
        } else {
            lottieView?.findViewById<ImageView>(R.id.ivChatStatus)?.visibility = View.GONE
            lottieView?.findViewById<ImageView>(R.id.ivChatStatus)?.isSelected = false
            lottieView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.pauseAnimation()
            lottieView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.cancelAnimation()
        }

        updateRoleLabel(user, TextUtils.equals(user.microSwitchState, "2"), lottieView)

        val layoutParamsLabel = lottieView?.layoutParams as? ViewGroup.MarginLayoutParams
        // Prime users get a taller view (108 dp, top margin -18 dp), no wave and the bottom
        // seat-style icon. Others get 70 dp with a -9 dp margin and no grade or bottom icon. The
        // params are written back afterwards so the new size applies.
        if (user.isCanShowPrime) {
            layoutParamsLabel?.apply {
                height = DensityUtils.dpToPx(108f)
                topMargin = DensityUtils.dpToPx(-18f)
            }
            lottieView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.visibility = View.INVISIBLE
            lottieView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.pauseAnimation()
            lottieView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.cancelAnimation()
            loadMicroBottomIcon(lottieView, user)
        } else {
            layoutParamsLabel?.apply {
                topMargin = DensityUtils.dpToPx(-9f)
                height = DensityUtils.dpToPx(70f)
            }
            lottieView?.findViewById<ImageView>(R.id.imgGrade)?.visibility = View.GONE
            lottieView?.findViewById<ImageView>(R.id.iconBottom)?.visibility = View.GONE
        }
        if (layoutParamsLabel != null && lottieView != null) {
            lottieView.layoutParams = layoutParamsLabel
        }
    }

    /**
     * Picks one label in priority order: banned while on mic, then prime, then role 3, then the
     * default. The banned case returns right after the text is set, so no background is reapplied.
     * In speed-match mode the default keeps the current backgrounds; otherwise it resets them to
     * the dark styles. Only the default uses 12 dip text; the others use 10.
     */
    private fun updateRoleLabel(user: RoomUser, isFrozenMic: Boolean, lottieView: View?) {
        if (isFrozenMic && user.microState == "1") {
            lottieView?.findViewById<TextView>(R.id.tv_manager_label)?.text =
                "封\n麦"
            lottieView?.findViewById<TextView>(R.id.tv_manager_label)?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP, 10f
            )
            return
        }
        if (user.isCanShowPrime) {
            lottieView?.findViewById<ImageView>(R.id.ivChatStatus)
                ?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
            if (lottieView != null) {
                lottieView.findViewById<ConstraintLayout>(R.id.label)?.let { label ->
                    val context = label.context
                    if (context != null && !ContextUtils.isInvalid(context)) {
                        // The seat-style background loads asynchronously and replaces the label
                        // background only once the drawable is ready; clearing does nothing.
                        Glide.with(context).asDrawable().load(user.seatStyle?.microVerticalIcon).into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                lottieView.findViewById<ConstraintLayout>(R.id.label)?.background = resource
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    }
                }
            }
            lottieView?.findViewById<TextView>(R.id.tv_manager_label)?.text =
                "尊\n享"
            lottieView?.findViewById<TextView>(R.id.tv_manager_label)?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP, 10f
            )
        } else if (3 == user.role) {
            lottieView?.findViewById<TextView>(R.id.tv_manager_label)?.text =
                context.resources.getString(R.string.c_vp_manage)
            lottieView?.findViewById<TextView>(R.id.tv_manager_label)
                ?.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP, 10f
                )
            lottieView?.findViewById<ImageView>(R.id.ivChatStatus)
                ?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_admin_bg)
            lottieView?.findViewById<ConstraintLayout>(R.id.label)
                ?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
        } else {
            if (usersAdapter.isSpeedMatchMode) {
                lottieView?.findViewById<TextView>(R.id.tv_manager_label)?.text = "2"
            } else {
                //普通房展示默认样式
                lottieView?.findViewById<ImageView>(R.id.ivChatStatus)
                    ?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
                lottieView?.findViewById<ConstraintLayout>(R.id.label)
                    ?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_dark)
                lottieView?.findViewById<TextView>(R.id.tv_manager_label)?.text = "2"
            }
            lottieView?.findViewById<TextView>(R.id.tv_manager_label)
                ?.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP, 12f
                )
        }
    }

    /**
     * Shows imgGrade and loads the seat style's speaking icon into it. updateOwnerMic pairs this
     * with startGradeCountdown, which hides the icon again.
     */
    private fun loadMicroSpeakIcon(lottieView: View?, user: RoomUser) {
        if (lottieView == null) {
            return
        }
        lottieView.findViewById<ImageView>(R.id.imgGrade).visibility = View.VISIBLE
        Glide
            .with(lottieView.findViewById<ImageView>(R.id.imgGrade))
            .asDrawable()
            .load(user.seatStyle?.microSpeakUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    lottieView.findViewById<ImageView>(R.id.imgGrade)?.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Hides imgGrade but keeps its space, shows iconBottom and loads the seat style's bottom icon
     * into it asynchronously.
     */
    private fun loadMicroBottomIcon(lottieView: View?, user: RoomUser) {
        if (lottieView == null) {
            return
        }
        lottieView.findViewById<ImageView>(R.id.imgGrade)?.visibility = View.INVISIBLE
        lottieView.findViewById<ImageView>(R.id.iconBottom)?.visibility = View.VISIBLE
        Glide
            .with(lottieView.findViewById<ImageView>(R.id.iconBottom))
            .asDrawable()
            .load(user.seatStyle?.microBottomUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    lottieView.findViewById<ImageView>(R.id.iconBottom)?.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * The crown shows for any non-zero giftRank, with the matching icon. Its top margin is 3 dp
     * when the user has a pendant URL and 5 dp otherwise.
     */
    private fun updateCrown(user: RoomUser, lottieView: View?) {
        val ivCrown = lottieView?.findViewById<ImageView>(R.id.iv_crown)
        when {
            user.giftRank != 0 -> {
                ivCrown?.setVisible()
                ivCrown?.setImageResource(CommonUtil.getGiftRankIcon(user.giftRank))
                val layoutParamsIvCrown = ivCrown?.layoutParams as? ViewGroup.MarginLayoutParams
                if (TextUtils.isEmpty(user.commodityUrl).not()) {
                    layoutParamsIvCrown?.topMargin = DisplayUtils.dpToPx(3f).toInt()
                } else {
                    layoutParamsIvCrown?.topMargin = DisplayUtils.dpToPx(5f).toInt()
                }
            }

            else -> {
                ivCrown?.setGone()
            }
        }
    }

    /**
     * 更新房主CP头像及挂件
     */
    private fun updateCpAvatar(user: RoomUser, lottieView: View?) {
        // Top layout only. The pendant listener applies the loaded pendant to the same me_avatar
        // view.
        if (isTopLayoutShown()) {
            HeadHelper.loadAvatar(user.avatarName, user.avatarColor, lottieView?.findViewById<RingAvatarView>(R.id.me_avatar))
            HeadHelper.loadPendantWithListener(
                user.commodityUrl,
                lottieView?.findViewById<RingAvatarView>(R.id.me_avatar),
                Size(AVATAR_PENDANT_SIZE, AVATAR_PENDANT_SIZE)
            ) {
                lottieView?.findViewById<RingAvatarView>(R.id.me_avatar)?.setGuardianPendant(it)
            }
        }
    }

    /**
     * Both effects load from remote Lottie archives. The looping effect is reloaded only when it
     * is not already running.
     */
    private fun updateCpMicEffect(user: RoomUser, lottieView: View?) {
        logInfo(this, "chatHouse", "setOwnerCpMicEffect ,cpMicEffectModel = ${user.cpMicEffectModel} ")
        if (user.cpMicEffectModel != null) {
            lottieView?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer)?.setVisible()
            // The one-shot start effect plays only when the user was not in the previous on-mic
            // snapshot but is on mic now. Otherwise it falls through to the looping connect
            // effect. It also stays off while either effect view's isAnimating reports true, so a running
            // effect is not restarted.
            if (lastMicStateMap[user.userId] != "1" && user.microState == "1") {
                if (lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.isAnimating != true
                    && lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.isAnimating != true
                ) {
                    lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.setVisible()
                    lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.setGone()
                    lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)
                        ?.setAnimationFromUrl("https://img.chathouse.example/app-source-prod/app-1/19/chatroom_cp_mic_start.zip")
                    // When the start effect ends, its view is hidden. The connect loop is not
                    // started here; only a later call that takes the else branch starts it.
                    lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            lottieView.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.setGone()
                        }
                    })
                    logInfo(this, "chatHouse", "setOwnerCpMicEffect 房主 播放连麦特效 ")
                    lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.playAnimation()
                    return
                }
                logInfo(this, "chatHouse", "setOwnerCpMicEffect 房主特效正在展示，无需重复执行 ")
            } else {
                logInfo(this, "chatHouse", "setOwnerCpMicEffect 房主 只播放循环特效 ")
                lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.setGone()
                lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.setVisible()
                if (lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.isAnimating != true) {
                    lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)
                        ?.setAnimationFromUrl("https://img.chathouse.example/app-source-prod/app-1/19/chatroom_cp_mic.zip")
                    lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.playAnimation()
                }
            }
        } else {
            // Without an effect model, both effect views are stopped if isAnimating reports true, and the
            // container is hidden.
            lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.apply {
                if (isAnimating) cancelAnimation()
            }
            lottieView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.apply {
                if (isAnimating) cancelAnimation()
            }
            lottieView?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer)?.setGone()
        }
    }

    /**
     * 房主CP麦克风状态更新
     */
    private fun updateOwnerMic() {
        // Needs a CP user and a visible CP view. The user counts as speaking when on seat, with
        // switch "1" and a true entry in the volume map. The result is stored in isShowSoundWave.
        val roomUser = getX<RoomUser>(RoomBlocks.ownerCpUserBlock) ?: return
        val ownerCpView = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerCpView() ?: return
        if (ownerCpView.visibility != View.VISIBLE) {
            return
        }
        val map = blockContainer.getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)?.map
        val flag = map?.get(roomUser.userId) ?: false
        if (roomUser.userIsOnSeat() && roomUser.microSwitchState == "1" && flag) {
            roomUser.isShowSoundWave = true
        } else {
            roomUser.isShowSoundWave = false
        }
        // Prime users show the speaking grade icon instead of a wave. A new icon and countdown
        // start only when no timer is active, so sound updates within those four seconds do not
        // restart it. When the user is not speaking, stopGradeAnimation clears the icon and the
        // timer.
        if (roomUser.isCanShowPrime) {
            val currentDisposable = disposable
            if (currentDisposable == null || currentDisposable.isDisposed) {
                if (roomUser.isShowSoundWave) {
                    loadMicroSpeakIcon(ownerCpView, roomUser)
                    startGradeCountdown()
                } else {
                    stopGradeAnimation(ownerCpView)
                }
            }
        } else {
            // Returns early when isAnimating on the sound-wave view reports true, so a speaking update
            // does not restart or restyle the wave.
            if (ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).isAnimating) {
                return
            }
            if (roomUser.isShowSoundWave) {
                ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.INVISIBLE
                if (roomUser.userIsOnSeat() && roomUser.microSwitchState == "1") {
                    ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).visibility = View.VISIBLE
                    CommonUtil.applyConsumeLevelColor(ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave), roomUser.consumeLevel)
                    ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).playAnimation()
                    // Old listeners are removed first so repeated calls do not stack end
                    // listeners. When the wave ends, it hides and the label returns.
                    ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).removeAllAnimatorListeners()
                    ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.visibility = View.INVISIBLE
                            ownerCpView.findViewById<ConstraintLayout>(R.id.label)?.visibility = View.VISIBLE
                        }
                    })
                } else {
                    ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).visibility = View.INVISIBLE
                    ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).pauseAnimation()
                    ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).cancelAnimation()
                    ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.VISIBLE
                }
            } else {
                ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).visibility = View.INVISIBLE
                ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).pauseAnimation()
                ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).cancelAnimation()
                ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 连麦位麦克风状态更新
     */
    private fun updateSeekerMic() {
        // Returns when the seeker view exists but is hidden; a missing view does not stop the
        // update.
        val seekerView = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()
        if (seekerView != null && seekerView.visibility != View.VISIBLE) {
            return
        }

        blockContainer.getX<SpeedMatchModel>(RoomBlocks.speedMatchBlock)?.apply {
            val user = seekerModel
            if (isTopLayoutShown()) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.findViewById<ImageView>(R.id.ivPusherMic)?.apply {
                    isSelected = (user != null && user.userIsOnSeat() && user.microSwitchState == "1")
                }
            }
            // For the current user, the local mic flags decide first, then the volume map. For
            // others, the map is read only when the volume block exists, and the seat and switch
            // state must also allow speaking.
            if (user?.userId == UserSession.getCurrentUserId()) {
                if (blockContainer.myMicState.isMicClosed || blockContainer.myMicState.isMicBanned) {
                    resetSeekerSoundWave()
                    return
                }
                val map = blockContainer.getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)?.map
                if (map?.get(user?.userId) == true) {
                    playSeekerSoundWave(user?.consumeLevel)
                } else {
                    resetSeekerSoundWave()
                }
            } else {
                val volumeMap = blockContainer.getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)
                if (volumeMap != null) {
                    val speaking = volumeMap.map?.get(user?.userId) ?: false
                    if (user != null && user.userIsOnSeat() && user.microSwitchState == "1" && speaking) {
                        playSeekerSoundWave(user.consumeLevel)
                    } else {
                        resetSeekerSoundWave()
                    }
                }
            }
        }
    }

    /**
     * 连麦房主持麦克风状态更新
     */
    private fun updateHostMic() {
        // Host version of updateSeekerMic, with the same visibility check and speaking rules.
        val hostView = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()
        if (hostView != null && hostView.visibility != View.VISIBLE) {
            return
        }

        blockContainer.getX<SpeedMatchModel>(RoomBlocks.speedMatchBlock)?.apply {
            val user = hostModel
            if (isTopLayoutShown()) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.findViewById<ImageView>(R.id.ivHostMic)?.apply {
                    isSelected = (user != null && user.userIsOnSeat() && user.microSwitchState == "1")
                }
            }
            if (user?.userId == UserSession.getCurrentUserId()) {
                if (blockContainer.myMicState.isMicClosed || blockContainer.myMicState.isMicBanned) {
                    resetHostSoundWave()
                    return
                }
                val map = blockContainer.getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)?.map
                if (map?.get(user?.userId) == true) {
                    playHostSoundWave(user?.consumeLevel)
                } else {
                    resetHostSoundWave()
                }
            } else {
                val volumeMap = blockContainer.getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)
                if (volumeMap != null) {
                    val speaking = volumeMap.map?.get(user?.userId) ?: false
                    if (user != null && user.userIsOnSeat() && user.microSwitchState == "1" && speaking) {
                        playHostSoundWave(user.consumeLevel)
                    } else {
                        resetHostSoundWave()
                    }
                }
            }
        }
    }

    /**
     * 更新房主状态
     */
    private fun updateOwnerState() {
        // Sets the owner mic icon in the visible layout, then the owner wave. It uses the same
        // rules as the host and seeker: local mic flags for the current user, and seat, switch and
        // volume map for others.
        getX<RoomOwner>(RoomBlocks.roomOwnerBlock)?.owner?.let { user ->

            if (isTopLayoutShown()) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<ImageView>(R.id.ivOwnerMic)?.apply {
                    isSelected = (user.userIsOnSeat() && user.microSwitchState == "1")
                }
            } else {
                ownerRootHView?.setMicState(user, user.userIsOnSeat() && user.microSwitchState == "1")
                ownerRootHView?.setLabelText(user)
            }
            if (user.userId == UserSession.getCurrentUserId()) {

                if (blockContainer.myMicState.isMicClosed || blockContainer.myMicState.isMicBanned) {
                    resetOwnerSoundWave()
                    return
                }

                val map = blockContainer.getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)?.map
                if (map?.get(user.userId) == true) {
                    playOwnerSoundWave(user.consumeLevel)
                } else {
                    resetOwnerSoundWave()
                }
            } else {
                val volumeMap = blockContainer.getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)
                if (volumeMap != null) {
                    val speaking = volumeMap.map?.get(user.userId) ?: false
                    if (user.userIsOnSeat() && user.microSwitchState == "1" && speaking) {
                        playOwnerSoundWave(user.consumeLevel)
                    } else {
                        resetOwnerSoundWave()
                    }
                }
            }
        }
    }

    /**
     * 更新房主信息
     */
    private fun updateOwnerUser(user: RoomUser) {
        // Avatar and crown run before lastRoomOwnerInfo is replaced, because both compare against
        // it. The wave plays when the owner is on seat with switch "1" and is cancelled otherwise.
        updateOwnerAvatar(user)
        updateOwnerCrown(user)
        updateOwnerConsumeMedal(user)
        if (user.userIsOnSeat() && user.microSwitchState == "1") {
            CommonUtil.applyConsumeLevelColor(rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(R.id.ownerSoundWave), user.consumeLevel)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.playAnimation()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<ConstraintLayout>(R.id.labelContainer)
                ?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)
                ?.visibleOrInvisible(true)
        } else {
            if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)
                    ?.isAnimating == true
            ) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.cancelAnimation()
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<ConstraintLayout>(R.id.labelContainer)
                ?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)
                ?.visibleOrInvisible(false)
        }
        lastRoomOwnerInfo = user
    }

    /**
     * 更新房主头像及挂件，信息未变化时跳过
     */
    private fun updateOwnerAvatar(user: RoomUser) {
        // Reloads only when the avatar name, avatar color or pendant URL differs from the last
        // owner's.
        if (user.avatarName == lastRoomOwnerInfo?.avatarName
            && user.avatarColor == lastRoomOwnerInfo?.avatarColor
            && user.commodityUrl == lastRoomOwnerInfo?.commodityUrl
        ) {
            return
        }
        if (isTopLayoutShown()) {
            HeadHelper.loadAvatar(user.avatarName, user.avatarColor, rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<RingAvatarView>(R.id.ivOwnerAvatar))
            HeadHelper.loadPendantWithListener(
                user.commodityUrl,
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<RingAvatarView>(R.id.ivOwnerAvatar), Size(AVATAR_PENDANT_SIZE, AVATAR_PENDANT_SIZE)
            ) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<RingAvatarView>(R.id.ivOwnerAvatar)?.setGuardianPendant(it)
            }
        }
    }

    /**
     * 更新房主皇冠
     */
    private fun updateOwnerCrown(user: RoomUser) {
        // Skips when the rank matches the last owner's, and always runs when there is no last
        // owner. A positive rank sets the icon in the top layout only; any other rank hides the
        // crown.
        val lastOwner = lastRoomOwnerInfo
        if (lastOwner != null && user.giftRank == lastOwner.giftRank) {
            return
        }
        val giftRank = user.giftRank
        if (giftRank > 0) {
            if (isTopLayoutShown()) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<ImageView>(R.id.ivOwnerCrown)?.apply {
                    if (visibility != View.VISIBLE) {
                        visibleOrInvisible(true)
                    }
                    setImageResource(CommonUtil.getGiftRankIcon(giftRank))
                }
            }
        } else {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<ImageView>(R.id.ivOwnerCrown)
                ?.visibleOrInvisible(false)
        }
    }

    /**
     * 更新房主消费勋章
     */
    private fun updateOwnerConsumeMedal(roomUser: RoomUser) {
        // Same cached update as updateHostConsumeMedal, into the owner's ivOwnerMedal view.
        val lastConsumeLevel = cacheLevelMap[roomUser.userId]
        when (roomUser.consumeLevel != lastConsumeLevel) {
            true -> {
                val levelModel = blockContainer.getLevelRealModel(roomUser.consumeLevel)
                levelModel.apply {
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getOwnerRootView()?.findViewById<ImageView>(R.id.ivOwnerMedal)?.apply {
                        visibleOrGone(TextUtils.isEmpty(roomUserListMedalUrl).not())
                        if (TextUtils.isEmpty(roomUserListMedalUrl).not() && ContextUtils.isActivityDestroyed(getActivity()).not()) {
                            Glide.with(this).load(roomUserListMedalUrl).into(this)
                        }
                    }
                }
                cacheLevelMap[roomUser.userId] = roomUser.consumeLevel
            }

            else -> {}
        }
    }

    /**
     * Disposes the shared grade timer if it is still active. Callers that need a later countdown
     * also set disposable to null.
     */
    private fun cancelShakeTimer() {
        disposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * 移除动画
     */
    private fun stopGradeAnimation(lottieView: View?) {
        // Stops the timer, clears the grade icon if it is visible, and sets disposable to null so
        // the next speaking update can start a new countdown.
        val imageView = lottieView?.findViewById<ImageView>(R.id.imgGrade) ?: return
        cancelShakeTimer()
        if (imageView.visibility == View.VISIBLE) {
            imageView.visibility = View.INVISIBLE
            imageView.setImageDrawable(null)
        }
        disposable = null
    }

    /**
     * 刷新顶部布局
     */
    private fun refreshTopLayout() {
        // Hides both speed-match seats and the top avatars, then sends MSG_UPDATE_USER_LIST_ONLY.
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getHostView()?.setGone()
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.getSeekerView()?.setGone()
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hideAvatars()
        sendMessage(BlockMessage.MSG_UPDATE_USER_LIST_ONLY)
    }
}
