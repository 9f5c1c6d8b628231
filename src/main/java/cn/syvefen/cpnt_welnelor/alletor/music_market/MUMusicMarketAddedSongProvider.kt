/*
 * Binds one added song entry in the music market list, styling it by whether the current user is
 * the singer, the song picker, or a room owner or manager. The current user's id is read once and
 * kept, while the owner and manager flags are looked up through the room driver from the data bus
 * on each read. convert first fills the singer row, then the picker row, then the action button.
 * Each branch sets every color and background, so a recycled view keeps nothing from the item it
 * showed before.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.profile.UserSession
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketPlaySongInfoBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MUMusicMarketAddedSongProvider(
    private val dataBus: DataBus?
) : BaseItemProvider<MusicMarketPlaySongInfoBean>() {

    // 使用属性代理缓存用户ID
    private val userId: String by lazy { UserSession.getCurrentUserId() }

    // 直接通过 dataBus 判断是否为管理员
    private val isManager: Boolean
        get() = getAlleTorDriver(dataBus)?.let { driver ->
            driver.myInfoInRoom?.isManager
        } ?: false

    // 直接通过 dataBus 判断是否为房主
    private val isOwner: Boolean
        get() = getAlleTorDriver(dataBus)?.let { driver ->
            driver.myInfoInRoom?.isOwner
        } ?: false

    /**
     * The multi-type adapter sends items of type 1 to this provider.
     */
    override val itemViewType: Int = 1

    override val layoutId: Int
        get() = R.layout.c_vp_item_music_market_added

    override fun convert(holder: BaseViewHolder, item: MusicMarketPlaySongInfoBean) {
        val imgAvatarView = holder.getView<RingAvatarView>(R.id.imgAvatarView)
        val tvSongName = holder.getView<TextView>(R.id.tvSongName)
        val tvBtn = holder.getView<TextView>(R.id.tvBtn)

        item.singerUserDTO?.apply {

            HeadHelper.loadAvatarWithFlag(
                imgAvatarView,
                avatarName,
                avatarColor
            )

            // Inside apply, the bare userId is the singer DTO's id and the qualified one is the
            // cached current user id, so this is true only when the viewer is the singer.
            if (userId == this@MUMusicMarketAddedSongProvider.userId) {
                holder.setBackgroundResource(
                    R.id.itemView,
                    R.drawable.c_vp_bg_item_music_market_added_me
                )
                holder.setBackgroundColor(R.id.vSplit, Color.parseColor("#2C4041"))
                tvSongName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_25D4D0
                    )
                )
                tvSongName.text = "$signature(我)"
            } else {
                holder.setBackgroundResource(
                    R.id.itemView,
                    R.drawable.c_vp_bg_item_music_market_added_other
                )
                holder.setBackgroundColor(R.id.vSplit, Color.parseColor("#434343"))
                tvSongName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ededed
                    )
                )
                tvSongName.text = signature
            }

        } ?: run {
            tvSongName.text = ""
            tvSongName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_ededed
                )
            )
            holder.setBackgroundColor(R.id.vSplit, Color.parseColor("#434343"))
            holder.setBackgroundResource(
                R.id.itemView,
                R.drawable.c_vp_bg_item_music_market_added_other
            )
        }

        val tvSingerName = holder.getView<TextView>(R.id.tvSingerName)
        val tvSongSingerName = holder.getView<TextView>(R.id.tvSongSingerName)
        val tvLeaveMsg: View = holder.getView<TextView>(R.id.tvLeaveMsg)

        item.userPickSongInfoDTO?.apply {
            // Same shadowing as above, here comparing the picker's id with the current user.
            if (userId == this@MUMusicMarketAddedSongProvider.userId) {
                tvSingerName.setTextColor(ContextCompat.getColor(context, R.color.color_25D4D0))
                tvSingerName.text = "点歌人：$signature(我)"
            } else {
                tvSingerName.setTextColor(Color.WHITE)
                tvSingerName.text = "点歌人：$signature"
            }
            tvSongSingerName.text = "《$songName》"

            // Both a null and an empty message hide the leave-message view.
            if (message.isNullOrEmpty()) {
                tvLeaveMsg.visibility = View.GONE
            } else {
                tvLeaveMsg.visibility = View.VISIBLE
            }
        } ?: run {
            tvSingerName.text = ""
            tvSongSingerName.text = ""
            tvLeaveMsg.visibility = View.GONE
        }

        // 状态处理
        if (item.isPlaying) {
            // While a song plays, owners, managers and its singer get the end-singing button, and
            // the return skips the default styling below. Example: a playing song viewed by an
            // ordinary member who is not the singer falls through to the default button.
            if (isOwner || isManager) {
                tvBtn.setBackgroundResource(
                    R.drawable.c_vp_item_bg_flag_music_market_added_end
                )
                tvBtn.setTextColor(Color.WHITE)
                tvBtn.text = "演唱结束"
                return
            } else if (item.singerUserDTO?.userId == userId) {
                tvBtn.setBackgroundResource(
                    R.drawable.c_vp_item_bg_flag_music_market_added_end
                )
                tvBtn.setTextColor(Color.WHITE)
                tvBtn.text = "演唱结束"
                return
            }
        }

        tvBtn.setBackgroundResource(R.drawable.c_vp_item_bg_flag_music_market_added)
        tvBtn.setTextColor(ContextCompat.getColor(context, R.color.color_25D4D0))
        // The label depends only on whether the current user is the singer; a null singer compares
        // null with the id and is treated as another user's list.
        tvBtn.text = (item.singerUserDTO?.userId == userId).select(
            "我的歌单",
            "Ta的歌单",
        )
    }

}
