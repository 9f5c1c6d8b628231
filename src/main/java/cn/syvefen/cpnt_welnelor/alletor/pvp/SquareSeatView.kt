package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.bean.SeatInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpViewSquareSeatBinding
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.pvp.callback.SeatCallback
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.stringToInt
import com.bumptech.glide.Glide

/**
 * 广场嘉宾
 */
class SquareSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val dataBus: DataBus? = null
) : ConstraintLayout(context, attrs, defStyleAttr), ISeatCard {

    private var seatInfo: SeatInfo? = null

    override val type: Int
        get() = 10

    override val view: View
        get() = this
    var seatCallback: SeatCallback? = null

    override fun getSeatInfo(): SeatInfo? = seatInfo

    override fun refreshMicWaveState(info: SeatInfo?) {
        binding.avatarHead.refreshMicWaveState(info)
    }

    /**
     * Must stay above init, because initListeners calls showEmptyUI, which reads binding; property
     * initializers run in declaration order.
     */
    private val binding = CVpViewSquareSeatBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initListeners()
    }

    private fun initListeners() {
        // Starts in the empty state, so the seat offers invite or apply until updateData runs.
        showEmptyUI()
        val avatarHead = binding.avatarHead
        avatarHead.setOnClickListener {
            val now = System.currentTimeMillis()
            // Clicks within 500 ms of the last accepted one are dropped.
            if (now - avatarHead.getLastClickTime() <= 500L) {
                return@setOnClickListener
            }
            avatarHead.setLastClickTime(now)
            val info = seatInfo
            // A seat without userIdEcpt counts as empty; an occupied seat only reports the head
            // click.
            val role = if (info?.userIdEcpt == null) {
                //申请，邀请
                val roomerModel = (dataBus?.get(AlleTorDataKeys.pageHouseDriver)
                    ?.let { it.joinRoomBean })?.roomerModel
                roomerModel?.role
            } else {
                //点击用户头像
                seatCallback?.onClickUserHead(seatInfo)
                return@setOnClickListener
            }
            // Owners and managers invite, everyone else applies. The seat number is parsed back
            // from the tvOrderNum text, so that text must already be set.
            if (role == RoomUser.ROLE_MANAGER || role == RoomUser.ROLE_OWNER) {
                seatCallback?.onInvite(binding.tvOrderNum.text.toString().stringToInt())
            } else {
                seatCallback?.onApply(binding.tvOrderNum.text.toString().stringToInt())
            }
        }
    }

    fun setOrderNum(num: Int) {
        binding.tvOrderNum.text = num.toString()
    }

    override fun showEmptyUI() {
        super.showEmptyUI()
        // Clearing seatInfo makes the next click take the empty-seat path.
        seatInfo = null
        binding.ivCard.ensureGone()
        binding.tvPredicted.ensureGone()
        binding.avatarHead.resetSeat()
        // A missing dataBus or driver gives a null role, which shows "申请加入".
        val roleId = (
            dataBus?.get(AlleTorDataKeys.pageHouseDriver)
                ?.let { it.joinRoomBean }
            )?.roomerModel?.role
        if (roleId == RoomUser.ROLE_MANAGER || roleId == RoomUser.ROLE_OWNER) {
            binding.tvName.text = "邀请"
        } else {
            binding.tvName.text = "申请加入"
        }
    }

    override fun updateData(info: SeatInfo?) {
        // A null seat keeps the current state instead of clearing it.
        if (info == null) return
        seatInfo = info
        binding.avatarHead.bindSeatInfo(info)
        // Card views appear only when cardId is set; cardUrl is loaded only then.
        if (info.cardId == null) {
            binding.ivCard.ensureGone()
            binding.tvPredicted.ensureGone()
        } else {
            binding.ivCard.ensureVisible()
            binding.tvPredicted.ensureVisible()
            Glide.with(binding.ivCard).load(info.cardUrl).into(binding.ivCard)
        }
        binding.tvOrderNum.text = info.seatNo.toString()
        binding.tvName.text = info.signature
    }

    override fun updateMicState(seat: SeatInfo?) {
        binding.avatarHead.updateMicState(seat)
    }
}
