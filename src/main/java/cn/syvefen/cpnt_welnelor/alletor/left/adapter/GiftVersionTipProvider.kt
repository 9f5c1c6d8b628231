/*
 * Binds a gift tip row. After the base bind, it requires non-empty "gift_version_tip" and
 * "send_info_text_content" entries in the extMap, and the second is parsed as a SendInfo. That
 * SendInfo's signature prefixes the tip in a smaller, differently colored run, and the update
 * button opens a web page. Missing data or a null parse returns early and leaves the row as it
 * was, and any exception during binding is caught and printed rather than propagated to the list.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.publish.EmojiSpanUtils
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvefen.ringgift.bean.SendInfo
import com.vanniktech.emoji.EmojiTextView
import app.im3.JsonUtils
import app.util2.GsonUtils2
import web.UrlBuilder
import app.util2.DisplayUtils

class GiftVersionTipProvider(
    dataBus: DataBus,
) : BaseMessageProvider(dataBus) {
    override fun convert(
        helper: BaseViewHolder,
        item: MessageItem,
    ) {
        super.convert(helper, item)
        try {
            // A missing extMap or null commonMessage ends the bind with nothing set.
            val extra = commonMessage?.extMap ?: return
            val stringTip = extra["gift_version_tip"] ?: ""
            if (TextUtils.isEmpty(stringTip)) {
                return
            }
            val sendInfoMSGExtraText = extra["send_info_text_content"] ?: ""
            if (TextUtils.isEmpty(sendInfoMSGExtraText)) {
                return
            }
            val sendInfo = JsonUtils.fromJson2(sendInfoMSGExtraText, SendInfo::class.java)
            if (sendInfo != null) {
                //设置文本
                val tv = helper.getView<EmojiTextView>(R.id.tvContent)
                val tvUpdate = helper.getView<TextView>(R.id.tvUpdate)
                val signature = sendInfo.signature
                if (!TextUtils.isEmpty(stringTip)) {
                    // Example: a signature of "ab" gives the prefix "ab:  " with two trailing
                    // spaces, and only those 5 characters get the 13 dp size and the grey color;
                    // the tip after them keeps the view's own style.
                    val userNameStr = "$signature:  "
                    // Emoji are built at the view's current text size, so they match the
                    // surrounding tip.
                    val spannable: Spannable = EmojiSpanUtils.buildEmojiText(context, userNameStr + stringTip, tv.textSize.toInt())
                    spannable.setSpan(
                        AbsoluteSizeSpan(DisplayUtils.dpToPx(13f).toInt()),
                        0,
                        userNameStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor("#888888")),
                        0,
                        userNameStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    tv.text = spannable
                }
                // The listener is replaced on each bind; the 500 ms gap is tracked on the button
                // view itself.
                tvUpdate.setOnClickListener(DownloadClickListener(tvUpdate, 500L))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override val layoutId: Int = R.layout.c_vp_item_msg_provider_gift_version_high_tip

    override val itemViewType: Int = 13

    class DownloadClickListener(
        private val anchor: View,
        private val time: Long,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val last = anchor.getLastClickTime()

            // The click time is stored even when a click is suppressed, so tapping steadily faster
            // than 500 ms keeps the page closed until a pause. For example, taps 300 ms and then
            // 400 ms after an accepted one both do nothing. A gap of exactly 500 ms is accepted.
            if (now - last >= time) {
                // Opens the built address through the chat room router's web page route.
                ChatRoomRouter.openH5Page(UrlBuilder.build("https://m.app.example", null))
            }
            anchor.setLastClickTime(now)
        }
    }
}
