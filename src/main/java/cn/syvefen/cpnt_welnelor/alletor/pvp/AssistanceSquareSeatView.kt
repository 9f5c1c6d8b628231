/*
 * Renders a PvP assistance seat card with the same behaviour as AssistanceRectangleSeatView, but
 * inflated from a different layout binding. A seat passed to bindSeatInfo, directly or through
 * updateData, is kept and drawn into the card image, avatar and text views. That kept seat is what
 * the debounced assistance and avatar click listeners hand to seatCallback. Mic wave and mic state
 * updates go straight to the avatar view.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SeatInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpItemPvpAssistanceBinding
import cn.syvefen.cpnt_welnelor.alletor.pvp.callback.SeatCallback
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import image.ImageLoader
import utils.ContextUtils

@SuppressLint("ViewConstructor")
class AssistanceSquareSeatView @JvmOverloads constructor(
    context: Context,
    var dataBus: DataBus?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ISeatCard {

    /**
     * Attaches the inflated layout as children of this view.
     */
    private val binding = CVpItemPvpAssistanceBinding.inflate(LayoutInflater.from(context), this)

    // 角色信息
    var role: Int? = RoomUser.ROLE_GUEST

    // 座位数据
    private var seatInfo: SeatInfo? = null

    // 回调
    var seatCallback: SeatCallback? = null


    /**
     * Listeners are set once here and read seatInfo at click time, so later binds need no
     * re-registration.
     */
    init {
        initClickListeners()
    }

    @SuppressLint("ResourceAsColor")
    private fun initClickListeners() {
        setBackgroundResource(R.color.c_vp_color_33FFFFFF)
        // 忽略 500 毫秒内的重复点击
        val assistanceView = binding.tvAssistance
        assistanceView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Each view keeps its own last-click time, so an assistance tap does not block an
            // avatar tap. For example, after an accepted click at 2000 ms, a tap on the same view
            // at 2400 is ignored.
            if (currentTimeMillis - assistanceView.getLastClickTime() > 500L) {
                assistanceView.setLastClickTime(currentTimeMillis)
                seatInfo?.let { seat -> seatCallback?.onAssistance(seat) }
            }
        }
        val avatarView = binding.seatAvatar.getAvatarView()
        avatarView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - avatarView.getLastClickTime() > 500L) {
                avatarView.setLastClickTime(currentTimeMillis)
                if (seatInfo != null) {
                    seatCallback?.onClickUserHead(seatInfo)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindSeatInfo(seatInfo: SeatInfo?) {
        // A null seat leaves the previously bound seat and views unchanged.
        seatInfo ?: return
        this.seatInfo = seatInfo

        // Returns after saving the seat, so an invalid context skips only the image load and view
        // updates.
        if (ContextUtils.isContextInvalid(context)) return

        ImageLoader.with(binding.ivCard).load(seatInfo.cardUrl).into(binding.ivCard)
        binding.seatAvatar.bindSeatInfo(seatInfo)

        binding.tvSignature.text = seatInfo.signature
        binding.tvUserSupport.text = seatInfo.userSupportStr.toString()
        // Falls back to "0.0" when feedbackRateStr is null.
        binding.tvFeedbackRate.text = "回赠 ${seatInfo.feedbackRateStr ?: "0.0"}"

        binding.tvMySupport.text = seatInfo.mySupportStr
        binding.tvSeatNo.text = seatInfo.seatNo.toString()
    }

    override fun getSeatInfo(): SeatInfo? = seatInfo

    override fun getView(): View = this


    override fun updateData(seatInfo: SeatInfo?) {
        bindSeatInfo(seatInfo)
    }

    override fun showEmptyUI() {
        super.showEmptyUI()
    }

    override fun refreshMicWaveState(seatInfo: SeatInfo?) {
        binding.seatAvatar.refreshMicWaveState(seatInfo)
    }

    override fun updateMicState(seatInfo: SeatInfo?) {
        binding.seatAvatar.updateMicState(seatInfo)
    }

    /**
     * Returns the same type value as AssistanceRectangleSeatView.
     */
    override fun getType(): Int = 20

    /**
     * Overrides the displayed number only until the next bindSeatInfo.
     */
    fun setOrderNum(seatNo: Int) {
        binding.tvSeatNo.text = seatNo.toString()
    }

}
