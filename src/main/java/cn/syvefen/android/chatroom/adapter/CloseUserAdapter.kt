/*
 * Lists users with an avatar, a name, an invite button and a selection marker, with behaviour set
 * by the scene and shareSource given at construction. In scene 3 a listener decides each row's
 * marker, and a tap flips the marker on the tapped row. In scene 1 the listA array holds a single
 * selected row, and lastPosition points at it. Outside scene 3, listA must be sized by resetStatus
 * before any row is bound, because convert indexes it by layout position.
 */
package cn.syvefen.android.chatroom.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.utils.HeadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CloseUserAdapter(private var shareSource: Int, private val scene: Int) :
    BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_user_conversation), LoadMoreModule {
    /**
     * Holds ids of users already invited; getUserIds returns this same mutable set, so callers can
     * add to it directly.
     */
    private var userIds: MutableSet<String> = LinkedHashSet()
    private var itemSelectedListener: OnItemSelectedListener? = null

    /**
     * -1 means no row is selected in scene 1.
     */
    private var lastPosition: Int = -1
    /**
     * Starts with length 0, so resetStatus must be called with the item count before rows are
     * bound outside scene 3.
     */
    private var listA: BooleanArray = BooleanArray(0)

    init {
        addChildClickViewIds(R.id.btn_invite)
    }

    /**
     * Scans the set linearly and returns true on an exact string match.
     */
    private fun isUserSelected(userIdEcpt: String): Boolean {
        for (userId in userIds) {
            if (userId == userIdEcpt) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the array instead of clearing it, so its length follows numOfItem; for example,
     * resetStatus(5) allows positions 0 to 4 and drops the selection.
     */
    fun resetStatus(numOfItem: Int) {
        listA = BooleanArray(numOfItem)
        for (i in 0 until numOfItem) {
            listA[i] = false
        }
        lastPosition = -1
    }

    fun setItemSelectedListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }


    /**
     * In scene 3 the marker view is flipped directly and nothing is recorded here. In scene 1 the
     * single selection moves: with row 2 selected, tapping row 5 clears listA[2], sets listA[5],
     * refreshes both rows and sets lastPosition to 5.
     */
    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        // scene 3: toggle multi-selection
        if (scene == 3) {
            // The flipped state lives only in the view; on rebind, convert takes it from the
            // listener's hasSelected.
            val ivSelect: ImageView = v.findViewById(R.id.ivSelect)
            ivSelect.setSelected(!ivSelect.isSelected())
        }
        // scene 1: single selection
        if (scene != 1) {
            return
        }

        if (lastPosition >= 0) {
            listA[lastPosition] = false
            notifyItemChanged(lastPosition)
        }

        listA[position] = true
        notifyItemChanged(position)
        lastPosition = position
    }

    /**
     * Clears the flag and refreshes the row but keeps lastPosition, so the next tap writes false
     * to that index again.
     */
    fun clearSelectedStatus() {
        if (scene != 1) {
            return
        }
        if (lastPosition >= 0) {
            listA[lastPosition] = false
            notifyItemChanged(lastPosition)
        }
    }


    override fun convert(holder: BaseViewHolder, item: UserBean) {
        val avatar = holder.getView<RingAvatarView>(R.id.avatar)
        avatar.reset()
        // An onlineState of 1 shows the online indicator; any other value hides it.
        if (item.onlineState == 1) {
            avatar.setShowOnlineStatus(true)
        } else {
            avatar.setShowOnlineStatus(false)
        }
        HeadHelper.loadAvatarWithFlag(avatar, item.avatarName, item.avatarColor)
        // The alias is used when present; a null or empty alias falls back to the signature.
        if (!TextUtils.isEmpty(item.alias)) {
            holder.setText(R.id.friend_name, item.alias)
        } else {
            holder.setText(R.id.friend_name, item.signature)
        }
        // only these share sources show the invite button
        if (shareSource != 1 && shareSource != 8 && shareSource != 11) {
            holder.setGone(R.id.btn_invite, true)
        } else {
            holder.setVisible(R.id.btn_invite, true)
            val userIdEcpt = item.userIdEcpt
            // Users already in userIds get a disabled button with the finished text; others get an
            // enabled invite button.
            if (isUserSelected(userIdEcpt)) {
                holder.setText(R.id.btn_invite, R.string.c_vp_invited_open_mic_finish)
                holder.setEnabled(R.id.btn_invite, false)
            } else {
                holder.setText(R.id.btn_invite, R.string.invite_only)
                holder.setEnabled(R.id.btn_invite, true)
            }
        }

        // Layout position is used to index listA, so the array must cover every bound position.
        val position = holder.layoutPosition
        if (scene == 3) {
            // Without a listener, scene 3 hides the marker and skips the rest of the bind.
            if (this.itemSelectedListener == null) {
                holder.setVisible(R.id.ivSelect, false)
                return
            }

            val ivSelect: ImageView = holder.getView<ImageView>(R.id.ivSelect)
            ivSelect.setImageResource(R.drawable.lib_ct_item_selected)
            // The non-null assertion relies on the null check just above.
            ivSelect.setSelected(this.itemSelectedListener!!.hasSelected(item.userIdEcpt))
            holder.setVisible(R.id.ivSelect, true)
        } else {
            // In every scene other than 3, marker visibility follows the listA flag for this
            // position.
            if (listA[position]) {
                holder.setVisible(R.id.ivSelect, true)
            } else {
                holder.setVisible(R.id.ivSelect, false)
            }
        }
    }

    fun getUserIds(): MutableSet<String> {
        return userIds
    }
}
