/*
 * Shows up to nine seats, each holding one user, and lets the current user pick one and confirm
 * it. bindHeartBeatModel first calls reset, then puts the guest model in the ninth seat and each
 * common user in the seat matching its seatId 1 to 8. Each seat is styled by gender, and users the
 * model reports as already chosen are marked. The private field selectedUser is the shared state:
 * markSelected sets it while binding, an image tap replaces it, and a confirm tap passes it to
 * confirmCallback and then calls reset, which hides every seat and clears it.
 */
package cn.syvefen.cpnt_welnelor.alletor.heart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.profile.UserSession
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HeartBeatModel
import cn.syvefen.cpnt_welnelor.bean.HeartBeatUserModel
import cn.syvefen.cpnt_welnelor.databinding.CVpViewHeartBeatModeChooseBinding
import cn.syvefen.lib.utils.ext.onClick
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible

/**
 * 戒指房心动弹窗
 */
class HeartBeatSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val viewCache = mutableMapOf<Int, View>()
    /**
     * Set once in init and read with safe calls everywhere; nothing shown here sets it back to
     * null.
     */
    private var binding: CVpViewHeartBeatModeChooseBinding? = null
    /**
     * The one chosen user, or null when nothing is chosen, in which case onConfirm shows a toast
     * instead of calling confirmCallback. clearSeats clears it; markSelected and image taps set
     * it.
     */
    private var selectedUser: HeartBeatUserModel? = null

    /**
     * 选择确认
     */
    var confirmCallback: ((HeartBeatUserModel) -> Unit)? = null
    /**
     * Called on each image tap that changes the choice. A tap on the seat already chosen does not
     * call it, and neither does a choice restored by markSelected during binding.
     */
    var onSelectUserCallback: ((HeartBeatUserModel) -> Unit)? = null

    init {
        // Inflating with this view as parent attaches the layout to it and returns this view, so
        // bind finds the seat views among its children.
        val root =  LayoutInflater.from(context).inflate(R.layout.c_vp_view_heart_beat_mode_choose, this)
        binding = CVpViewHeartBeatModeChooseBinding.bind(root)

    }

    /**
     * Can be called again with a new model because it starts from reset. A seatId outside 1 to 8
     * falls into the empty else branch and is skipped, and a seat with no user in the model stays
     * hidden.
     */
    fun bindHeartBeatModel(heartBeatModel: HeartBeatModel) {
        // Every seat is hidden, every label is restored and the choice is cleared before the model
        // is applied.
        reset()
        heartBeatModel.guestModel?.let { guestModel ->
            //guest
            binding?.nineContainer?.visibleOrInvisible(guestModel.userId != UserSession.getCurrentUserId())
            // Must run before the isSelected check below, which reads the flag this call writes.
            // If the guest is already chosen, selectedUser becomes the guest.
            markSelected(heartBeatModel, guestModel)
            // Gender 1 picks the female drawable and the color #B12F56. Any other value, for
            // example 2, picks the male drawable and #133896.
            binding?.ivNine?.setBackgroundResource(
                if (guestModel.gender == 1) R.drawable.c_vp_heart_beat_choose_female else R.drawable.c_vp_heart_beat_choose_male
            )
            binding?.tvNine?.setTextColor(
                Color.parseColor(
                    if (guestModel.gender == 1) "#B12F56" else "#133896"
                )
            )
            // guestModel is non-null inside let, so this confirm label starts shown. The first
            // image tap on any seat hides every confirm label except that seat's.
            binding?.tvNineConfirm?.visibleOrGone(guestModel != null)
            // A chosen user shows the chosen background with an empty label instead of the seat
            // number; == true treats null as not chosen.
            if (guestModel.isSelected == true) {
                binding?.tvNine?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
                binding?.tvNine?.text = ""
            }
            // The listeners capture this guestModel, so a later tap reports the model exactly as
            // bound here.
            bindSeatClicks(binding?.ivNine, binding?.tvNine, binding?.tvNineConfirm, guestModel)
        }
        heartBeatModel.commonUserModelList?.forEach {
            // Each case repeats the guest steps for one numbered seat. If two users share a
            // seatId, the later user's styling and listeners are applied last.
            when (it.seatId) {
                1 -> {
                    // Same rule as the guest seat, but through isMe instead of comparing userId
                    // directly.
                    binding?.oneContainer?.visibleOrInvisible(!it.isMe(UserSession.getCurrentUserId()))
                    markSelected(heartBeatModel, it)
                    binding?.ivOne?.setBackgroundResource(
                        if (it.gender == 1) R.drawable.c_vp_heart_beat_choose_female else R.drawable.c_vp_heart_beat_choose_male
                    )
                    binding?.tvOne?.setTextColor(
                        Color.parseColor(
                            if (it.gender == 1) "#B12F56" else "#133896"
                        )
                    )
                    binding?.tvOneConfirm?.visibleOrGone(it != null)
                    if (it.isSelected == true) {
                        binding?.tvOne?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
                        binding?.tvOne?.text = ""
                    }
                    bindSeatClicks(binding?.ivOne, binding?.tvOne, binding?.tvOneConfirm, it)
                }
                2 -> {
                    binding?.twoContainer?.visibleOrInvisible(!it.isMe(UserSession.getCurrentUserId()))
                    markSelected(heartBeatModel, it)
                    binding?.ivTwo?.setBackgroundResource(
                        if (it.gender == 1) R.drawable.c_vp_heart_beat_choose_female else R.drawable.c_vp_heart_beat_choose_male
                    )
                    binding?.tvTwo?.setTextColor(
                        Color.parseColor(
                            if (it.gender == 1) "#B12F56" else "#133896"
                        )
                    )
                    binding?.tvTwoConfirm?.visibleOrGone(it != null)
                    if (it.isSelected == true) {
                        binding?.tvTwo?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
                        binding?.tvTwo?.text = ""
                    }
                    bindSeatClicks(binding?.ivTwo, binding?.tvTwo, binding?.tvTwoConfirm, it)
                }
                3 -> {
                    binding?.threeContainer?.visibleOrInvisible(!it.isMe(UserSession.getCurrentUserId()))
                    markSelected(heartBeatModel, it)
                    binding?.ivThree?.setBackgroundResource(
                        if (it.gender == 1) R.drawable.c_vp_heart_beat_choose_female else R.drawable.c_vp_heart_beat_choose_male
                    )
                    binding?.tvThree?.setTextColor(
                        Color.parseColor(
                            if (it.gender == 1) "#B12F56" else "#133896"
                        )
                    )
                    binding?.tvThreeConfirm?.visibleOrGone(it != null)
                    if (it.isSelected == true) {
                        binding?.tvThree?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
                        binding?.tvThree?.text = ""
                    }
                    bindSeatClicks(binding?.ivThree, binding?.tvThree, binding?.tvThreeConfirm, it)
                }
                4 -> {
                    binding?.fourContainer?.visibleOrInvisible(!it.isMe(UserSession.getCurrentUserId()))
                    markSelected(heartBeatModel, it)
                    binding?.ivFour?.setBackgroundResource(
                        if (it.gender == 1) R.drawable.c_vp_heart_beat_choose_female else R.drawable.c_vp_heart_beat_choose_male
                    )
                    binding?.tvFour?.setTextColor(
                        Color.parseColor(
                            if (it.gender == 1) "#B12F56" else "#133896"
                        )
                    )
                    binding?.tvFourConfirm?.visibleOrGone(it != null)
                    if (it.isSelected == true) {
                        binding?.tvFour?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
                        binding?.tvFour?.text = ""
                    }
                    bindSeatClicks(binding?.ivFour, binding?.tvFour, binding?.tvFourConfirm, it)
                }
                5 -> {
                    binding?.fiveContainer?.visibleOrInvisible(!it.isMe(UserSession.getCurrentUserId()))
                    markSelected(heartBeatModel, it)
                    binding?.ivFive?.setBackgroundResource(
                        if (it.gender == 1) R.drawable.c_vp_heart_beat_choose_female else R.drawable.c_vp_heart_beat_choose_male
                    )
                    binding?.tvFive?.setTextColor(
                        Color.parseColor(
                            if (it.gender == 1) "#B12F56" else "#133896"
                        )
                    )
                    binding?.tvFiveConfirm?.visibleOrGone(it != null)
                    if (it.isSelected == true) {
                        binding?.tvFive?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
                        binding?.tvFive?.text = ""
                    }
                    bindSeatClicks(binding?.ivFive, binding?.tvFive, binding?.tvFiveConfirm, it)
                }
                6 -> {
                    binding?.sixContainer?.visibleOrInvisible(!it.isMe(UserSession.getCurrentUserId()))
                    markSelected(heartBeatModel, it)
                    binding?.ivSix?.setBackgroundResource(
                        if (it.gender == 1) R.drawable.c_vp_heart_beat_choose_female else R.drawable.c_vp_heart_beat_choose_male
                    )
                    binding?.tvSix?.setTextColor(
                        Color.parseColor(
                            if (it.gender == 1) "#B12F56" else "#133896"
                        )
                    )
                    binding?.tvSixConfirm?.visibleOrGone(it != null)
                    if (it.isSelected == true) {
                        binding?.tvSix?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
                        binding?.tvSix?.text = ""
                    }
                    bindSeatClicks(binding?.ivSix, binding?.tvSix, binding?.tvSixConfirm, it)
                }
                7 -> {
                    binding?.sevenContainer?.visibleOrInvisible(!it.isMe(UserSession.getCurrentUserId()))
                    markSelected(heartBeatModel, it)
                    binding?.ivSeven?.setBackgroundResource(
                        if (it.gender == 1) R.drawable.c_vp_heart_beat_choose_female else R.drawable.c_vp_heart_beat_choose_male
                    )
                    binding?.tvSeven?.setTextColor(
                        Color.parseColor(
                            if (it.gender == 1) "#B12F56" else "#133896"
                        )
                    )
                    binding?.tvSevenConfirm?.visibleOrGone(it != null)
                    if (it.isSelected == true) {
                        binding?.tvSeven?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
                        binding?.tvSeven?.text = ""
                    }
                    bindSeatClicks(binding?.ivSeven, binding?.tvSeven, binding?.tvSevenConfirm, it)
                }
                8 -> {
                    binding?.eightContainer?.visibleOrInvisible(!it.isMe(UserSession.getCurrentUserId()))
                    markSelected(heartBeatModel, it)
                    binding?.ivEight?.setBackgroundResource(
                        if (it.gender == 1) R.drawable.c_vp_heart_beat_choose_female else R.drawable.c_vp_heart_beat_choose_male
                    )
                    binding?.tvEight?.setTextColor(
                        Color.parseColor(
                            if (it.gender == 1) "#B12F56" else "#133896"
                        )
                    )
                    binding?.tvEightConfirm?.visibleOrGone(it != null)
                    if (it.isSelected == true) {
                        binding?.tvEight?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
                        binding?.tvEight?.text = ""
                    }
                    bindSeatClicks(binding?.ivEight, binding?.tvEight, binding?.tvEightConfirm, it)
                }
                else -> {}
            }
        }
    }

    /**
     * Wires one seat, where tvOne is that seat's number label whatever the seat and confirmTv is
     * its confirm label. Every confirm label calls the same onConfirm, which confirms selectedUser
     * rather than userModel, so it confirms whichever seat was chosen last.
     */
    private fun bindSeatClicks(
        imageView: ImageView?, tvOne: TextView?, confirmTv: TextView?, userModel: HeartBeatUserModel,
    ) {
        imageView?.onClick {
            // Compared with equals. A tap on the seat already chosen does nothing, and that
            // includes a seat restored by markSelected.
            if (selectedUser != userModel) {
                // Restores every label and hides every confirm label first, so only the tapped
                // seat shows the chosen state. Example: with seat 3 chosen, a tap on seat 5 puts
                // "3" back on seat 3 and leaves only seat 5's confirm label shown.
                resetRecommendSeat()
                confirmTv?.ensureVisible()
                tvOne?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
                tvOne?.text = ""
                selectedUser = userModel
                onSelectUserCallback?.invoke(userModel)
            }
        }
        confirmTv?.onClick { onConfirm() }
    }

    /**
     * 标记选中
     */
    private fun markSelected(
        heartBeatModel: HeartBeatModel, userModel: HeartBeatUserModel?,
    ): HeartBeatUserModel? {
        // The model is queried with the encrypted form of the user id. A chosen user sets
        // selectedUser and an unchosen one leaves it as it is, so when several users are chosen
        // the last one processed wins: the guest first, then the common list in order.
        if (heartBeatModel.hasSelected(UserSession.encryptUserIdValue(userModel?.userId))) {
            userModel?.isSelected = true
            selectedUser = userModel
        } else {
            userModel?.isSelected = false
        }
        return userModel
    }

    /**
     * 确认心动
     */
    private fun onConfirm() {
        // Copied into a local because selectedUser is a mutable property, which Kotlin does not
        // smart-cast after the null check.
        val heartUser = selectedUser
        if (heartUser == null) {
            "请选择心动用户".toast()
            return
        }
        // The callback gets the user before reset clears selectedUser. Afterwards every seat stays
        // hidden until the next bindHeartBeatModel.
        confirmCallback?.invoke(heartUser)
        reset()
    }


    /**
     * 清除所有座位
     */
    private fun clearSeats() {
        // Only the nine containers are hidden here; resetRecommendSeat restores the labels and
        // confirm labels.
        binding?.oneContainer?.ensureInvisible()
        binding?.twoContainer?.ensureInvisible()
        binding?.threeContainer?.ensureInvisible()
        binding?.fourContainer?.ensureInvisible()
        binding?.fiveContainer?.ensureInvisible()
        binding?.sixContainer?.ensureInvisible()
        binding?.sevenContainer?.ensureInvisible()
        binding?.eightContainer?.ensureInvisible()
        binding?.nineContainer?.ensureInvisible()
        // Clearing here means every reset, including the one at the start of each bind, drops the
        // choice.
        selectedUser = null
    }

    /**
     * 重置麦位
     */
    private fun resetRecommendSeat() {
        // Puts each seat's number back as its label, 1 to 9 in seat order with the guest seat
        // last, and hides each confirm label. selectedUser is left alone because bindSeatClicks
        // sets it right after calling this.
        binding?.tvOne?.background = null
        binding?.tvOne?.text= "1"
        binding?.tvOneConfirm.ensureGone()
        binding?.tvTwo?.background = null
        binding?.tvTwo?.text= "2"
        binding?.tvTwoConfirm.ensureGone()
        binding?.tvThree?.background = null
        binding?.tvThree?.text= "3"
        binding?.tvThreeConfirm.ensureGone()
        binding?.tvFour?.background = null
        binding?.tvFour?.text= "4"
        binding?.tvFourConfirm.ensureGone()
        binding?.tvFive?.background = null
        binding?.tvFive?.text= "5"
        binding?.tvFiveConfirm.ensureGone()
        binding?.tvSix?.background = null
        binding?.tvSix?.text= "6"
        binding?.tvSixConfirm.ensureGone()
        binding?.tvSeven?.background = null
        binding?.tvSeven?.text= "7"
        binding?.tvSevenConfirm.ensureGone()
        binding?.tvEight?.background = null
        binding?.tvEight?.text= "8"
        binding?.tvEightConfirm.ensureGone()
        binding?.tvNine?.background = null
        binding?.tvNine?.text= "9"
        binding?.tvNineConfirm.ensureGone()
    }

    /**
     * 初始化
     */
    fun reset() {
        // The two calls touch separate state, containers and choice on one side and labels on the
        // other, so their order does not matter. bindHeartBeatModel and onConfirm both call this.
        clearSeats()
        resetRecommendSeat()
    }
}
