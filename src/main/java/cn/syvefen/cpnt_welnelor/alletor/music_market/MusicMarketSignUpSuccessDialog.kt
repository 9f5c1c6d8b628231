/*
 * Shows a full-screen notice that a contract request succeeded. The bean travels through the
 * arguments under "data" into bindData, as newInstance and initView arrange. bindData first checks
 * whether the current session user is the producer. That check decides which avatar sits in which
 * slot and which headline appears. requestType "1" versus anything else picks the date label
 * prefix, the title image and the action word. Confirm sends MUSIC_MARKET_USER_CARD_SEE_CONTRACT
 * with the singer's userId through the driver reached from dataBus and then dismisses; close only
 * dismisses.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.os.Bundle
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpSignUpSuccessDialogBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractResponseBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import app.profile.UserSession
import java.util.Date

class MusicMarketSignUpSuccessDialog(val dataBus: DataBus? = null) :
	BaseBindingDialogFragment<CVpSignUpSuccessDialogBinding>() {

	companion object {
		fun newInstance(
			dataBus: DataBus?,
			musicMarketContractResponseBean: MusicMarketContractResponseBean?
		): MusicMarketSignUpSuccessDialog {
			val bundle = Bundle()
			bundle.putParcelable("data", musicMarketContractResponseBean)
			val fragment = MusicMarketSignUpSuccessDialog(dataBus)
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun initView() {
		arguments?.let {
			val data = it.getParcelable<MusicMarketContractResponseBean>("data")
			data?.let { bindData(it) }
		}
	}

	override fun getDialogWidth(): Int {
		return ViewGroup.LayoutParams.MATCH_PARENT
	}

	override fun getDialogHeight(): Int {
		return ViewGroup.LayoutParams.MATCH_PARENT
	}

	private fun bindData(bean: MusicMarketContractResponseBean) {
		val producer = bean.producer
		val singer = bean.singer
		// When producer is null the left side is null, so the viewer counts as the producer only
		// if the session id is null too.
		val isProducer = producer?.userId == UserSession.getCurrentUserId()
		// Either way the viewer's own side lands in avatar1, and the singer's avatar keeps the
		// true flag in whichever slot it occupies.
		if (isProducer) {
			binding.avatar2.updateAvatar(RingAvatarModel(singer?.avatarName, singer?.avatarColor), true, false)
			binding.avatar1.updateAvatar(RingAvatarModel(producer?.avatarName, producer?.avatarColor), false, false)
		} else {
			binding.avatar2.updateAvatar(RingAvatarModel(producer?.avatarName, producer?.avatarColor), false, false)
			binding.avatar1.updateAvatar(RingAvatarModel(singer?.avatarName, singer?.avatarColor), true, false)
		}
		if (bean.requestType == "1") { // 签约
			// createTime is taken as milliseconds for Date and formatted by DateUtil between two
			// dashes.
			binding.signUpDate.text = "-签约时间：" + DateUtil.date2yyyyMMDD(Date(bean.createTime)) + "-"
			binding.titleSignUpSuccess.setImageResource(R.drawable.c_vp_sign_up_success)
		} else {
			binding.signUpDate.text = "-续约时间：" + DateUtil.date2yyyyMMDD(Date(bean.createTime)) + "-"
			binding.titleSignUpSuccess.setImageResource(R.drawable.c_vp_renew_success)
		}
		val confirmButton = binding.tvConfirm
		// Taps within 500 ms of the previous tap are ignored; every tap resets the timer
		confirmButton.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - confirmButton.lastClickTime >= 500L) {
				// With a null dataBus, driver or container, no message is sent, but the dialog
				// still dismisses.
				getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MUSIC_MARKET_USER_CARD_SEE_CONTRACT, bean.singer?.userId)
				dismiss()
			}
			confirmButton.lastClickTime = currentTimeMillis
		}
		val closeIcon = binding.ivClose
		closeIcon.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			// Same debounce as the confirm button, with a separate timer stored on the close icon.
			if (currentTimeMillis - closeIcon.lastClickTime >= 500L) {
				dismiss()
			}
			closeIcon.lastClickTime = currentTimeMillis
		}
		// Uses the same requestType rule as the date label; the word only appears in the producer
		// headline.
		var action = "签约"
		if (bean.requestType != "1") {
			action = "续约"
		}
		// Viewers who are not the producer get a fixed headline; producers get the template with
		// the action word.
		var title = "解锁歌手中心，和制作人一起营业吧"
		if (isProducer) {
			title = "歌手同意${action}，和歌手一起营业吧"
		}
		binding.title.text = title
	}
}
