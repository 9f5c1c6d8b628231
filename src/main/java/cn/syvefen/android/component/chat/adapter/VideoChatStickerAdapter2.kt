/*
 * Binds sticker and avatar cells for a video-chat picker. Each cell's state (selected, downloaded,
 * downloading or not yet downloaded) comes from userOwnAvatarInfo for types 1 and 2, or from
 * videoAvatarMetaData for type 4. The cell's image is then loaded whatever the type. The two state
 * binders apply the same rules to different data classes.
 */
package cn.syvefen.android.component.chat.adapter

import android.text.TextUtils
import android.widget.ImageView

import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.model.StickerMo
import cn.syvefen.lib.sensetime.R

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VideoChatStickerAdapter2 : BaseQuickAdapter<NawaAvatarMo, BaseViewHolder>(R.layout.item_skicker_videochat) {
    override fun convert(holder: BaseViewHolder, item: NawaAvatarMo) {
        // Other type values skip state binding; only the image is loaded.
        when (item.type) {
            1, 2 -> {
                bindAvatarState(holder, item.userOwnAvatarInfo)
            }
            4 -> {
                bindStickerState(holder, item.videoAvatarMetaData)
            }
        }

        loadAvatarImage(item, holder.getView(R.id.icon_avatar))
    }


    private fun bindStickerState(holder: BaseViewHolder, bean: StickerMo?) {

        holder.getView<ImageView>(R.id.icon).isSelected = bean?.isSelected == true
        // There are three states. An item already present hides both the download icon and the
        // progress view; a non-zero percent shows progress; zero shows the download icon. A null
        // bean gives null != 0, which is true, so the progress view is shown.
        if (bean?.isExist == true) {
            holder.setGone(R.id.iconDownload, true)
            holder.setGone(R.id.rlProgress, true)

        } else {
            if (bean?.percent != 0) {
                holder.setGone(R.id.iconDownload, true)
                holder.setVisible(R.id.rlProgress, true)
            } else {

                holder.setVisible(R.id.iconDownload, true)
                holder.setGone(R.id.rlProgress, true)

            }
        }
    }

    /**
     * Follows the same rules as bindStickerState, reading selected instead of isSelected.
     */
    private fun bindAvatarState(holder: BaseViewHolder, bean: RingCustomAvatarData?) {
        holder.getView<ImageView>(R.id.icon).isSelected = bean?.selected == true
        if (bean?.isExist == true) {
            holder.setGone(R.id.iconDownload, true)
            holder.setGone(R.id.rlProgress, true)
        } else {
            if (bean?.percent != 0) {
                holder.setGone(R.id.iconDownload, true)
                holder.setVisible(R.id.rlProgress, true)
            } else {
                holder.setVisible(R.id.iconDownload, true)
                holder.setGone(R.id.rlProgress, true)
            }
        }
    }

    private fun loadAvatarImage(mo: NawaAvatarMo, view: ImageView) {
        val options = RequestOptions()
            .centerCrop()
            .error(R.color.gray)
            .priority(Priority.HIGH)

        // The image source follows is3DAvatar, not the type used for state binding; a missing
        // source becomes an empty string.
        val avatarIcon = if (mo.is3DAvatar()) {
            mo.userOwnAvatarInfo?.avatarIcon ?: ""
        } else {
            mo.videoAvatarMetaData?.imageUrl ?: ""
        }


        // An empty icon makes no request and clears the view; load
        // failures show the gray color.
        if (!TextUtils.isEmpty(avatarIcon)) {
            Glide.with(context)
                .asBitmap()
                .load(avatarIcon)
                .apply(options)
                .into(view)
        } else {
            // Clearing cancels a request still pending for this recycled view, so an earlier row's
            // image does not arrive later.
            Glide.with(context).clear(view)
            view.setImageDrawable(null)
        }
    }

}
