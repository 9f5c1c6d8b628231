package cn.syvefen.cpnt_welnelor.alletor.right

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.callback.RoomHeadClickListener
import cn.syvefen.cpnt_welnelor.widget.RoomUserHeadViewH

/**
 * The audience list of the top user-list layout (UserListBlock's rvUser). Each row is a
 * RoomUserHeadViewH. The list is owned here: setUserList copies the users in, getUsers hands out
 * the live list. selectedUserIds holds the users currently on mic (refreshed by the block), and
 * cpUserMap the ones that were on mic before the last refresh.
 */
class UsersAdapter(private val dataBus: DataBus?, private val context: Context) :
    RecyclerView.Adapter<UsersAdapter.HeadViewHolder>() {

    var clickListener: RoomHeadClickListener? = null

    /** Speed-match rooms label every guest the same way, see UserListBlock.updateRoleLabel. */
    var isSpeedMatchMode: Boolean = false

    private val users: MutableList<RoomUser> = ArrayList()
    private val selectedUserIds: MutableSet<String?> = LinkedHashSet()
    private val cpUserMap: MutableMap<String, String> = HashMap()

    class HeadViewHolder(val headView: RoomUserHeadViewH) : RecyclerView.ViewHolder(headView)

    fun getUsers(): MutableList<RoomUser> = users

    /** Replaces the rows; the caller calls notifyDataSetChanged. */
    fun setUserList(list: List<RoomUser>) {
        if (list === users) return
        users.clear()
        users.addAll(list)
        getAlleTorDriver(dataBus)?.provideX(RoomBlocks.roomUsersBlock, users)
    }

    fun getSelectedUserIds(): MutableSet<String?> = selectedUserIds

    fun setCpUserMap(map: Map<String, String>) {
        cpUserMap.clear()
        cpUserMap.putAll(map)
    }

    /** Rows whose user is speaking (key in [volumes]) get their sound wave refreshed. */
    fun updateSoundWave(volumes: Map<String, Boolean>?) {
        volumes ?: return
        users.forEachIndexed { index, user ->
            if (volumes.containsKey(user.userId)) notifyItemChanged(index, PAYLOAD_SOUND_WAVE)
        }
    }

    /** The user took a seat: microState becomes "1" and the switch state is copied. */
    fun updateMicState(roomUser: RoomUser) {
        users.forEachIndexed { index, item ->
            if (item.userId == roomUser.userId) {
                item.microState = "1"
                item.microSwitchState = roomUser.microSwitchState
                notifyItemChanged(index, PAYLOAD_MIC_STATE)
            }
        }
    }

    /** Copies seat and mic-switch state to every row of the same user. */
    fun updateUserState(roomUser: RoomUser) {
        users.forEachIndexed { index, item ->
            if (item.isSameUser(roomUser)) {
                item.microState = roomUser.microState
                item.microSwitchState = roomUser.microSwitchState
                notifyItemChanged(index, PAYLOAD_MIC_STATE)
            }
        }
    }

    fun updateRole(roomUser: RoomUser) {
        users.forEachIndexed { index, item ->
            if (item.userId == roomUser.userId) {
                item.role = roomUser.role
                notifyItemChanged(index, PAYLOAD_ROLE)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadViewHolder {
        val head = RoomUserHeadViewH(context)
        head.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return HeadViewHolder(head)
    }

    override fun onBindViewHolder(holder: HeadViewHolder, position: Int) {
        val user = users[position]
        holder.headView.bind(dataBus, user, clickListener)
        holder.headView.setLabelText(user, position)
        holder.headView.setMicState(user, "1" == user.microSwitchState)
    }

    override fun onBindViewHolder(holder: HeadViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        val user = users[position]
        for (payload in payloads) {
            when (payload) {
                PAYLOAD_MIC_STATE -> {
                    holder.headView.updateSeatState(user, "1" == user.microState)
                    holder.headView.setMicState(user, "1" == user.microSwitchState)
                }
                PAYLOAD_ROLE -> holder.headView.setLabelText(user, position)
                PAYLOAD_SOUND_WAVE -> {
                    if (user.userIsOnSeat() && user.microSwitchState == "1") {
                        holder.headView.refreshSoundWave()
                    } else {
                        holder.headView.stopSoundWave()
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: HeadViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.headView.playAnimations()
    }

    override fun onViewDetachedFromWindow(holder: HeadViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.headView.pauseAnimations()
    }

    override fun getItemCount(): Int = users.size

    /** Stable per user, so rows keep their views when the order changes. */
    override fun getItemId(position: Int): Long =
        users[position].userId?.hashCode()?.toLong() ?: position.toLong()

    private companion object {
        const val PAYLOAD_MIC_STATE = 1
        const val PAYLOAD_ROLE = 2
        const val PAYLOAD_SOUND_WAVE = 3
    }
}
