/*
 * Shows a fixed-size dialog for one live-house entrance model that newInstance stores in the
 * arguments and initView reads back. initView fills the title, ticket and price texts, loads the
 * cover image and avatar, and picks either the buy button or the more-info button. Buy and
 * more-info both route to the model's jumpUrl. Buy and close also report to the listener set
 * through setActionListener. Tapping outside does not close it, and onStart turns off cancel as
 * well.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.os.Bundle
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogSoulLiveHouseBinding
import cn.syvefen.cpnt_welnelor.alletor.data.SoulLiveHouseEntranceModel
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide

class RingLiveHouseDialog : BaseBindingDialogFragment<CVpDialogSoulLiveHouseBinding>() {

    private var entranceModel: SoulLiveHouseEntranceModel? = null

    private var actionListener: ActionListener? = null

    fun getActionListener(): ActionListener? {
        return actionListener
    }

    fun getEntranceModel(): SoulLiveHouseEntranceModel? {
        return entranceModel
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getDialogHeight(): Int {
        return dp(441)
    }

    override fun getDialogTheme(): Int {
        return R.style.SoulHouseDialogTheme
    }

    override fun getDialogWidth(): Int {
        return dp(300)
    }

    override fun initView() {
        // Reads the key that newInstance writes. If the arguments or the model are missing, the
        // let block is skipped, so the texts stay unset and both buttons keep their layout
        // visibility, but the click listeners below are still installed.
        entranceModel = arguments?.getParcelable("soul_house_model")
        entranceModel?.let {
            // A null or non-positive ticketCount shows "more info" instead of "buy", e.g. ticketCount = 0 hides
            // tvBuyTicket and shows tvFetchMoreInfo.
            if ((it.ticketCount ?: 0) <= 0) {
                binding.tvBuyTicket.ensureGone()
                binding.tvFetchMoreInfo.ensureVisible()
            } else {
                binding.tvBuyTicket.ensureVisible()
                binding.tvFetchMoreInfo.ensureGone()
            }
            binding.tvTitle.text = it.title
            binding.tvTicketTitle.text = it.ticketTitle
            binding.tvTicketPrice.text = it.ticketPrice?.toString()
            // Without a context the image and the avatar are not loaded, while the texts above are
            // already set.
            context?.let { ctx ->
                Glide.with(ctx)
                    .load(it.imageUrl)
                    .into(binding.ivContent)

                HeadHelper.loadAvatarAsync(ctx, binding.head, it.avatarName, it.avatarColor)
            }
        }
        // each click handler ignores repeated taps within 500 ms
        val buyView = binding.tvBuyTicket
        buyView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The view's lastClickTime is stamped on every tap, even an ignored one. With taps at
            // 1000, 1300 and 1600 ms, only the first passes, because each gap is 300 ms, measured
            // from the previous tap rather than the last accepted one.
            if (currentTimeMillis - buyView.lastClickTime >= 500L) {
                // The let runs even when entranceModel is null, with jumpUrl null. The error is
                // then logged and onClickBuy(null) is still called.
                entranceModel?.jumpUrl.let { jumpUrl ->
                    if (jumpUrl.isNullOrEmpty()) {
                        logError(this, 
                            "SoulLiveHouse",
                            "onClickBuy，打开H5页面失败，jumpUrlH5 is empty"
                        )
                    } else {
                        ChatRoomRouter.openRouteUrl(jumpUrl)
                    }
                    // The listener is called whether or not a route was opened.
                    actionListener?.onClickBuy(jumpUrl)
                }
            }
            buyView.lastClickTime = currentTimeMillis
        }
        val closeView = binding.ivClose
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeView.lastClickTime >= 500L) {
                // Dismissing with state loss allowed lets close work even after the host has saved
                // its state.
                dismissAllowingStateLoss()
                actionListener?.onClickClose()
            }
            closeView.lastClickTime = currentTimeMillis
        }


        val moreInfoView = binding.tvFetchMoreInfo
        moreInfoView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - moreInfoView.lastClickTime >= 500L) {
                // Unlike buy, an empty URL here is silently ignored and no listener is told.
                entranceModel?.let {
                    val jumpUrl = it.jumpUrl
                    if (!jumpUrl.isNullOrEmpty()) {
                        ChatRoomRouter.openRouteUrl(jumpUrl)
                    }
                }
            }
            moreInfoView.lastClickTime = currentTimeMillis
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog exists. Together with canceledOnTouchOutside returning
        // false, this means the close icon is the way out.
        dialog?.setCancelable(false)
    }

    interface ActionListener {
        fun onClickBuy(url: String?)

        fun onClickClose()
    }

    companion object {
        fun newInstance(model: SoulLiveHouseEntranceModel?): RingLiveHouseDialog {
            val args = Bundle()
            // A null model is stored as is, so initView then finds nothing to show.
            args.putParcelable("soul_house_model", model)
            val fragment = RingLiveHouseDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun setActionListener(listener: ActionListener?) {
        this.actionListener = listener
    }

    override fun dimAmount(): Float {
        return 0.6f
    }
}
