/*
 * Lays out a row of room-user avatars along the bottom of this RelativeLayout. The largest sits at
 * position 0, and smaller size tiers pair outward from it, with neighbours overlapping by a width
 * derived from the parent's width. setHeadData stores the DataBus, clears the old row and builds a
 * new one, deferring the build until the parent has a width; each item is inflated by
 * createAvatarItem and kept in boardItems with its user. updateMicStates later walks boardItems
 * and asks the DataBus driver, through isUserOnMic, whether to show or stop each sound wave. Taps
 * open a user card through the driver's container, and a double-tap on the leading avatar can post
 * a song vote.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpKtvAvatarBoardItemBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_welnelor.widget.ktv.DoubleClickRelativeLayout
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.util2.ToastUtils
import com.bumptech.glide.Glide
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.IHttpCallback

/**
 * KTV 舞台头像区域布局
 *
 * 使用 RelativeLayout 作为容器，子 View 通过 LayoutParams 定位。
 * 根据麦位数量自动分层排列，自动计算左间距/右间距。
 *
 */
class KtvAvatarBoardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Extra width added around each avatar icon to form its cell; it is subtracted back out when
     * sizing pendants and when computing the overlap.
     */
    private val basePadding = dp(26)
    /**
     * Cell side lengths for four size tiers, indexed by getSizeIndex, with tier 0 the largest;
     * since that index is (position + count % 2) / 2, only counts up to 8 keep it within these
     * four entries.
     */
    private val itemSizes = intArrayOf(dp(74) + basePadding, dp(62) + basePadding, dp(50) + basePadding, dp(38) + basePadding)
    /**
     * Rank-flag widths per tier, indexed the same way as itemSizes.
     */
    private val iconSizes = intArrayOf(dp(52), dp(42), dp(32), dp(26))

    /** 当前显示的头像条目及其用户 */
    private val boardItems: MutableList<Pair<RoomUser?, CVpKtvAvatarBoardItemBinding>> = mutableListOf()

    /**
     * Set on every setHeadData call and read only when needed by the mic check, click handlers and
     * vote request, so those use whichever DataBus was passed last.
     */
    private var dataBus: DataBus? = null

    init {
        initView(context)
    }


    private fun initView(context: Context) {
    }

    /**
     * 更新所有麦位头像的声音波动状态。
     *
     * 条件：userVolumeMap 中对应 userId 为 true，且 [isUserOnMic] 确认该用户确实在麦位上、
     * 麦克风已打开，才显示 lottieSoundWave；否则一律隐藏并停止动画。
     */
    fun updateMicStates(userVolumeMap: UserVolumeMap?) {
        for ((roomUser, vb) in boardItems) {
            // A user counts as speaking only when the volume map marks them true and isUserOnMic
            // also confirms them; a null map, a null user or a missing key all fall to the else
            // branch.
            val onMic = userVolumeMap?.map?.get(roomUser?.userId) == true && isUserOnMic(roomUser?.userId)
            if (onMic) {
                // Skipping users already animating keeps frequent volume updates from restarting
                // the wave on every call.
                if (!vb.lottieSoundWave.isAnimating()) {
                    vb.lottieSoundWave.ensureVisible()
                    vb.lottieSoundWave.playAnimation()
                }
            } else {
                vb.lottieSoundWave.ensureGone()
                vb.lottieSoundWave.cancelAnimation()
            }
        }
    }

    /**
     * 判断指定用户当前是否已上麦且麦克风已打开。
     *
     * 对房主：核对 owner 的 userId、userIsOnSeat()、microSwitchState == "1"。
     * 对普通用户：遍历 RoomBlocks.roomUsersBlock 前 12 个位置匹配 userId，
     *           核对该用户的 userIsOnSeat() 与 microSwitchState == "1"。
     */
    private fun isUserOnMic(userId: String?): Boolean {
        // Null or empty ids report false before the driver is looked up.
        if (TextUtils.isEmpty(userId)) return false
        val driver = getAlleTorDriver(dataBus) ?: return false
        val owner = driver.roomOwner?.owner
        // The owner is checked first and, when the id matches, decides the result without
        // consulting the seat list.
        if (owner != null && owner.userId == userId) {
            return owner.userIsOnSeat() && owner.microSwitchState == "1"
        }
        val roomUsers = driver.getX(RoomBlocks.roomUsersBlock) ?: return false
        // Only the first 12 entries of the room-user block are searched; a user found later, or
        // not at all, yields false.
        for (user in roomUsers.take(12)) {
            if (user.userId == userId) {
                return user.userIsOnSeat() && user.microSwitchState == "1"
            }
        }
        return false
    }


    /**
     * Replaces the whole row: the DataBus is kept even when the list is null or empty, and
     * clearing happens first so such a call leaves the board empty.
     */
    fun setHeadData(dataBus: DataBus?, roomUserList: List<RoomUser>?, inTogether: Boolean?) {
        this.dataBus = dataBus
        clearAvatars()
        if (roomUserList == null) return
        val avatarCount: Int = roomUserList.size
        if (avatarCount <= 0) return
        // getCrossSize needs the parent's width, so without a ViewGroup parent nothing is built.
        if (parent !is ViewGroup) {
            return
        }
        // A zero parent width would make getCrossSize see a negative available width and a large
        // overlap, so the build is posted to run after the parent is laid out.
        if ((parent as ViewGroup).width <= 0) {
            (parent as ViewGroup).post {
                // Clears again inside the posted block so avatars added by another setHeadData
                // call before this runs are not left alongside the new ones.
                clearAvatars()
                layoutAvatars(avatarCount, roomUserList)
            }
        } else {
            layoutAvatars(avatarCount, roomUserList)
        }
    }


    /** 根据麦位数量布局头像项 */
    private fun layoutAvatars(count: Int, roomUsers: List<RoomUser?>) {
        // 计算总宽度
        var totalWidth = 0
        // Sums full cell sizes before overlap; a count of 4 with tiers 0, 0, 1, 1 gives 2 *
        // itemSizes[0] + 2 * itemSizes[1].
        for (i in 0 until count) {
            val sizeIndex = getSizeIndex(i, count)
            totalWidth += itemSizes[sizeIndex]
        }

        // Items are added from the outermost position inward, so position 0, added last, is drawn
        // above its overlapping neighbours.
        for (i in count - 1 downTo 0) {

            // Stage width is the summed cells minus one overlap per adjacent pair; every margin is
            // measured from this layout's left edge, with the row starting at 0.
            val leftMargin = computeLeftMargin(i, count, totalWidth - getCrossSize() * (count - 1))
            val sizeIndex = getSizeIndex(i, count)

            // 创建头像条目 ViewBinding
            val vb = createAvatarItem(i, roomUsers[i], count)

            // boardItems is filled in the same outer-to-inner order, which updateMicStates and
            // clearAvatars later walk.
            boardItems.add(roomUsers[i] to vb)

            // 用 RelativeLayout.LayoutParams 定位
            val lp = LayoutParams(itemSizes[sizeIndex], itemSizes[sizeIndex])
            // Bottom alignment puts cells of different tiers on a common baseline.
            lp.addRule(ALIGN_PARENT_BOTTOM)
            lp.leftMargin = leftMargin
            addView(vb.root, lp)
        }
    }

    /**
     * 是否位于舞台左侧：`position + (count % 2)` 为偶数时为左侧。
     */
    private fun isLeftSide(position: Int, count: Int): Boolean {
        // Sides alternate by index. For count 5, positions 1 and 3 are left and 2 and 4 right,
        // while position 0 tests as right but sits alone between both sides. For count 4,
        // positions 0 and 2 are left and 1 and 3 are right.
        return (position + count % 2) % 2 == 0
    }

    /**
     * 计算第 [position] 个头像的左边距。
     *
     * @param position 当前麦位下标（0=队长）
     * @param count 麦位总数
     * @param stageWidth 舞台总宽度
     * @return 该头像左边距（像素）
     */
    private fun computeLeftMargin(position: Int, count: Int, stageWidth: Int): Int {
        val leftSide: Boolean = isLeftSide(position, count)

        // prefix is the width of the left-side cells further out than this one, each shortened by
        // one overlap. Left cells sit at that offset; right cells leave the same space plus their
        // own cell to the stage's right edge. For count 4, tiers 0, 0, 1, 1: position 2 gets 0,
        // position 0 gets itemSizes[1] - cross, position 1 gets itemSizes[0] + itemSizes[1] - 2 *
        // cross, and position 3 ends at the stage's right edge.
        val prefixWidth = (position + 1..count - 1).filter {
            isLeftSide(it, count)
        }.sumOf { itemSizes[getSizeIndex(it, count)].toLong() }.toInt()
        val prefix = prefixWidth - (position + 1..count - 1).count { isLeftSide(it, count) } * getCrossSize()

        return if (leftSide) {
            prefix
        } else {
            stageWidth - prefix - itemSizes[getSizeIndex(position, count)]
        }
    }


    /** 计算相邻头像之间的交叠宽度 */
    private fun getCrossSize(): Int {
        // A nonzero cachedCrossSize is returned as is; otherwise the value is computed from the
        // parent's current width.
        var crossSize = cachedCrossSize
        if (crossSize != 0) return crossSize
        if (parent !is ViewGroup) {
            return 0
        }
        val totalWidth = (parent as ViewGroup).width - dp(68)
        // Starting at minus eight basePadding and adding each cell twice leaves the width of eight
        // bare icons, two per tier.
        var basicSize = -8 * basePadding
        for (s in itemSizes) {
            basicSize += s * 2
        }
        // Spreads the difference between those eight icons and the available width over seven
        // gaps, then adds basePadding. At density 1 with a 375-pixel parent, the available width
        // is 307 and the icons take 304; (304 - 307) / 7 truncates to 0, so the overlap is 26. A
        // wide enough parent makes it negative, leaving gaps instead.
        crossSize = (basicSize - totalWidth) / (8 - 1) + basePadding
        return crossSize
    }

    /**
     * Pairs positions into tiers: count 5 gives 0, 1, 1, 2, 2 with position 0 alone, and count 4
     * gives 0, 0, 1, 1.
     */
    private fun getSizeIndex(position: Int, count: Int): Int {
        return (position + count % 2) / 2
    }

    private var cachedCrossSize: Int = 0

    private fun showUserCard(roomUser: RoomUser) {
        val driver = getAlleTorDriver(dataBus)
        // Sends a fresh RoomUser holding only the id, avatar fields and signature, with microState
        // fixed to "1", rather than the board's own object.
        driver?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, RoomUser().apply {
            this.userId = roomUser.userId
            this.avatarName = roomUser.avatarName
            this.avatarColor = roomUser.avatarColor
            this.signature = roomUser.signature
            this.microState = "1"
        })
    }

    /**
     * 创建头像条目视图（CVpKtvAvatarBoardItemBinding）
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createAvatarItem(
        position: Int,
        roomUser: RoomUser?,
        count: Int
    ): CVpKtvAvatarBoardItemBinding {
        // Inflated without a parent; layoutAvatars attaches the root with its own LayoutParams.
        val vb = CVpKtvAvatarBoardItemBinding.inflate(LayoutInflater.from(context))
        // An empty seat still gets a cell, so the row keeps its spacing, but it has no avatar,
        // badge or click handling.
        roomUser ?: return vb

        // 1. 加载头像、挂件
        HeadHelper.loadAvatarAsyncSized(vb.ivAvatarView, roomUser.avatarName, roomUser.avatarColor, dp(22), false)
        val sizeIndex = getSizeIndex(position, count)
        // Pendant size is the cell minus basePadding, which is larger than the rank-flag width of
        // the same tier.
        val size = itemSizes[sizeIndex] - basePadding
        HeadHelper.loadPendantWithSize(roomUser.commodityUrl, Size(size, size), vb.ivAvatarView);

        // 2. 显示排名图标，或在首个麦位显示队长标志
        if (!TextUtils.isEmpty(roomUser.rankIconV2)) {
            vb.tvLeaderTip.ensureGone()
            vb.ivRankFlag.ensureVisible()

            vb.ivRankFlag.apply {
                if (!GlideUtils.isContextDestroyed(context)) {
                    val widthDp = iconSizes[sizeIndex]
                    // Height keeps a 14:58 ratio to the tier width with integer division; a
                    // 156-pixel width gives 2184 / 58 = 37 pixels.
                    val heightDp = (widthDp * 14 / 58)
                    val params = layoutParams
                    params.width = widthDp
                    params.height = heightDp
                    layoutParams = params
                    Glide.with(vb.ivRankFlag)
                        .load(roomUser.rankIconV2)
                        .fitCenter()
                        .into(vb.ivRankFlag)
                }
            }
        } else if (position == 0 && count > 1) {
            // The leader tip appears only on position 0 of a multi-user row that has no rank icon.
            vb.tvLeaderTip.ensureVisible()
            vb.ivRankFlag.ensureGone()
        }

        // 3. 双击：尝试投票；无 matchId 时打开用户卡片
        // 4. 单击：用户卡片
        if (position == 0 && count > 1 || count == 1) {
            // This branch is taken for position 0 in any non-empty row, since a single-user row
            // only has position 0; that avatar gets both double-tap and single-tap handling.
            vb.doubleClickView.canDoubleClick = true

            vb.doubleClickView.apply {
                doubleClickListener = object : DoubleClickRelativeLayout.DoubleClickListener {
                    override fun onDoubleClick(event: MotionEvent?) {
                        // The song block is read at tap time, not when the item is built, so the
                        // vote uses whatever match is current then.
                        val playing = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)
                        val matchId = playing?.matchId
                        if (!matchId.isNullOrEmpty()) {
                            postVote(roomUser, matchId)
                        } else {
                            showUserCard(roomUser)
                        }
                    }
                }
                singleClickListener = object : DoubleClickRelativeLayout.SingleClickListener {
                    override fun onSingleClick(event: MotionEvent?) {
                        showUserCard(roomUser)
                    }
                }
            }

        } else {
            // All other avatars turn off double-tap detection and handle plain clicks on the
            // avatar view.
            vb.doubleClickView.canDoubleClick = false
            vb.ivAvatarView.apply {
                setOnClickListener {
                    val now = System.currentTimeMillis()
                    // Debounced per view: a click within 500 ms of the last accepted one is
                    // ignored.
                    if (now - getLastClickTime() > 500) {
                        setLastClickTime(now)
                        showUserCard(roomUser)
                    }
                }
            }
        }
        return vb
    }


    /** 清空所有头像 */
    private fun clearAvatars() {
        // Animations are cancelled before the bindings are dropped and their views removed.
        for (pair in boardItems) {
            pair.second.lottieSoundWave.ensureGone()
            pair.second.lottieSoundWave.cancelAnimation()
        }
        boardItems.clear()
        removeAllViews()
    }

    /** 发起歌曲投票 */
    private fun postVote(roomUser: RoomUser, matchId: String) {
        // Any missing piece (driver, room id, song block or the current song's pickId) ends the
        // call without sending a request.
        val driver = getAlleTorDriver(dataBus) ?: return
        val roomId = driver.roomId ?: return
        val myKtvSong = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock) ?: return
        val pickId = myKtvSong.curSong?.pickId ?: return
        // playUserIdEcpt falls back to an empty string when encryption returns null.
        AlleTorRequests.ktvMatchVote(
            mutableMapOf<String, Any>(
                "matchId" to matchId,
                "playUserIdEcpt" to (UserSession.encryptUserIdValue(roomUser.userId) ?: ""),
                "voteType" to "1",
                "roomId" to roomId,
                "pickId" to pickId
            )
        ).subscribe(
            HttpSubscriber.create(
                object : IHttpCallback<RequestResult<Boolean>> {
                    override fun onNext(t: RequestResult<Boolean>?) {
                        // Success shows nothing; a null response or a false result shows the
                        // response message, which may itself be null.
                        if (t == null || !t.result) {
                            ToastUtils.showFormattedText(t?.resMsg)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        ToastUtils.showFormattedText(msg)
                    }
                }
            )
        )
    }
}
