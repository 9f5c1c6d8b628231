/*
 * Shows buzz reply suggestions in a RecyclerView, reusing the item layout of the associate tips
 * list. The isPrivateChat flag picks which pair of BuzzHelper exposure and click events is
 * recorded. Each event is tagged with the chat id (an empty string when it is null), the reply
 * text and pBuzz. A tap posts the reply text on the event bus, hides the keyboard and calls the
 * listener. It then resets both exposure counters whatever the chat kind.
 */
package cn.syvefen.android.component.chat.inputmenu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBusHelper
import app.holder.ValueHolder
import cn.syvefen.android.chat.bean.ChatBuzzReplyBean
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.helper.BuzzHelper

class BuzzTipsAdapter(
      private var isPrivateChat: Boolean,
      private var chatId: String?,
      private var items: ArrayList<ChatBuzzReplyBean>,
      private var itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<BuzzTipsAdapter.ViewHolder>() {

      override fun onBindViewHolder(holder: ViewHolder, i: Int) {
            val bean = items[i]
            val msg = bean.replyMsg
            holder.textView?.text = msg
            // Exposure is recorded on every bind, so rebinding the same row counts it again.
            if (isPrivateChat) {
                  BuzzHelper.buzzTwinkleChatRoundShowExposure(chatId ?: "", bean.replyMsg, bean.pBuzz)
            } else {
                  BuzzHelper.buzzChatRoundShowExposure(chatId ?: "", bean.replyMsg, bean.pBuzz)
            }

            holder.itemView.setOnClickListener { view: View? ->
                  if (isPrivateChat) {
                        BuzzHelper.buzzChatRoundClick(chatId ?: "", bean.replyMsg, bean.pBuzz)
                  } else {
                        BuzzHelper.buzzChatRoundBoardClick(chatId ?: "", bean.replyMsg, bean.pBuzz)
                  }
                  // The text is wrapped in a ValueHolder so that event-bus subscribers to that
                  // type receive the chosen reply.
                  val event = ValueHolder<String?>().apply {
                        value = msg
                  }
                  EventBusHelper.post(event)
                  // The row's context must be an Activity, or the cast throws and the listener and
                  // counter resets are skipped.
                  KeyboardUtils2.hideKeyboard((holder.itemView.context as Activity), true)
                  itemClickListener.onItemClick()
                  BuzzHelper.resetExposureBuzzChatCount()
                  BuzzHelper.resetExposureTwinkleBuzzChatCount()
            }
      }


      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                  LayoutInflater.from(parent.context).inflate(R.layout.c_ct_associate_tips_item, parent, false)
            return ViewHolder(view)
      }

      override fun getItemCount(): Int {
            return items.size
      }

      interface OnItemClickListener {
            fun onItemClick()
      }

      inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView?

            init {
                  textView = itemView.findViewById(R.id.text)
            }
      }
}
