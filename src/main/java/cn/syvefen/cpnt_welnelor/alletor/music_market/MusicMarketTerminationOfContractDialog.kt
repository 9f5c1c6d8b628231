/*
 * Shows a full-screen dialog that asks the user to give a gift and end a music market contract,
 * then sends the cancel request. newInstance puts the contract bean into the arguments and passes
 * the DataBus to the constructor. initView reads the bean back, and bindContract fills the views
 * and wires three throttled button listeners. The confirm listener calls terminateContract, whose
 * response shows a toast, may open the recharge page, and then dismisses the dialog.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.databinding.CVpTerminationOfContractDialogBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketBaseBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.lib.utils.ext.truncate
import com.uber.autodispose.AutoDispose
import com.walid.rxretrofit.HttpSubscriber
import com.uber.autodispose.android.ViewScopeProvider
import app.party.api.AlleTorRequests
import image.ImageLoader
import session.SessionState
import app.profile.UserSession
import app.recharge.RechargeRouter
import app.util2.ToastUtils

/**
 * dataBus is only used to reach the room driver, for the role check, the request's room id and the
 * recharge tag.
 */
class MusicMarketTerminationOfContractDialog(val dataBus: DataBus?) :
    BaseBindingDialogFragment<CVpTerminationOfContractDialogBinding>() {

    /**
     * Android recreates fragments through this constructor, which leaves dataBus null while the
     * bean is still restored from the arguments.
     */
    constructor() : this(null)

    override fun initView() {
        // If the arguments or the bean are missing, nothing is bound and the buttons get no
        // listeners.
        arguments?.getParcelable<MusicMarketContractGiftBean>(KEY_DATA)?.let { bindContract(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    private fun bindContract(bean: MusicMarketContractGiftBean) {
        if (getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMarketInfoBlock)?.currentUserRoleList?.contains(ROLE_SINGER) == true) {
            HeadHelper.loadAvatarWithFlag(binding.avatar, bean.avatarName, bean.avatarColor)
        } else {
            HeadHelper.loadAvatarWithFlag(binding.avatar, bean.avatarName, bean.avatarColor)
        }
        // The description is the signature cut by truncate(10) in dark grey, followed by the gift
        // name and the termination text in light grey; a null data prints "null" through the
        // string template.
        SpanUtils.with(binding.tvDesc).append(bean.signature.truncate(10)).setForegroundColor(Color.parseColor("#282828"))
            .append("${bean.data?.giftName}，并解除合约").setForegroundColor(Color.parseColor("#888888")).create()
        ImageLoader.with(binding.ivGift)
            .load(bean.data?.giftUrl)
            .into(binding.ivGift)
        binding.tvGiftPrice.text = buildString {
            append("${bean.data?.giftAmount}")
            append(" Ring币")
        }
        binding.tvGiftName.text = bean.data?.giftName
        // Each button has a 500 ms throttle and keeps its stamp on its own view.
        binding.tvConfirm.setOnClickListener(ConfirmClickListener(binding.tvConfirm, 500, this, bean))
        binding.tvCancel.setOnClickListener(CloseClickListener(binding.tvCancel, 500, this))
        binding.tvRule.setOnClickListener(RuleClickListener(binding.tvRule, 500))
        // Puts contractExpiryDate between the day labels; for example, 12 gives "-已签约：12天-".
        binding.tvSignedDays.text = buildString {
            append("-已签约：")
            append("${bean.data?.contractExpiryDate}")
            append("天-")
        }
    }

    /**
     * 请求解除合约
     */
    @SuppressLint("CheckResult")
    internal fun terminateContract(bean: MusicMarketContractGiftBean?) {
        // The room id and contract id go through toString, so a missing value is sent as the text
        // "null", while a missing gift id falls back to "0".
        val map = HashMap<String, String>().apply {
            put("outerRoomId", getAlleTorDriver(dataBus)?.roomId.toString())
            put("outerRoomType", "chat_live")
            put("contractId", bean?.contractId.toString())
            put("giftId", bean?.data?.giftId ?: "0")
        }

        // AutoDispose ties the request to the avatar view, so it is disposed when that view
        // detaches and the callbacks then do not run.
        AlleTorRequests.musicMarketCancel(map).`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding.avatar))).subscribeWith(object :
            HttpSubscriber<MusicMarketBaseBean?>() {
            // Every success response dismisses the dialog. A false result shows resMsg, and for
            // INSUFFICIENT_BALANCE it first opens the recharge page with a session state tagged
            // with the room id.
            override fun success(bean: MusicMarketBaseBean?) {
                if (bean?.result == true) {
                    ToastUtils.showFormattedText("已成功解约")
                } else {
                    if (bean?.resCode == "INSUFFICIENT_BALANCE") {
                        val state = SessionState().also {
                            it.code = "CZ_CL_002"
                            it.channel = UserSession.getCurrentUserIdEcpt()
                            it.tag = getAlleTorDriver(dataBus)?.roomId ?: ""
                            it.level = 3
                        }
                        RechargeRouter.openRechargePage(state)
                    }
                    ToastUtils.showFormattedText(bean?.resMsg)
                }
                dismiss()
            }

            override fun error(code: Int, message: String?) {
            }

        })
    }

    companion object {

        private const val KEY_DATA = "data"
        private const val ROLE_SINGER = "1"

        /**
         * The bean survives recreation because it is stored in the arguments; the DataBus is only
         * held by the instance.
         */
        fun newInstance(dataBus: DataBus?, musicMarketContractGiftBean: MusicMarketContractGiftBean): MusicMarketTerminationOfContractDialog {
            val args = Bundle()
            args.putParcelable(KEY_DATA, musicMarketContractGiftBean)
            val fragment = MusicMarketTerminationOfContractDialog(dataBus)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
