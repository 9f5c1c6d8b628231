/*
 * Binds a queued KTV song row that carries a paid-topping record. It fills in the title, singer
 * avatar and signature, a rounded cover, a one-based index, delete and move-to-top buttons, and
 * the payer's name and price. convert fills the shared parts first, then hands off to
 * bindToppingStyle. That method picks the highlighted or queued colours, background and status
 * icon by row position and, for the highlighted row, by whether the current user made the payment.
 * Button visibility is worked out on each bind from the room role read through dataBus, plus a
 * topping flag fixed when the provider is created.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.profile.UserSession
import transform.RoundedCornersTransform

class MUKtvAddedPayToppingSongProvider(
    private val dataBus: DataBus?,
) : BaseItemProvider<KtvSongModel>() {

    /**
     * Read once at construction, so a later change in the config is not seen by this provider
     * instance.
     */
    private val topEnabled = WelneLorConfig.isKtvToppingEnabled()

    override val itemViewType: Int
        get() = 0x01

    override val layoutId: Int
        get() = R.layout.c_vp_item_ktv_pay_topping_song_added

    private val glideRoundTransform by lazy {
        RoundedCornersTransform(4)
    }

    /**
     * Returns false when no driver is found for dataBus or it has no room info for the current
     * user; isRoomOwner follows the same rule.
     */
    private fun isRoomManager(): Boolean {
        return getAlleTorDriver(dataBus)?.myInfoInRoom?.isManager ?: false
    }

    private fun isRoomOwner(): Boolean {
        return getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner ?: false
    }

    /**
     * Loads a drawable resource into the row's bg_topping view through a custom target that sets
     * the image only once it is ready; nothing happens when the context is already destroyed or
     * the layout has no such view.
     */
    private fun loadBgDrawable(holder: BaseViewHolder, resID: Int) {
        if (GlideUtils.isContextDestroyed(context)) return
        holder.getViewOrNull<MateImageView>(R.id.bg_topping)?.apply {
            Glide.with(this)
                .asDrawable()
                .load(resID)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?,
                    ) {
                        this@apply.setImageDrawable(resource)
                    }

                    // Left empty, so clearing the request does not change the view's image.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }

    // The first paid item (position 1) is highlighted, later ones are shown as queued
    private fun bindToppingStyle(helper: BaseViewHolder, item: KtvSongModel) {
        if (helper.layoutPosition == 1) {
            helper.setTextColor(
                R.id.tvToppingName,
                ContextCompat.getColor(context, R.color.c_vp_color_DE7616)
            )
            helper.setTextColor(
                R.id.tvToppingFlag,
                ContextCompat.getColor(context, R.color.c_vp_color_DE7616)
            )
            helper.setTextColor(
                R.id.tvToppingPrice,
                ContextCompat.getColor(context, R.color.c_vp_color_DE7616)
            )
            loadBgDrawable(helper, R.drawable.c_vp_bg_item_added_ktv_topping)
            // Compares the payer with the signed-in user to choose between the self-paid and the
            // other-user status icons.
            if (item.ktvPayTopModel?.payUserId == UserSession.getCurrentUserId()) {
                helper.setImageResource(
                    R.id.tvMyStatus,
                    R.drawable.c_vp_icon_ktv_type_my_topping
                )
            } else {
                helper.setImageResource(
                    R.id.tvMyStatus,
                    R.drawable.c_vp_icon_ktv_type_vip_topping
                )
            }
            helper.setBackgroundResource(R.id.vBgPay, R.drawable.c_vp_bg_4corner_white)
        } else {
            // Every row other than position 1 gets the queued look: light text, a yellow-toned
            // price colour, and the queue background and icon.
            helper.setTextColor(
                R.id.tvToppingName,
                ContextCompat.getColor(context, R.color.c_vp_color_E6FFFFFF)
            )
            helper.setTextColor(
                R.id.tvToppingFlag,
                ContextCompat.getColor(context, R.color.c_vp_color_E6FFFFFF)
            )
            helper.setTextColor(
                R.id.tvToppingPrice,
                ContextCompat.getColor(context, R.color.c_vp_color_FCC634)
            )
            loadBgDrawable(helper, R.drawable.c_vp_bg_item_added_ktv_topping_queue)
            helper.setImageResource(
                R.id.tvMyStatus,
                R.drawable.c_vp_icon_ktv_type_topping_queue
            )
            helper.setBackgroundResource(R.id.vBgPay, R.drawable.c_vp_bg_4corner_26fff6a4)
        }
    }

    override fun convert(holder: BaseViewHolder, item: KtvSongModel) {
        val ivAvatar = holder.getView<RingAvatarView>(R.id.ivSingerAvatar)
        val btnPlay = holder.getView<ImageView>(R.id.btnDelete)
        val btn2Top = holder.getView<ImageView>(R.id.btn2Top)
        holder.setText(R.id.tvTitle, item.songName.toString())
        item.playerUserBaseModel?.let { model ->
            HeadHelper.loadAvatarWithFlag(ivAvatar, model.avatarName, model.avatarColor)
        }

        holder.setText(R.id.tvSingerName, item.playerUserBaseModel?.signature.toString())

        // Once the context is destroyed, binding stops here, so the cover, index, buttons, payer
        // text and styling keep whatever the reused view last showed.
        if (GlideUtils.isContextDestroyed(context)) return

        val defaultCover = R.drawable.c_vp_icon_ktv_song_default_cover
        // The cover is sized to 48dp and rounded, and it shows the default cover while loading and
        // when the URL fails or is null.
        Glide.with(context)
            .asDrawable()
            .load(item.coverImageUrl)
            .override(dp(48))
            .transform(glideRoundTransform)
            .placeholder(defaultCover)
            .error(defaultCover)
            .into(holder.getView(R.id.ivIcon))

        // Shown one-based: a row at layout position 3 displays 4.
        holder.setText(R.id.tvIndex, (holder.layoutPosition + 1).toString())

        // The delete button is shown for the owner or a manager, or for a row whose singer is the
        // signed-in user; everyone else has it hidden.
        if (isRoomOwner() || isRoomManager()) {
            btnPlay.visibleOrGone(true)
            btnPlay.setImageResource(R.drawable.c_vp_icon_ktv_song_white_delete)
        } else {
            val itemUserId = item.playerUserBaseModel?.userId
            if (itemUserId == UserSession.getCurrentUserId()) {
                btnPlay.visibleOrGone(true)
                btnPlay.setImageResource(R.drawable.c_vp_icon_ktv_song_white_delete)
            } else {
                btnPlay.visibleOrGone(false)
            }
        }

        // Move-to-top needs a manager role or the topping flag and is never offered at position 1
        // or earlier; with the flag on, position 2 shows it and position 1 does not.
        if ((isRoomOwner() || isRoomManager() || topEnabled) && holder.layoutPosition > 1) {
            btn2Top.visibleOrGone(true)
            btn2Top.setImageResource(R.drawable.c_vp_icon_ktv_song_white_top)
        } else {
            btn2Top.visibleOrGone(false)
        }

        // Without a payment record, the payer name and price texts are left as they were.
        item.ktvPayTopModel?.let { model ->
            holder.setText(R.id.tvToppingName, model.paySignature)
            holder.setText(R.id.tvToppingPrice, String.format(context.getString(R.string.c_vp_ktv_pay_topping_price), model.payAmount))
        }

        bindToppingStyle(holder, item)
    }
}
