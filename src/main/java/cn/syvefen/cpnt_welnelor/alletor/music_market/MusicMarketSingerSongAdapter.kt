/*
 * Binds song rows for a paged list; LoadMoreModule supplies the load-more footer support. Each row
 * shows the title and one of three looks chosen by state. State 3 shows the owner's avatar with
 * the pendant marker. State 4 shows the owner's avatar with an exclusivity label and keeps the add
 * button only for the current user. Any other state, including null, shows the cover picture. When
 * a row is recycled, its pending Glide request on ivIcon is cleared, unless the context is already
 * destroyed.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSongInfoBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.profile.UserSession
import transform.RoundedCornersTransform

class MusicMarketSingerSongAdapter : BaseQuickAdapter<MusicMarketSongInfoBean, BaseViewHolder>(R.layout.c_vp_item_music_market_singer_song), LoadMoreModule {

	/**
	 * Created once on first use and shared by every cover load; the corner radius is 4 in
	 * RoundedCornersTransform's units.
	 */
	private val glideRoundTransform: RoundedCornersTransform by lazy {
		RoundedCornersTransform(4)
	}

	/**
	 * Names longer than 6 characters are cut to their first 6 plus "..."; for example, an
	 * 8-character name keeps 6, while a 6-character name stays whole. Either way the name is
	 * wrapped in fixed text.
	 */
	private fun buildExclusiveText(exclusiveName: String): String {
		return if (exclusiveName.length > 6) {
			"由${exclusiveName.substring(0, 6)}...专属"
		} else {
			"由${exclusiveName}专属"
		}
	}

	@SuppressLint("SetTextI18n")
	override fun convert(holder: BaseViewHolder, item: MusicMarketSongInfoBean) {
		val ivAvatar = holder.getView<RingAvatarView>(R.id.ivAvatar)
		val tvExclusive = holder.getView<TextView>(R.id.tvExclusive)
		// Only its visibility is changed.
		val ivIconPendant = holder.getView<TextView>(R.id.ivIconPendant)
		val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
		val rootView = holder.getView<ConstraintLayout>(R.id.rootView)
		val tvAdd = holder.getView<TextView>(R.id.tvAdd)

		holder.setText(R.id.tvTitle, item.songName.toString())
		// Reset on every bind, so only the state 4 branch can hide it, and only when userDTO is
		// present.
		tvAdd.setVisibility(View.VISIBLE)
		val state = item.state
		if (state == null || state != 3) {
			if (state == null || state != 4) {
				ivIcon.setVisibility(View.VISIBLE)
				ivAvatar.setVisibility(View.GONE)
				ivIconPendant.setVisibility(View.GONE)
				tvExclusive.setVisibility(View.GONE)
				// Decodes at 48 dp with rounded corners. The default cover is shown while the
				// image loads and on failure.
				Glide.with(context).asDrawable()
					.load(item.picture)
					.override(dp(48))
					.transform(glideRoundTransform)
					.placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
					.error(R.drawable.c_vp_icon_ktv_song_default_cover)
					.into(ivIcon)
			} else {
				// INVISIBLE keeps the cover's space in the constraint layout, while GONE removes
				// the pendant marker.
				ivIcon.setVisibility(View.INVISIBLE)
				ivAvatar.setVisibility(View.VISIBLE)
				ivIconPendant.setVisibility(View.GONE)
				tvExclusive.setVisibility(View.VISIBLE)
				// 用户
				item.userDTO?.let {
					HeadHelper.loadAvatarWithFlag(ivAvatar, it.avatarName, it.avatarColor)
					tvExclusive.setText(buildExclusiveText(it.signature.orEmpty()))
					if (it.userId == UserSession.getCurrentUserId()) {
						tvAdd.setVisibility(View.VISIBLE)
					} else {
						tvAdd.setVisibility(View.INVISIBLE)
					}
				}
			}
		} else {
			ivIcon.setVisibility(View.INVISIBLE)
			ivAvatar.setVisibility(View.VISIBLE)
			ivIconPendant.setVisibility(View.VISIBLE)
			tvExclusive.setVisibility(View.GONE)
			// 用户
			item.userDTO?.let {
				HeadHelper.loadAvatarWithFlag(ivAvatar, it.avatarName, it.avatarColor)
			}
		}
	}

	override fun onViewRecycled(holder: BaseViewHolder) {
		super.onViewRecycled(holder)
		// Glide.with throws for a destroyed activity, so clearing is skipped in that case.
		if (GlideUtils.isContextDestroyed(context)) {
			return
		}
		// Cancels any pending cover load so a late result cannot land in the reused row.
		// getViewOrNull skips layouts without ivIcon.
		holder.getViewOrNull<ImageView>(R.id.ivIcon)?.let {
			Glide.with(context).clear(it)
		}
	}
}
