/*
 * Renders an assistant chat row. It takes a CommonMessage from the item, reads a nickname, content
 * text and avatar URL from its extMap, binds them to the row's views, and loads the avatar with
 * Glide.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.widget.ImageView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView
import com.bumptech.glide.Glide

class AssistantTextProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {

    private var contentView: EmojiTextView? = null
    private var iconView: ImageView? = null
    private var nicknameView: EmojiTextView? = null

    override val itemViewType: Int = 30

    override val layoutId: Int = R.layout.c_vp_item_msg_assistant_provider_text


    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        // When the item data is not a CommonMessage, the method returns before touching any view,
        // so commonMessage and the cached views keep their previous values.
        val message = item.data as? CommonMessage ?: return
        commonMessage = message
        contentView = helper.getViewOrNull(R.id.tvContent)
        iconView = helper.getViewOrNull(R.id.ivIcon)
        nicknameView = helper.getViewOrNull(R.id.tvNickname)
        val content: String? = commonMessage?.extMap?.get("content")
        val icon: String? = commonMessage?.extMap?.get("icon")
        val nickname: String? = commonMessage?.extMap?.get("name")
        nicknameView?.text = nickname
        contentView?.text = content
        // A missing or empty icon first clears any pending Glide request and then blanks the
        // image. This stops a load started for an earlier message on this recycled view from
        // landing afterwards.
        if (icon.isNullOrEmpty()) {
            iconView?.let {
                if (!GlideUtils.isContextDestroyed(context)) Glide.with(it).clear(it)
                it.setImageDrawable(null)
            }
            return
        }
        if (GlideUtils.isContextDestroyed(context)) return
        iconView?.let {
            Glide.with(it).load(icon).into(it)
        }
    }

}
