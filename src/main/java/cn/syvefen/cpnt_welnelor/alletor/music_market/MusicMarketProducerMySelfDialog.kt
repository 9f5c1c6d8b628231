/*
 * Shows a full-screen confirmation dialog in which the current user signs, renews or ends a
 * music-market contract with themself, depending on dialogStyle. initView picks the artwork, texts
 * and request type for the style and wires the confirm button to submitContract. submitContract
 * posts the request and, on success, closes the dialog and then either forwards a contract message
 * through the DataBus driver's container or shows a toast. The dialog's inputs live only in
 * constructor fields, and the arguments Bundle stays empty.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpMusicMarketProducerMyselfDialogBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicRoleModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.lastClickTime

import com.uber.autodispose.AutoDispose
import com.walid.rxretrofit.HttpSubscriber

import com.uber.autodispose.android.ViewScopeProvider

import app.util2.ToastUtils

class MusicMarketProducerMySelfDialog constructor(private val dataBus: DataBus?, private val dialogStyle: Int, private val contractData: MusicMarketContractBean.MusicMarketInnerData?) : BaseBindingDialogFragment<CVpMusicMarketProducerMyselfDialogBinding>() {
    /**
     * No-argument form: dataBus and contractData are null and dialogStyle is 0, so no branch in
     * initView matches and only the cancel button gets a listener.
     */
    constructor() : this(null, 0, null)

    companion object {
        // The Bundle attached as arguments carries no values, so everything the dialog uses comes
        // from the constructor parameters.
        fun newInstance(dataBus: DataBus?, data: MusicMarketContractBean.MusicMarketInnerData?, dialogStyle: Int): MusicMarketProducerMySelfDialog {
            val args = Bundle()
            val fragment = MusicMarketProducerMySelfDialog(dataBus, dialogStyle, data)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 请求签约接口
     *
     * type 操作类型 1：签约  2：重新签约 3：解约
     * contractId 合约id
     */
    @SuppressLint("CheckResult")
    private fun submitContract(type: Int, contractId: String?) {
        // The contractId key is added only for a non-null, non-empty id, so a request without one
        // sends just outerRoomType and type.
        val params: HashMap<String, String> = HashMap()
        params["outerRoomType"] = "chat_live"
        params["type"] = type.toString()
        if (!contractId.isNullOrEmpty()) {
            params["contractId"] = contractId
        }
        // The subscription is tied to the tips view through AutoDispose, so it is disposed when
        // that view detaches.
        AlleTorRequests.musicMarketProducerSelf(params)
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding.tips)))
            .subscribeWith(object : HttpSubscriber<MusicMarketContractBean>() {
                override fun success(bean: MusicMarketContractBean?) {
                    if (bean?.result == true) {
                        // The dialog closes before the message is built; a result that is not true
                        // goes to the else branch and leaves the dialog open.
                        dismiss()
                        val map = HashMap<String, String>()
                        map["responseType"] = "1"
                        map["contractId"] = bean.data?.contractId.toString()
                        // One model describes the current user in both roles. It is serialized as
                        // producer with role 1, then role is changed to 2 and it is serialized
                        // again as singer, so each JSON string must be taken before the next
                        // change.
                        val roleModel = MusicRoleModel()
                        roleModel.userId = UserSession.getCurrentUserId()
                        roleModel.avatarColor = UserSession.getCurrentUser().avatarBgColor
                        roleModel.avatarName = UserSession.getCurrentUser().avatarName
                        roleModel.signature = UserSession.getCurrentUser().signature
                        roleModel.role = 1
                        map["createTime"] = bean.data?.createTime.toString()
                        map["producer"] = GsonTool.entityToJson(roleModel)
                        roleModel.role = 2
                        map["singer"] = GsonTool.entityToJson(roleModel)
                        // Types 1 and 2 send the same block message and differ only in
                        // requestType; type 3 sends nothing and only shows a toast.
                        when (type) {
                            // 签约
                            1 -> {
                                map["requestType"] = "1"
                                getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(
                                    BlockMessage.MUSIC_MARKET_REPLAY_CONTRACT,
                                    map
                                )
                            }
                            // 重新签约
                            2 -> {
                                map["requestType"] = "2"
                                getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(
                                    BlockMessage.MUSIC_MARKET_REPLAY_CONTRACT,
                                    map
                                )
                            }
                            // 解约
                            3 -> {
                                ToastUtils.showFormattedText("已成功解约")
                            }
                        }
                    } else {
                        ToastUtils.showFormattedText(bean?.resMsg)
                    }
                }

                // On error the dialog stays open and the error message is toasted.
                override fun error(code: Int, msg: String?) {
                    ToastUtils.showFormattedText(msg)
                }
            })
    }

    override fun initView() {
        // Style maps to request type: style 1 submits type 1 (sign), style 2 submits type 3 (end),
        // and style 3 submits type 2 (renew).
        when (dialogStyle) {
            1 -> {
                binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_sign_up_singer)
                binding.tips.text = "确定要签约自己为歌手吗"
                binding.days.text = "-签约周期：1个月-"
                binding.tvConfirm.setOnSingleClickListener {
                    // A missing contractId stays null after the safe call here, so submitContract
                    // leaves it out of the request.
                    submitContract(1, contractData?.contractId?.toString())
                }
            }
            2 -> {
                binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_termination_of_contract)
                binding.tips.text = "确定要与自己解除合约吗？"
                binding.days.text = "-已签约：${contractData?.signDay}天-"
                binding.tvConfirm.setOnSingleClickListener {
                    submitContract(3, contractData?.contractId.toString())
                }
            }
            3 -> {
                binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_renewal_invitation)
                binding.tips.text = "确定要续约自己为歌手？"
                binding.days.text = "-续约周期：1个月-"
                binding.tvConfirm.setOnSingleClickListener {
                    submitContract(2, contractData?.contractId.toString())
                }
            }
        }
        // Cancel is wired for every style, including the no-argument case, and it only dismisses
        // without sending any request.
        binding.tvCancel.setOnSingleClickListener {
            dismiss()
        }
    }

    // Ignores repeated clicks within 800 ms, except on checkable views
    private inline fun View.setOnSingleClickListener(crossinline block: () -> Unit) {
        // lastClickTime is an imported shared variable, so the window is shared with any other
        // code that reads or writes it. A confirm click at 1000 ms blocks a cancel click at 1500
        // ms (500 ≤ 800), while one at 1900 ms runs (900 > 800). Only clicks that run update it,
        // so ignored clicks do not extend the window.
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                lastClickTime = currentTimeMillis
                block()
            }
        }
    }

    /**
     * Together with the width and height below, the dialog fills the screen in both directions and
     * dims what lies behind it at 0.6.
     */
    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

}
