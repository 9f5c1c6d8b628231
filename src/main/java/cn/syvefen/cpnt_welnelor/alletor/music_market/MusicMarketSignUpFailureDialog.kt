/*
 * Shows a full-screen notice that a contract request was declined. The notice has the producer and
 * singer avatars, a styled line that starts with the singer's signature, and a title picked by
 * requestType. newInstance puts the response bean into the fragment arguments under "data".
 * initView reads it back and calls bindData only when it is non-null, so nothing is bound before
 * the binding exists. The confirm button only closes the dialog.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpSignFailureBinding
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractResponseBean
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.truncate

class MusicMarketSignUpFailureDialog(private val dataBus: DataBus? = null) :
	BaseBindingDialogFragment<CVpSignFailureBinding>() {

	companion object {
		fun newInstance(
			dataBus: DataBus?,
			musicMarketContractResponseBean: MusicMarketContractResponseBean?
		): MusicMarketSignUpFailureDialog {
			val bundle = Bundle()
			// A null bean is stored as well; initView then skips bindData and the layout keeps its
			// defaults.
			bundle.putParcelable("data", musicMarketContractResponseBean)
			val fragment = MusicMarketSignUpFailureDialog(dataBus)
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

	fun bindData(data: MusicMarketContractResponseBean) {
		val producer = data.producer
		val singer = data.singer
		// The producer always goes in avatar1 and the singer in avatar2, whoever is viewing. A
		// null party passes null name and color.
		binding.avatar1.updateAvatar(RingAvatarModel(producer?.avatarName, producer?.avatarColor), false, false)
		binding.avatar2.updateAvatar(RingAvatarModel(singer?.avatarName, singer?.avatarColor), true, false)
		// Builds one span string in signUpTips: the signature cut by truncate(10) in #282828, then
		// fixed text in color_s_15.
		SpanUtils.with(binding.signUpTips)
			.append(singer?.signature.truncate(10))
			.setForegroundColor(Color.parseColor("#282828"))
			.append("拒绝了签约")
			.setForegroundColor(resources.getColor(R.color.color_s_15))
			.create()
		val confirmButton = binding.tvConfirm
		// Taps within 500 ms of the last handled tap are ignored
		confirmButton.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			// Strict greater-than, so a tap exactly 500 ms later is still ignored.
			if (currentTimeMillis - confirmButton.lastClickTime > 500L) {
				confirmButton.lastClickTime = currentTimeMillis
				dismiss()
			}
		}
		// requestType is compared as a string; "1" picks the first title, and null or any other
		// value picks the second.
		if (data.requestType == "1") {
			binding.signFailureTitle.text = "签约失败"
		} else {
			binding.signFailureTitle.text = "续约失败"
		}
	}
}
