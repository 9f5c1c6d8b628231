/*
 * Shows a level-up dialog driven by the string map inside a serialized LevelUpMessage: the map
 * supplies a Lottie animation URL, a caption, and a new party level and icon. newInstance stores
 * the message in the fragment arguments and keeps the DataBus as a plain field, and initViews
 * reads both back. After writing the level and icon into the JoinRoomBean held by the driver, it
 * sends two block messages so other room parts can refresh. The dialog closes on a tap on the
 * layout, on an outside touch, or when the animation ends.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget.giftRain

import android.animation.Animator
import android.os.Bundle
import android.view.View
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpGiftRainLevelUpBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.utils.ext.stringToInt
import java.io.Serializable

/**
 * @Description 升级弹窗
 */
class AlleTorLevelUpDialog : BaseDialogFragment() {
    private var binding: CVpGiftRainLevelUpBinding? = null
    /**
     * Set only by newInstance and not saved in arguments, so a dialog that the framework rebuilds
     * from its arguments has null here.
     */
    private var dataBus: DataBus? = null

    companion object {
        fun newInstance(dataBus: DataBus?, levelUpMessage: LevelUpMessage): AlleTorLevelUpDialog {
            val dialog = AlleTorLevelUpDialog()
            val bundle = Bundle()
            bundle.putSerializable("DATA", levelUpMessage)
            dialog.arguments = bundle
            dialog.dataBus = dataBus
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_gift_rain_level_up
    }

    override fun initViews(view: View?) {
        if (view == null) {
            return
        }
        binding = CVpGiftRainLevelUpBinding.bind(view)
        // Missing or wrongly typed data returns right after binding, which leaves the layout empty
        // and without click handling.
        val data = arguments?.get("DATA") as? LevelUpMessage ?: return
        data.map?.let { map ->
            dialog?.setCanceledOnTouchOutside(true)
            binding?.levelUpLayout?.singleClick {
                dismiss()
            }
            val levelUpUrl = map["levelUpLottie"]
            val content = map["content"]
            binding?.lottieLevelUp?.run {
                setAnimationFromUrl(levelUpUrl)
                playAnimation()
                // The listener is attached after playAnimation() and removes itself once the
                // animation ends, so the end-triggered dismiss() is wired only once.
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        dismiss()
                        removeAnimatorListener(this)
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                })
            }

            binding?.levelUpText?.text = content

            //更新派对等级
            val joinRoomBean: JoinRoomBean? = getAlleTorDriver(dataBus)
                ?.getX(RoomBlocks.joinRoomBlock)
            // The bean is changed in place, with no copy, so any other holder of the same
            // JoinRoomBean sees the new level and icon.
            joinRoomBean
                ?.partyLevelModel
                ?.level = map["level"].stringToInt()
            joinRoomBean
                ?.partyLevelModel
                ?.icon = map["levelIcon"]
            // Both messages are sent only after the bean is updated, so handlers that read the
            // JoinRoomBean get the new level and icon.
            getAlleTorDriver(dataBus)?.getContainer()?.run {
                sendBlockMessage(BlockMessage.UPDATE_SOUL_HOUSE_LEVEL_ICON)
                sendBlockMessage(BlockMessage.UPDATE_NOTIFY_OR_ASSISTANT)
            }
        }
    }

    class LevelUpMessage : Serializable {
        var map: Map<String, String?> = mapOf()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
