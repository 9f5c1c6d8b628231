/*
 * Inflates a layout holding two avatar slots and fills them from the first two room users of a
 * list, showing or hiding each slot by how many users there are. It also exposes four views looked
 * up by id once at construction, so that callers can work with them directly.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpLayoutRoomUserListAvatarTopBinding
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible

class RoomUserListAvatarTopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var ownerRootView: View? = null
    private var ownerCpView: View? = null
    private var hostView: View? = null
    private var seekerView: View? = null
    private var binding: CVpLayoutRoomUserListAvatarTopBinding? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_room_user_list_avatar_top, this)
        binding = CVpLayoutRoomUserListAvatarTopBinding.bind(this)

        // The view has no parent yet during init, so rootView is this layout and the lookups
        // search only its own inflated children.
        ownerRootView = rootView.findViewById(R.id.ownerRoot)
        ownerCpView = rootView.findViewById(R.id.ownerCp)
        hostView = rootView.findViewById(R.id.ownerHoster)
        seekerView = rootView.findViewById(R.id.ownerPusher)
    }

    /**
     * A null or empty list hides both slots. One user shows the first slot and hides the second.
     * Two or more fill both, and any users past index 1 are ignored. For example, three users put
     * users[0] and users[1] in the slots and leave the third unused. The bus is passed through
     * unchanged to each slot's bindRoomUser.
     */
    fun bindUsers(bus: DataBus?, users: ArrayList<RoomUser>?) {
        if (users == null || users.isEmpty()) {
            binding?.dignitaryPositionOne?.let { it.ensureGone() }
            binding?.dignitaryPositionTwo?.let { it.ensureGone() }
        }
        users?.let {
            if (it.size > 0) {
                binding?.dignitaryPositionOne?.let { it.ensureVisible() }
                binding?.dignitaryPositionOne?.bindRoomUser(bus, users[0])

            }
            if (it.size > 1) {
                binding?.dignitaryPositionTwo?.let { it.ensureVisible() }
                binding?.dignitaryPositionTwo?.bindRoomUser(bus, users[1])

            }else {
                binding?.dignitaryPositionTwo?.let { it.ensureGone() }
            }
        }
    }

    /**
     * Only hides the slots and does not rebind them. A later bindUsers call shows them again.
     */
    fun hideAvatars() {
        binding?.dignitaryPositionOne?.let { it.ensureGone() }
        binding?.dignitaryPositionTwo?.let { it.ensureGone() }

    }

    /**
     * These getters return the views found in init, or null if the layout has no view with that
     * id.
     */
    fun getOwnerRootView(): View? {
        return ownerRootView
    }

    fun getOwnerCpView(): View? {
        return ownerCpView
    }

    fun getHostView(): View? {
        return hostView
    }

    fun getSeekerView(): View? {
        return seekerView
    }
}
