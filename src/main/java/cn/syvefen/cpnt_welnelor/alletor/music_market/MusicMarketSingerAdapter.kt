/*
 * Binds a horizontal strip of singers. Each row loads an avatar, loads a pendant asynchronously,
 * and shows the signature. The row at selectedPosition is drawn enlarged (60 dp avatar, 10 dip
 * text, viewSelected shown), and every other row gets 54 dp and 9 dip. Taps go through
 * DoubleClickListener to clickListener together with the row's position at tap time. Changing
 * selectedPosition does not redraw anything by itself, so callers must notify the adapter for rows
 * to resize.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.annotation.SuppressLint
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.view.DoubleClickListener
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSingerBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DensityUtils2
import app.util2.DisplayUtils

class MusicMarketSingerAdapter : BaseQuickAdapter<MusicMarketSingerBean, BaseViewHolder>(R.layout.c_vp_item_music_market_singer) {
	/**
	 * Pendant decode size is 1.2 times the 54 dp avatar; if 54 dp is 162 px, this is 194 px after
	 * truncation.
	 */
	private val avatarLoadSize = (DisplayUtils.dpToPx(54f) * 1.2f).toInt()

	/**
	 * Compared with layoutPosition during binding; the default 0 marks the first row as selected.
	 */
	var selectedPosition = 0

	private val selectedAvatarSize = DensityUtils2.dpToPx(60f)
	private val normalAvatarSize = DensityUtils2.dpToPx(54f)

	private fun bindAvatar(helper: BaseViewHolder, item: MusicMarketSingerBean) {
		val imgSinger = helper.itemView.findViewById<RingAvatarView>(R.id.imgSinger)
		HeadHelper.loadAvatarWithFlag(imgSinger, item.avatarName, item.avatarColor)
		// The pendant arrives in the callback and is then set as guardianPendant on this row's
		// avatar view.
		HeadHelper.loadPendantWithListener(
			item.commodityUrl,
			imgSinger,
			Size(avatarLoadSize, avatarLoadSize)
		) { pendant ->
			imgSinger.guardianPendant = pendant
		}
	}

	@SuppressLint("SetTextI18n")
	override fun convert(holder: BaseViewHolder, item: MusicMarketSingerBean) {
		bindAvatar(holder, item)
		val imgSinger = holder.getView<RingAvatarView>(R.id.imgSinger)
		val tvName = holder.getView<TextView>(R.id.tvSingerName)
		tvName.text = item.signature
		// Both branches set visibility, both sizes and text size, so a recycled row never keeps
		// the previous row's selected look.
		if (selectedPosition == holder.layoutPosition) {
			holder.setVisible(R.id.viewSelected, true)
			imgSinger.layoutParams.width = selectedAvatarSize
			imgSinger.layoutParams.height = selectedAvatarSize
			tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
		} else {
			holder.setVisible(R.id.viewSelected, false)
			imgSinger.layoutParams.width = normalAvatarSize
			imgSinger.layoutParams.height = normalAvatarSize
			tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
		}
		// A new listener is attached on each bind. It reads holder.layoutPosition at tap time, so
		// positions stay current after items move.
		holder.itemView.setOnClickListener(object : DoubleClickListener() {
			override fun onDoubleClick(v: View?) {
				this@MusicMarketSingerAdapter.clickListener?.doubleClick(holder.layoutPosition, v)
			}

			override fun onSingleClick(v: View?) {
				this@MusicMarketSingerAdapter.clickListener?.singleClick(holder.layoutPosition, v)
			}
		})
	}

	/**
	 * Implemented by the host to receive single and double taps with the row position and the
	 * tapped view.
	 */
	interface OnViewClick {
		fun doubleClick(position: Int, view: View?)

		fun singleClick(position: Int, view: View?)
	}

	/**
	 * While null, taps are still detected but go nowhere.
	 */
	var clickListener: OnViewClick? = null
}
