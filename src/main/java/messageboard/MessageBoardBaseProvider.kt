/*
 * Base row binder for message-board items that fills the shared avatar, content, tag and highlight
 * views; subclasses call it first and then add their own views. A full bind redoes everything,
 * while a bind carrying the "high_light" payload replays only the highlight fade. Each item's
 * highlight flag is cleared once shown, so the fade plays once per request.
 */
package messageboard

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class MessageBoardBaseProvider : BaseItemProvider<MetaMessageBoardItemMo>() {

    /**
     * Every subclass layout must contain savAvatar, tvContent, tvTag and ivHighlight, because each
     * is fetched by id here.
     */
    @CallSuper
    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo) {
        HeadHelper.loadAvatarWithFlag(helper.getView<RingAvatarView>(R.id.savAvatar), item.fromAvatarName, item.fromAvatarColor)
        addChildClickViewIds(R.id.savAvatar)
        val content = helper.getView<TextView>(R.id.tvContent)
        // Text goes through the emoji builder only when it holds both "[" and "]", as in "a[b]c";
        // plain text skips that work.
        if (item.content.contains("[") && item.content.contains("]")) {
            content.text = ReflectEmojiManager.instance.buildEmojiSpannable(item.content, content.textSize.toInt(), false)
        } else {
            content.text = item.content
        }
        val tvTag = helper.getView<TextView>(R.id.tvTag)
        if(item.fromUserIdEcpt == item.userIdEcpt) {
            tvTag.ensureVisible()
        } else {
            // Invisible rather than gone keeps the tag's space, so the row's layout does not
            // shift.
            tvTag.ensureInvisible()
        }
        val ivHighlight = helper.getView<ImageView>(R.id.ivHighlight)
        if(item.highlight) {
            ivHighlight.ensureVisible()
            ivHighlight.alpha = 1f
            // Cancelling first stops a fade left running on a recycled view; the new fade waits
            // 3000 ms, then goes to transparent over 3000 ms.
            ivHighlight.animate().cancel()
            ivHighlight.animate().alpha(0f).setDuration(3000).setStartDelay(3000).start()
            item.highlight = false
        } else {
            ivHighlight.ensureGone()
        }
    }

    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        // Only this payload is handled here, and any other partial update leaves these views as
        // they are.
        if(payloads.contains("high_light")) {
            val ivHighlight = helper.getView<ImageView>(R.id.ivHighlight)
            if(item.highlight) {
                ivHighlight.ensureVisible()
                ivHighlight.alpha = 1f
                ivHighlight.animate().cancel()
                ivHighlight.animate().alpha(0f).setDuration(3000).setStartDelay(3000).start()
                item.highlight = false
            } else {
                ivHighlight.ensureGone()
            }
        }
    }

    companion object
}
