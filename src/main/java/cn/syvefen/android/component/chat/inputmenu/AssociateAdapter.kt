/*
 * RecyclerView adapter for one-line reply suggestions. Each bind fills the text and records an
 * exposure, then sets a click listener. The listener posts the text in a ValueHolder on the event
 * bus, hides the keyboard and records a click. Items of type 1 show replyMsg and route tracking by
 * buzzType: 1 goes to say-hello events, 3 to smartreply_text_*_tw, and anything else to chat-round
 * events. All other types show msgContent and use the smartreply_text events. The list is replaced
 * wholesale through setItems.
 */
package cn.syvefen.android.component.chat.inputmenu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.AssociateItemBean
import cn.syvefen.android.component.chat.helper.BuzzHelper
import app.eventbus.EventBusHelper
import app.holder.ValueHolder

class AssociateAdapter : RecyclerView.Adapter<AssociateAdapter.ViewHolder>() {

    /**
     * May be null; getItemCount then reports 0.
     */
    private var items: ArrayList<AssociateItemBean>? = ArrayList()

    fun setItems(items: ArrayList<AssociateItemBean>?) {
        // The list is kept by reference and the whole view redraws. Later outside changes to it
        // show only after another notify.
        this.items = items
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView?
        init {
            // 初始化 ViewHolder: 找到 ViewId)
            textView = itemView.findViewById(R.id.text)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Throws if the list holds null at this position.
        val item = items?.get(position)!!

        if (item.type == 1) {
            // Exposure is recorded on every bind, so a row scrolled away and back is recorded
            // again.
            holder.textView?.text = item.replyMsg

            when(item.buzzType){
                1 -> BuzzHelper.buzzSayHelloBoardExposure(item.toUserId ?: "",
                    item.replyMsg.toString(), item.pBuzz)

                3 -> PlatformTrackRecorder.recordExposureWithPairs(
                    "smartreply_text_show_tw",
                    "text",
                    item.msgContent
                )

                else -> BuzzHelper.buzzChatRoundShowBoardExposure(
                    item.toUserId ?: "",
                    item.replyMsg.toString(),
                    item.pBuzz,
                )
            }
            // The listener is reset on each bind, so a recycled holder never keeps the previous
            // item's action.
            holder.itemView.setOnClickListener {
                val sendMsgBus = ValueHolder<String?>()
                sendMsgBus.value = item.replyMsg
                EventBusHelper.post(sendMsgBus)
                KeyboardUtils2.hideKeyboard(holder.itemView.context as Activity?, true)

                // Click tracking follows the same buzzType split as the exposure above.
                if(item.buzzType == 1){
                    BuzzHelper.buzzSayHelloClick(item.toUserId ?: "", item.replyMsg.toString(), item.pBuzz)
                }else if(item.buzzType == 3){
                    PlatformTrackRecorder.recordClick("smartreply_text_click_tw",  "text", item.msgContent)
                } else{
                    BuzzHelper.buzzChatRoundClick(item.toUserId ?: "", item.replyMsg.toString(), item.pBuzz)
                }
            }
        } else {
            holder.textView?.text = item.msgContent
            PlatformTrackRecorder.recordExposureWithPairs(
                "smartreply_text_show",
                "text",
                item.msgContent
            )
            holder.itemView.setOnClickListener {
                val sendMsgBus = ValueHolder<String?>()
                sendMsgBus.value = item.msgContent
                EventBusHelper.post(sendMsgBus)
                KeyboardUtils2.hideKeyboard(holder.itemView.context as Activity?, true)
                PlatformTrackRecorder.recordClick("smartreply_text_click", "text", item.msgContent)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Not attached to the parent here, because RecyclerView adds the row itself.
        val View = LayoutInflater.from(parent.context).inflate(R.layout.c_ct_associate_item, parent, false)
        return ViewHolder(View)
    }
    override fun getItemCount() = items?.size?:0
}
