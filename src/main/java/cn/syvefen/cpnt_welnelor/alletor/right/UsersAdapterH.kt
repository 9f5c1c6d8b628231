/*
 * Shows room users in a horizontal RecyclerView, one RoomUserHeadViewH per user, and refreshes
 * single rows when mic, role or game state changes. bindUsers sets the list and hands it to the
 * driver found through the DataBus. The update methods then change RoomUser objects in place and
 * call notifyItemChanged, mostly with an Int payload, which the payload overload of
 * onBindViewHolder turns into narrow view updates. Head animations run only while a row is
 * attached.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.callback.RoomHeadClickListener
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.widget.RoomUserHeadViewH
import cn.syvefen.lib.utils.ext.dp

class UsersAdapterH(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val overlapOffset = (-21f).dp.toInt()
    /**
     * Only bindUsers replaces this list; the update methods change its elements, not the list.
     */
    var users: List<RoomUser> = ArrayList()
        private set
    private var dataBus: DataBus? = null
    private var headClickListener: RoomHeadClickListener? = null

    /**
     * Payload codes sent with notifyItemChanged; the payload bind casts each payload to Int, so
     * any other payload type would fail there.
     */
    private val PAYLOAD_MIC_STATE = 1
    private val PAYLOAD_GAME_STATE = 2
    private val PAYLOAD_MIC_SWITCH = 3
    private val PAYLOAD_ROLE = 4

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headView: RoomUserHeadViewH = itemView.findViewById(R.id.userRootH)
    }

    fun bindUsers(dataBus: DataBus?, users: List<RoomUser>) {
        this.users = users
        this.dataBus = dataBus
        // Publishes the list under roomUsersBlock; this is skipped when no driver is found for the
        // DataBus.
        getAlleTorDriver(dataBus)?.provideX(
            RoomBlocks.roomUsersBlock,
            users
        )
    }

    fun setHeadClickListener(listener: RoomHeadClickListener?) {
        headClickListener = listener
    }

    fun updateRole(roomUser: RoomUser) {
        // Scans from the end and stops at the first match, so when ids repeat only the last
        // matching row gets the new role.
        for (i in users.size - 1 downTo 0) {
            if (users[i].userId == roomUser.userId) {
                users[i].role = roomUser.role
                notifyItemChanged(i, PAYLOAD_ROLE)
                return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.c_vp_item_room_user_horizontal, parent, false)
        return ContentViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as ContentViewHolder).headView.playAnimations()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ContentViewHolder).headView.pauseAnimations()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = users[position]
        holder as ContentViewHolder
        holder.headView.bind(dataBus, user, headClickListener)
        holder.headView.setLabelText(user, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder !is ContentViewHolder) return
        val user = users[position]
        // An empty payload list, as sent by a plain notifyItemChanged(index), means a full rebind.
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (meta in payloads) {
                when (meta as Int) {
                    PAYLOAD_MIC_STATE -> {
                        holder.headView.updateSeatState(user, "1" == user.microState)
                    }

                    PAYLOAD_MIC_SWITCH -> {
                        holder.headView.setLabelText(user, position)
                        holder.headView.setMicState(user, "1" == user.microSwitchState)
                    }
                    PAYLOAD_GAME_STATE -> {
                        if (user.userIsOnSeat() && user.microSwitchState == "1") {
                            // Posted to the view's queue, so the wave refresh and the
                            // soundWaveCount increment run after the current bind; a null count
                            // starts from 0.
                            holder.headView.post {
                                holder.headView.refreshSoundWave()
                                getAlleTorDriver(dataBus)?.soundWaveCount =
                                    (getAlleTorDriver(dataBus)?.soundWaveCount ?: 0) + 1
                            }
                        } else {
                            // Users off the seat, or with a switch state other than "1", have
                            // their wave stopped.
                            holder.headView.stopSoundWave()
                        }
                    }

                    PAYLOAD_ROLE -> {
                        holder.headView.setLabelText(user, position)
                    }
                }

            }
        }
    }

    /**
     * adapter刷新麦序状态时，同步users
     */
    fun syncUserState(roomUser: RoomUser) {
        // Every matching row is updated and notified, not only the first.
        users.forEachIndexed { index, item ->
            if (item.isSameUser(roomUser)) {
                item.apply {
                    microState = roomUser.microState
                    microSwitchState = roomUser.microSwitchState
                }
                notifyItemChanged(index, PAYLOAD_MIC_STATE)
            }
        }
    }

    fun updateMicState(roomUser: RoomUser) {
        users.forEachIndexed { index, item ->
            if (item.userId == roomUser.userId) {
                item.apply {
                    // Unlike syncUserState, this ignores the incoming microState and sends the
                    // switch payload, which also refreshes the label.
                    microState = "1"
                    microSwitchState = roomUser.microSwitchState
                }
                notifyItemChanged(index, PAYLOAD_MIC_SWITCH)
            }
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    fun updateGameStates(
        mGameUserId: String?,
        mPrepareGameUserId: String?,
        songInfo: MyKtvSongInfo?
    ) {
        // Branches are checked in the order gaming, chorus, prepare, reset. For example, with game
        // id "a" and prepare id "a", user "a" becomes gaming and the prepare branch matches no
        // one. A user who had gameType 1 but matches none is reset. Rows with gameType 0 and no
        // match are not notified. Every change triggers a full rebind, not a payload.
        users.forEachIndexed { index, roomUser ->
            if (!mGameUserId.isNullOrEmpty() && mGameUserId == roomUser.userId) {
                roomUser.gameType = 1
                roomUser.gameState = RoomUser.GAME_STATE_GAMING
                notifyItemChanged(index)
            } else if (songInfo != null && songInfo.inChorusUserList(roomUser)) {//合唱
                roomUser.gameType = 1
                roomUser.gameState = RoomUser.GAME_STATE_CHORUS
                notifyItemChanged(index)
            } else if (mGameUserId != mPrepareGameUserId && !mPrepareGameUserId.isNullOrEmpty() && mPrepareGameUserId == roomUser.userId) {
                roomUser.gameType = 1
                roomUser.gameState = RoomUser.GAME_STATE_PREPARE
                notifyItemChanged(index)
            } else if (roomUser.gameType == 1) {
                roomUser.gameType = 0
                roomUser.gameState = RoomUser.GAME_STATE_DEFAULT
                notifyItemChanged(index)
            }
        }
    }

    fun refreshChorusStates(data: Map<String, Boolean>?) {
        // A null map leaves every row untouched.
        data ?: return
        // Only the first 12 rows are checked, and only whether the key is present; the Boolean
        // values are ignored.
        users.take(12).forEachIndexed { index, roomUser ->
            if (data.containsKey(roomUser.userId)) {
                notifyItemChanged(index, PAYLOAD_GAME_STATE)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id follows position, so a row's id changes when it moves.
        return position.toLong()
    }
}
