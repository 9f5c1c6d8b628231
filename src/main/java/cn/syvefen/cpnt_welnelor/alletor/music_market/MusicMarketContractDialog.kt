/*
 * Shows a full-screen dialog for the singer–producer contract passed in its arguments, and routes
 * the confirm, termination and close taps to follow-up dialogs or to a contract request. initView
 * reads the parcelable "data" bean and passes it to bindContract. bindContract fills the avatars
 * and texts first, then wires click handlers whose branches depend on those texts, the caller's
 * role codes read through the data bus and the isMyInfoDialog flag. requestContractAction posts
 * the action type with the room id. On a positive result it dismisses this dialog and opens an
 * invitation or termination dialog filled from the contract bean.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpOtherContractDialogBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicRoleModel
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.utils.ext.visible
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.util2.ToastUtils
import java.util.Date

/**
 * Both constructor values default to null. isMyInfoDialog only counts when it equals true, so null
 * behaves like false in every branch below.
 */
class MusicMarketContractDialog(val dataBus: DataBus? = null,val isMyInfoDialog: Boolean? = null) :
    BaseBindingDialogFragment<CVpOtherContractDialogBinding>() {

    companion object {
        /**
         * Only the contract bean goes into the arguments, under the key "data" that initView reads
         * back. dataBus and the mode flag travel through the constructor instead.
         */
        fun newInstance(
            dataBus: DataBus?,
            musicMarketContractBean: MusicMarketContractBean?,
            isMyInfoDialog: Boolean,
        ): MusicMarketContractDialog {
            val bundle = Bundle()
            bundle.putParcelable("data", musicMarketContractBean)

            val dialog = MusicMarketContractDialog(dataBus,isMyInfoDialog)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
    3解约 2续约 1签约
     */
    @SuppressLint("CheckResult")
    private fun bindContract(bean: MusicMarketContractBean?) {
        /** 歌手信息*/
        val singer = bean?.data?.singer
        /** 制作人信息*/
        val producer = bean?.data?.producer
        /** 是否已签约*/
        val isContract = bean?.data?.state == 2

        /** 用户身份 */
        val currentUserRoleList =
            getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMarketInfoBlock)?.currentUserRoleList
        //是否包含歌手
        val isSinger = currentUserRoleList?.contains("1") == true

        //是否包含制作人
        val isProducer = currentUserRoleList?.contains("2") == true

        // uid  uid2  区分左右
        bindAvatars(isContract, producer, singer,isSinger)
        // The status text must be set before the close-button check further down, which reads
        // tvConfirm's label right away. The confirm handlers compare the label only when tapped.
        bindStatusText(isContract, producer, bean)
        // In own-info mode, confirm opens MusicMarketProducerMySelfDialog with mode 3 or 1 instead
        // of sending a request. Outside it, confirm sends a sign (1) or renewal (2) request.
        if(isMyInfoDialog == true) {
            if(isContract) {
                binding.tvConfirm.singleClick(500) {
                    // The label decides the action at tap time. It reads "我知道了" whenever the
                    // current user is not the producer of a signed contract, so that case only
                    // closes the dialog.
                    if(binding.tvConfirm.text == "我知道了") {
                        dismiss()
                    } else {
                        val dialog = MusicMarketProducerMySelfDialog.newInstance(
                            this@MusicMarketContractDialog.dataBus, bean?.data, 3
                        )
                        // If the activity is gone, the tap returns early without showing the next
                        // dialog or dismissing this one.
                        dialog.show(activity?.supportFragmentManager ?: return@singleClick, "MusicMarketProducerMySelfDialog")
                        dismiss()
                    }
                }
            }else {
                // An unsigned contract in own-info mode gets a confirm handler only when the user
                // holds both role codes. Otherwise this method attaches no confirm handler.
                if(isProducer && isSinger) {
                    binding.tvConfirm.singleClick(500) {
                        val dialog = MusicMarketProducerMySelfDialog.newInstance(
                            this@MusicMarketContractDialog.dataBus, bean?.data, 1
                        )
                        dialog.show(activity?.supportFragmentManager ?: return@singleClick, "MusicMarketProducerMySelfDialog")
                        dismiss()
                    }
                }
            }
        }else {
            if (isContract.not()) {
                binding.tvConfirm.singleClick(500) {
                    //前往签约
                    requestContractAction(1, bean)
                }
            } else {
                binding.tvConfirm.singleClick(500) {
                    if(binding.tvConfirm.text == "我知道了") {
                        dismiss()
                    } else {
                        //跳转续约
                        requestContractAction(2, bean)
                    }
                }
            }
        }

        // Termination is visible only for a signed contract in which the current user is the
        // producer or the singer. Its click handler is attached in every case, but the hidden view
        // cannot receive taps.
        if (isContract && (producer?.userId == UserSession.getCurrentUserId() ||
                    singer?.userId == UserSession.getCurrentUserId())
        ) {
            binding.textTermination.visible()
        } else {
            binding.textTermination.gone()
        }
        binding.textTermination.singleClick(500) {
            if(isMyInfoDialog == true) {
                // A producer in own-info mode goes to MusicMarketProducerMySelfDialog with mode 2.
                // A singer in that mode, or any user outside it, sends a type-3 request directly.
                if (producer?.userId == UserSession.getCurrentUserId()) {
                    val dialog = MusicMarketProducerMySelfDialog.newInstance(this@MusicMarketContractDialog.dataBus, bean?.data, 2)
                    dialog.show(activity?.supportFragmentManager ?: return@singleClick, "MusicMarketProducerMySelfDialog")
                    dismiss()
                } else {
                    requestContractAction(3,bean)
                }
            }else {
                requestContractAction(3,bean)
            }
        }

        // Hides the close button when confirm already just dismisses, so two controls do not
        // perform the same action.
        if("我知道了" == binding.tvConfirm.text) {
            binding.closeBtn.gone()
        }

        binding.closeBtn.singleClick(500) {
            dismiss()
        }
    }

    /**
     * When the user holds the singer role, the producer goes on avatar1 and the singer on avatar2;
     * otherwise the sides swap. The singer's avatar always gets true as the second updateAvatar
     * argument. The header uses the "my contract" image in own-info mode or for the producer of a
     * signed contract, where imageSignUp is shown only if signed. In the own-info unsigned case,
     * imageSignUp keeps its layout state.
     */
    private fun bindAvatars(isContract: Boolean, producer: MusicRoleModel?, singer: MusicRoleModel?,isSinger:Boolean) {
        if (isSinger) {
            binding.avatar1.updateAvatar(
                RingAvatarModel(
                    producer?.avatarName,
                    producer?.avatarColor
                ), false, true
            )
            binding.avatar2.updateAvatar(
                RingAvatarModel(
                    singer?.avatarName,
                    singer?.avatarColor
                ), true, true
            )
        } else {
            binding.avatar1.updateAvatar(
                RingAvatarModel(
                    singer?.avatarName,
                    singer?.avatarColor
                ), true, true
            )
            binding.avatar2.updateAvatar(
                RingAvatarModel(
                    producer?.avatarName,
                    producer?.avatarColor
                ), false, true
            )
        }
        //歌手标题
        if(isMyInfoDialog==true || (isContract && producer?.userId == UserSession.getCurrentUserId())) {
            binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_my_contract)
            if(isContract) {
                binding.imageSignUp.visible()
            }
        } else {
            binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_other_contract)
            binding.imageSignUp.gone()
        }
    }

    /**
     * With a signed bean whose signDay is 30, the days line reads "已签约（30天）". The expiry line
     * wraps expireTime in java.util.Date, which treats it as epoch milliseconds, and formats it
     * through DateUtil.
     */
    private fun bindStatusText(isContract: Boolean, producer: MusicRoleModel?, bean: MusicMarketContractBean?) {
        if (isContract.not()) {
            binding.signUpDays.text = "该歌手暂未签约"
            binding.tvDesc.text = "快和Ta签约，一起营业吧"
            binding.tvConfirm.text = "签约歌手"
        } else {
            binding.signUpDays.text = "已签约（${bean?.data?.signDay}天）"
            binding.tvDesc.text = "-合约到期：${DateUtil.date2yyyyMMDD(bean?.data?.let { Date(it.expireTime) })}-"
            // Only the producer of a signed contract gets the renewal label, which the confirm
            // handlers compare against "我知道了".
            binding.tvConfirm.text = if (producer?.userId == UserSession.getCurrentUserId()) "续约" else "我知道了"
        }
    }

    @SuppressLint("CheckResult")
    private fun requestContractAction(type: Int, contractBean: MusicMarketContractBean?) {
        // The room id falls back to an empty string when no driver is found through the data bus.
        // type carries 1, 2 or 3 from the callers above.
        val params = HashMap<String, Any>().apply {
            val roomId = getAlleTorDriver(dataBus)?.let { it.roomId } ?: ""
            put("outerRoomId", roomId)
            put("outerRoomType", "chat_live")
            put("type",type)
        }
        // The request is tied to avatar1's view scope, so it is disposed when that view detaches,
        // and no callback then reaches this dialog.
        AlleTorRequests.musicContractGift(params).`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding.avatar1)))
            .subscribeWith(object : HttpSubscriber<MusicMarketContractGiftBean>(){
                override fun success(bean: MusicMarketContractGiftBean?) {
                    // A null body or a false result only shows the server message as a toast and
                    // leaves this dialog open.
                    if(bean != null && bean.result) {
                        // This dialog is dismissed before the next one is shown. If the activity's
                        // fragment manager is null, success returns without showing anything.
                        this@MusicMarketContractDialog.dismiss()
                        if(type == 1) {//签约要约
                            // The sign request passes 2 as the mode and the renewal branch passes
                            // 0. Both copy the singer's avatar, name, signature and user id into
                            // the response bean before handing it over.
                            MusicMarketSignUpInvitationDialog.newInstance(
                                this@MusicMarketContractDialog.dataBus,2, bean.apply {
                                    this.avatarColor = contractBean?.data?.singer?.avatarColor
                                    this.avatarName = contractBean?.data?.singer?.avatarName
                                    this.signature = contractBean?.data?.singer?.signature
                                    this.targetUserId = contractBean?.data?.singer?.userId
                                }
                            ).show(activity?.supportFragmentManager?:return, "MusicMarketSignUpInvitationDialog")
                        } else if(type == 2) {//续约要约
                            MusicMarketSignUpInvitationDialog.newInstance(
                                this@MusicMarketContractDialog.dataBus,0, bean.apply {
                                    this.avatarColor = contractBean?.data?.singer?.avatarColor
                                    this.avatarName = contractBean?.data?.singer?.avatarName
                                    this.signature = contractBean?.data?.singer?.signature
                                    // A missing contract id becomes 0.
                                    this.contractId = contractBean?.data?.contractId?:0
                                    this.targetUserId = contractBean?.data?.singer?.userId
                                }
                            ).show(activity?.supportFragmentManager?:return, "MusicMarketSignUpInvitationDialog")
                        } else if(type == 3) {//解约要约
                            MusicMarketTerminationOfContractDialog.newInstance(this@MusicMarketContractDialog.dataBus,bean.apply {
                                val singer = contractBean?.data?.singer
                                val producer = contractBean?.data?.producer
                                // The termination target is the other party. When the current user
                                // is the singer, the producer's details are copied; otherwise the
                                // singer's are.
                                if(singer?.userId == UserSession.getCurrentUserId()) {
                                    this.avatarColor = producer?.avatarColor
                                    this.avatarName = producer?.avatarName
                                    this.signature = producer?.signature
                                    this.targetUserId = producer?.userId
                                } else {
                                    this.avatarColor = singer?.avatarColor
                                    this.avatarName= singer?.avatarName
                                    this.signature= singer?.signature
                                    this.targetUserId= singer?.userId
                                }
                                this.contractId = contractBean?.data?.contractId?:0
                                // contractExpiryDate takes the signDay value, defaulting to 0. The
                                // assignment is skipped when the response's nested data is null.
                                this.data?.contractExpiryDate = contractBean?.data?.signDay?:0
                            }).show(activity?.supportFragmentManager?:return, "MusicMarketTerminationOfContractDialog")
                        }
                    } else {
                        ToastUtils.showFormattedText(bean?.resMsg)
                    }
                }

                // Network or server errors only show the message as a toast, and the dialog stays
                // open.
                override fun error(errorCode: Int, message: String?) {
                    ToastUtils.showFormattedText(message)
                }
            })
    }



    /**
     * Together with getDialogWidth, MATCH_PARENT makes the dialog fill the window in both
     * directions.
     */
    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * When the arguments or the "data" parcelable are missing, nothing is bound, so the layout
     * defaults remain and no click handlers are attached.
     */
    override fun initView() {
        arguments?.apply {
            getParcelable<MusicMarketContractBean>("data")?.let { bean ->
                bindContract(bean)
            }
        }
    }
}
