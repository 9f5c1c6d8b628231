/*
 * Shows a full-screen dialog for one music-market contract invitation, either a renewal or a
 * signing, seen from the sender's or the receiver's side. newInstance puts the gift bean into the
 * arguments and passes the data bus and style to the constructor; initView reads the bean back,
 * and bindContractData picks the renew or sign setup from the style. Each setup loads the peer's
 * avatar asynchronously, writes a styled sentence into the signature view once the image arrives,
 * and wires the confirm button to one of three requests. Successful responses normally end in
 * dismiss, while error callbacks leave the dialog open.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpSignUpInvitationDialogBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketBaseBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractResponseBean
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.utils.ext.truncate
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.recharge.RechargeRouter
import app.util2.ToastUtils
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.uber.autodispose.AutoDispose
import com.walid.rxretrofit.HttpSubscriber
import com.uber.autodispose.android.ViewScopeProvider
import image.ImageLoader
import session.SessionState
import java.util.HashMap

/**
 * 包含 续约，签约等邀请信息
 */
class MusicMarketSignUpInvitationDialog(val dataBus: DataBus?,
    /**
     * 弹框样式
     * 3 别人邀请我签约，
     * 2 我邀请别人签约，
     * 1 别人续约邀请我，
     * 0 我发起续约
     */
    private val dialogStyle: Int) :
    BaseBindingDialogFragment<CVpSignUpInvitationDialogBinding>() {
    /**
     * The framework recreates fragments through a no-argument constructor. On that path dataBus is
     * null and the style falls back to 0, while initView still reads the arguments bundle with the
     * bean.
     */
    constructor() : this(null, 0)

    private fun bindContractData(bean: MusicMarketContractGiftBean) {
        // Styles 0 and 2 are the sender side, so sentByMe is true only for them. A style outside 0
        // to 3 skips both setups but still fills the gift fields and click handlers below.
        when (dialogStyle) {
            0, 1 -> {
                setupRenewView(bean, dialogStyle == 0)
            }
            2, 3 -> {
                setupSignView(bean, dialogStyle == 2)
            }
        }
        ImageLoader.with(binding.giftImage).load(bean.data?.giftUrl).into(binding.giftImage)
        binding.giftName.text = bean.data?.giftName
        // A missing data object or amount prints as "null Ring币", since Kotlin string templates
        // render null as text.
        binding.giftPrice.text = "${bean.data?.giftAmount} Ring币"
        // The reject link is visible only in styles 1 and 3, so renew here is true for the signing
        // receiver (3) and false for the renewal receiver (1). requestRespond maps true to
        // requestType "1" and to the signing rejection toast.
        binding.tvRejected.singleClick {
            requestRespond(bean, accept = false, renew = dialogStyle == 3)
        }
        binding.btnCancel.singleClick {
            // The hint toast fires only when the button reads "稍后处理" in a receiver style. Style 2
            // also uses that label but closes without the toast.
            if ("稍后处理" == binding.btnCancel.text && (dialogStyle == 3 || dialogStyle == 1)) {
                ToastUtils.showFormattedText("稍后可在“歌手中心-消息通知”中处理")
            }
            dismiss()
        }
    }

    /**
     * The avatar view is never added to the layout. It only serves as the Glide target through
     * which HeadHelper delivers the picture, which is then drawn inline in the text.
     */
    private fun loadRenewAvatar(sentByMe: Boolean,bean: MusicMarketContractGiftBean) {
        val iconAvatar = RingAvatarView(context)
        // Converts 20dp with the system display density, for example 20 × 3.0 = 60 px at a density
        // of 3.0. toInt drops any fraction.
        iconAvatar.layoutParams = ViewGroup .LayoutParams(ViewGroup.LayoutParams(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()))
        HeadHelper.loadAvatarAsyncTarget(iconAvatar, bean.avatarName, bean.avatarColor, object : CustomViewTarget<RingAvatarView, Drawable>(iconAvatar) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                kotlin.run {
                    // If the fragment has lost its context by the time the image arrives, the run
                    // block exits and the signature text stays unset.
                    val res = context?.resources ?: return@run
                    // Only bitmap-backed results yield a bitmap here. The rounded drawable is then
                    // made circular so it looks like an avatar chip.
                    val drawable = RoundedBitmapDrawableFactory.create(res, (resource as? BitmapDrawable)?.bitmap)
                    drawable.isCircular = true
                    renderRenewText(sentByMe, drawable, bean)
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // On failure the bundled default header image replaces the avatar, so the sentence
                // is still rendered.
                renderRenewText(sentByMe, BitmapDrawable(context?.resources, BitmapFactory.decodeResource(context?.resources, R.drawable.c_vp_icon_music_market_defalut_header)),bean)
            }

            override fun onResourceCleared(placeholder: Drawable?) {

            }
        })
    }

    /**
     * Each append is followed by its own color: gray lead words, the avatar image, the peer's
     * signature in dark gray after truncate(10), then a gray tail naming the gift. A null gift
     * name is concatenated as "null".
     */
    private fun renderRenewText(sentByMe: Boolean, drawable: Drawable?, bean: MusicMarketContractGiftBean) {
        if (sentByMe) { //我发起的续约
            SpanUtils.with(binding.signature)
                .append("送给").setForegroundColor(Color.parseColor("#888888"))
                .appendImage(drawable).append(bean.signature.truncate(10))
                .setForegroundColor(Color.parseColor("#282828"))
                .append(bean.data?.giftName + ",并续约").setForegroundColor(Color.parseColor("#888888"))
                .create()
        } else {
            //对我发起的续约
            SpanUtils.with(binding.signature)
                .appendImage(drawable).append(bean.signature.truncate(10)).setForegroundColor(Color.parseColor("#282828"))
                .append("送给你" + bean.data?.giftName + ",想和你续约").setForegroundColor(Color.parseColor("#888888"))
                .create()
        }
    }
    /**
     * style  0，1
     */
    private fun setupRenewView(bean: MusicMarketContractGiftBean, sentByMe:Boolean) {
        // Sets the title artwork and starts the avatar load that renders the text later. The term
        // shows contractExpiryDate as months, so 6 gives "-续约周期: 6个月-".
        binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_renewal_invitation)
        loadRenewAvatar(sentByMe,bean)
        binding.tips.text = "-续约周期: ${bean.data?.contractExpiryDate}个月-"
        if (sentByMe) { // 邀请续约者 “我花费 XXX礼物，送给 signature "
            binding.btnCancel.text = "取消"
            binding.btnConfirm.text = "续约"
            binding.tvRejected.ensureGone()
        } else {   //被邀请续约者"
            binding.tvRejected.ensureVisible()
            binding.btnCancel.text = "稍后处理"
            binding.btnConfirm.text = "接受"
        }
        // The sender sends a renewal invitation through requestAccept. The receiver accepts
        // through requestRespond with renew false, which later marks requestType "2" on the
        // success dialog.
        binding.btnConfirm.singleClick {
            if (sentByMe) {
                requestAccept(bean)
            } else {
                requestRespond(bean, accept = true, renew = false)
            }
        }
    }

    /**
     * Works like loadRenewAvatar, with the same off-screen avatar target, but completion renders
     * the signing sentence instead.
     */
    private fun loadSignAvatar(sentByMe: Boolean,bean: MusicMarketContractGiftBean) {
        val iconAvatar = RingAvatarView(context)
        iconAvatar.layoutParams = ViewGroup .LayoutParams(ViewGroup.LayoutParams(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()))
        HeadHelper.loadAvatarAsyncTarget(iconAvatar, bean.avatarName, bean.avatarColor, object : CustomViewTarget<RingAvatarView, Drawable>(iconAvatar) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                kotlin.run {
                    val res = context?.resources ?: return@run
                    val drawable = RoundedBitmapDrawableFactory.create(res, (resource as? BitmapDrawable)?.bitmap)
                    drawable.isCircular = true
                    renderSignText(sentByMe, drawable, bean)
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                renderSignText(sentByMe, BitmapDrawable(context?.resources, BitmapFactory.decodeResource(context?.resources, R.drawable.c_vp_icon_music_market_defalut_header)),bean)
            }

            override fun onResourceCleared(placeholder: Drawable?) {

            }
        })
    }

    /**
     * The sender's text reads as an invitation toward the peer and omits the gift. The receiver's
     * text names the gift the peer sent.
     */
    private fun renderSignText(sentByMe: Boolean, drawable: Drawable?, bean: MusicMarketContractGiftBean) {
        if (sentByMe) { //我发起的签约
            SpanUtils.with(binding.signature)
                .append("向").setForegroundColor(Color.parseColor("#888888"))
                .appendImage(drawable).append(bean.signature.truncate(10))
                .setForegroundColor(Color.parseColor("#282828"))
                .append("发起签约,签约Ta为你的歌手").setForegroundColor(Color.parseColor("#888888"))
                .create()
        } else {
            //对我发起的签约
            SpanUtils.with(binding.signature)
                .appendImage(drawable).append(bean.signature.truncate(10)).setForegroundColor(Color.parseColor("#282828"))
                .append("送你" + bean.data?.giftName + ",想签约你成为歌手").setForegroundColor(Color.parseColor("#888888")).create()
        }
    }

    /**
     * style 2, 3
     *
     */
    private fun setupSignView(bean: MusicMarketContractGiftBean,sentByMe:Boolean) {
        // Title art and the confirm label depend on the side, while the cancel label is "稍后处理" for
        // both sides here.
        if (sentByMe) {
            binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_sign_up_singer)
            binding.btnConfirm.text = "邀请"
        } else {
            binding.titleSignUpInvitation.setImageResource(R.drawable.c_vp_invitation_to_sign)
            binding.btnConfirm.text = "接受"
        }
        loadSignAvatar(sentByMe,bean)
        binding.tips.text = "-签约周期: ${bean.data?.contractExpiryDate}个月-"
        if (sentByMe) {
            // 我发起的签约
            binding.tvRejected.ensureGone()
        } else {
            //被签约者"送我 ****  签约"
            binding.tvRejected.ensureVisible()
        }
        binding.btnCancel.text = "稍后处理"
        // The sender posts the signing invitation. The receiver accepts with renew true, so its
        // success dialog gets requestType "1".
        binding.btnConfirm.singleClick {
            if (sentByMe) {
                requestInvite(bean)
            } else {
                requestRespond(bean, accept = true, renew = true)
            }
        }
    }

    /**
     * -1 is the same value as ViewGroup.LayoutParams.MATCH_PARENT. Height below uses it too.
     */
    override fun getDialogWidth(): Int {
        return -1
    }

    override fun getDialogHeight(): Int {
        return -1
    }

    override fun initView() {

        arguments?.let {
            // The key "data" must match the one used in newInstance. With no bean, nothing is
            // bound and the buttons get no handlers.
            val bean: MusicMarketContractGiftBean? = it.getParcelable("data")
            bean?.let { data ->
                bindContractData(data)
            }
        }
    }



    /**
     * 我发起续约
     */
    @SuppressLint("CheckResult")
    private fun requestAccept(bean: MusicMarketContractGiftBean) {
        // Builds the fields for the renewal-invite call. A missing driver turns outerRoomId into
        // the text "null", because toString is called on the nullable result.
        val maps = HashMap<String, Any>()
        maps["outerRoomId"] = getAlleTorDriver(dataBus)?.roomId.toString()
        maps["outerRoomType"] = "chat_live"
        maps["contractId"] = bean.contractId
        maps["giftId"] = bean.data?.giftId.toString()
        // Disposal is tied to the confirm button's view, so a response that arrives after the
        // dialog's view is detached is dropped.
        AlleTorRequests.musicMarketInviteRenewal(maps)
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding.btnConfirm)))
            .subscribeWith(object : HttpSubscriber<MusicMarketBaseBean>() {
                override fun success(bean: MusicMarketBaseBean?) {
                    // The balance code is checked before result. It opens the recharge page with a
                    // session state that carries the current user and the room id, which is empty
                    // when there is no driver, and the dialog still dismisses afterwards.
                    if (bean?.resCode == "INSUFFICIENT_BALANCE") {
                        val sessionState = SessionState()
                        sessionState.code = "CZ_CL_002"
                        sessionState.channel = UserSession.getCurrentUserIdEcpt()
                        sessionState.tag = getAlleTorDriver(dataBus)?.roomId ?: ""
                        sessionState.level = 3
                        RechargeRouter.openRechargePage(sessionState)
                    } else if (bean?.result == true) {
                        ToastUtils.showFormattedText("续约邀请已发出等待歌手同意")
                    } else {
                        ToastUtils.showFormattedText(bean?.resMsg)
                    }
                    dismiss()
                }

                // Network errors are ignored, which leaves the dialog open so the user can tap
                // again.
                override fun error(code: Int, msg: String?) {}
            })
    }

    /**
     * 回复签约或续约邀请
     */
    @SuppressLint("CheckResult")
    private fun requestRespond(bean: MusicMarketContractGiftBean, accept: Boolean, renew: Boolean) {
        val maps = HashMap<String, Any>()
        maps["outerRoomId"] = getAlleTorDriver(dataBus)?.roomId.toString()
        maps["outerRoomType"] = "chat_live"
        maps["requestId"] = bean.requestId.toString()
        // Answer type 1 accepts and 2 rejects. The same endpoint handles renew and sign answers,
        // with requestId identifying the invitation.
        maps["type"] = if (accept) 1 else 2
        // The subscription is scoped to the confirm button even when the reject link started it.
        AlleTorRequests.musicMarketAnswerInvite(maps)
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding.btnConfirm)))
            .subscribeWith(object : HttpSubscriber<MusicMarketContractBean>() {
                override fun success(bean: MusicMarketContractBean?) {
                    // If the activity is gone, the return inside show exits success early, so
                    // neither the success dialog appears nor dismiss runs.
                    if (bean != null && bean.result) {
                        if (accept) {
                            // On acceptance, a success dialog is built from the response contract.
                            // createTime defaults to 0, requestType is "1" when renew is true and
                            // "2" otherwise, and responseType is fixed at "1".
                            MusicMarketSignUpSuccessDialog.newInstance(
                                dataBus, MusicMarketContractResponseBean().also {
                                    it.createTime = bean.data?.createTime ?: 0
                                    it.contractId = bean.data?.contractId.toString()
                                    it.producer = bean.data?.producer
                                    it.singer = bean.data?.singer
                                    it.requestType = if (renew) "1" else "2"
                                    it.responseType = "1"
                                }
                            ).show(activity?.supportFragmentManager?: return, "MusicMarketSignUpSuccessDialog")
                        } else {
                            // The toast wording follows the renew flag: true gives the signing
                            // rejection text, which matches style 3.
                            ToastUtils.showFormattedText(if (renew) "已拒绝签约邀请" else "已拒绝续约邀请")
                        }
                    } else {
                        // A false or null result shows the server message, which itself may be
                        // null.
                        ToastUtils.showFormattedText(bean?.resMsg)
                    }
                    dismiss()
                }

                override fun error(code: Int, msg: String?) {}
            })
    }

    /**
     * 我邀请签约
     */
    @SuppressLint("CheckResult")
    private fun requestInvite(bean: MusicMarketContractGiftBean) {
        val maps = HashMap<String, Any>()
        maps["outerRoomId"] = getAlleTorDriver(dataBus)?.roomId.toString()
        maps["outerRoomType"] = "chat_live"
        // targetUserId identifies the invited user. As in the other calls, giftId becomes the text
        // "null" if data is missing.
        maps["targetUserId"] = bean.targetUserId.toString()
        maps["giftId"] = bean.data?.giftId.toString()
        AlleTorRequests.musicMarketInviteSign(maps)
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding.btnConfirm)))
            .subscribeWith(object : HttpSubscriber<MusicMarketBaseBean>() {
                override fun success(bean: MusicMarketBaseBean?) {
                    // Unlike requestAccept, result is tested first here, so the balance code is
                    // looked at only when result is false or the bean is null.
                    if (bean != null && bean.result) {
                        ToastUtils.showFormattedText("邀请签约已经发出等待歌手同意")
                    } else {
                        if (bean?.resCode == "INSUFFICIENT_BALANCE") {
                            val sessionState = SessionState()
                            sessionState.code = "CZ_CL_002"
                            sessionState.channel = UserSession.getCurrentUserIdEcpt()
                            sessionState.tag = getAlleTorDriver(dataBus)?.roomId ?: ""
                            sessionState.level = 3
                            RechargeRouter.openRechargePage(sessionState)
                        } else {
                            ToastUtils.showFormattedText(bean?.resMsg)
                        }
                    }
                    dismiss()
                }

                // Errors are ignored here as in the other requests, so the dialog stays open.
                override fun error(code: Int, msg: String?) {}
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        fun newInstance(
            dataBus: DataBus?,
            style: Int,
            bean: MusicMarketContractGiftBean?): MusicMarketSignUpInvitationDialog {
            // Only the bean travels in the arguments bundle. dataBus and style live in constructor
            // fields and are not restored if the fragment is recreated.
            val args = Bundle().also {
                it.putParcelable("data", bean)
            }
            return MusicMarketSignUpInvitationDialog(dataBus,style).also {
                it.arguments = args
            }
        }
    }
}
