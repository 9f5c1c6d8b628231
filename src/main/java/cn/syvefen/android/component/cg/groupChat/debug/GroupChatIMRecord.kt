/*
 * Lists the debug IM messages that GroupChatDbManager has stored, in a RecyclerView fed by
 * IMAdapter. Each message shows as a red header with its group id and server time, then lines for
 * type, text, sender, userInfoMap and dataMap. The clear button deletes the stored debug info and
 * empties the list, but it ignores taps that come within 500 ms of the last recorded tap on that
 * view.
 */
package cn.syvefen.android.component.cg.groupChat.debug

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.imlib.msg.ImMessage
import cn.cynevel.android.component.annotation.Router
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Date

@Router(path = "chat/group_chat_im_record")
class GroupChatIMRecord : BaseKotlinActivity() {

    override fun getLayoutId(): Int = R.layout.c_ct_group_chat_im_record

    override fun initView() {
        val imAdapter = IMAdapter()
        val recyclerView: RecyclerView = findViewById(R.id.im_record)
        recyclerView.adapter = imAdapter
        // The list is loaded once when the view is set up, so messages stored later only appear
        // after the activity is opened again.
        imAdapter.setList(GroupChatDbManager.getDebugMessages())

        val clearButton: TextView = findViewById(R.id.clear)
        clearButton.setOnClickListener {
            var lastClickTime = clearButton.getLastClickTime()
            val currentClickTime = System.currentTimeMillis()

            // Taps at 1000 and 1300 ms differ by 300, so the second is ignored. Because every tap
            // is recorded, a third tap at 1700 is also ignored, so steady rapid tapping never
            // clears.
            if (currentClickTime - lastClickTime >= 500) {
                GroupChatDbManager.removeDebugInfo()
                // The adapter's own backing list is emptied in place and a full refresh is
                // signalled, since every row is gone.
                imAdapter.data.clear()
                imAdapter.notifyDataSetChanged()
            }

            // This runs for ignored taps too, which is what makes the 500 ms window restart from
            // the latest tap.
            lastClickTime = currentClickTime
            it.setLastClickTime(lastClickTime)
        }
    }

    class IMAdapter : BaseQuickAdapter<ImMessage, BaseViewHolder>(R.layout.c_ct_im_record_item) {
        override fun convert(holder: BaseViewHolder, item: ImMessage) {
            val content = SpannableStringBuilder()
            with(content) {
                append("消息类型--> " + item.groupMsg.type + "\n")

                append("消息文本--> " + item.groupMsg.text + "\n")

                append("消息From--> " + item.groupMsg.userId + "\n")

                append("userInfoMap-->  ")

                // Each map entry is written as "key : value" followed by two spaces, so all
                // entries of a map share one line.
                item.groupMsg.userInfoMap.forEach {
                    append(it.key + " : " + it.value + "  ")
                }

                append("\ndataMap-->")

                item.groupMsg.dataMap.forEach {
                    append(it.key + " : " + it.value + "  ")
                }
            }

            // serverTime is passed to Date(Long), so it is taken as epoch milliseconds.
            val time = DateUtil.date2HHmmss(Date(item.serverTime))

            // Only the header segment gets the red color; the body content follows a newline
            // without color.
            holder.setText(
                R.id.text_record,
                SpanUtils.with(holder.getView(R.id.text_record))
                    .append("群id-->" + item.groupMsg.groupId + "  消息时间-->" + time)
                    .setForegroundColor(Color.RED)
                    .append("\n")
                    .append(content)
                    .create()
            )
        }

    }

}
