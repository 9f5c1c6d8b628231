/*
 * Binds a blackboard row. The "blackboardMsg" extMap entry is parsed with Gson into a
 * BoardTopicModel. Seats with non-empty content fill a freshly built list, and the model's
 * blackboard text goes to an emoji text view. An emoji text watcher is attached to that view once
 * and recorded in a view tag, so rebinding a recycled row does not stack listeners.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.data.BoardTopicModel
import cn.syvefen.cpnt_welnelor.alletor.match.BoardSendMsgAdapter
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.vanniktech.emoji.EmojiTextView
import app.emoji2.EmojiTextWatcher
import app.util2.DisplayUtils

class BoardMessageProvider(dataBus: DataBus) : BaseMessageProvider(dataBus) {
    private var blackboardTextWatcher: EmojiTextWatcher? = null
    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val rv = helper.getView<RecyclerView>(R.id.rvBoardList)
        val blackBoard = helper.getView<EmojiTextView>(R.id.tvBlackBoard)
        // Built once per blackboard view and kept on that view for later binds.
        if (blackBoard.getTag(R.id.tvBlackBoard) == null) {
            val watcher = EmojiTextWatcher(blackBoard, DisplayUtils.dpToPx(1f).toInt(), 255)
            blackboardTextWatcher = watcher
            blackBoard.setTag(R.id.tvBlackBoard, watcher)
            blackBoard.addTextChangedListener(watcher)
        }
        val boardInfoStr = commonMessage?.extMap?.get("blackboardMsg").toString()
        var boardInfo: BoardTopicModel? = null
        if (boardInfoStr.isNotEmpty()) {
            boardInfo = Gson().fromJson(boardInfoStr, BoardTopicModel::class.java)
        }
        // Without a parsed model the bind stops here, before the list or the blackboard text are
        // reset, so the row keeps what it showed before.
        if (boardInfo == null) {
            return
        }
        // The list is hidden first and shown again below only when some seat has content; if seats
        // is null it stays hidden.
        rv.ensureGone()
        // A new adapter and layout manager are set on every bind, so no list state carries over
        // between messages.
        val adapter = BoardSendMsgAdapter()
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(context)

        boardInfo.seats?.let { seats ->
            val newSeats = seats
                .filter { !it.content.isNullOrEmpty() }
            rv.visibleOrGone(newSeats.isNotNullOrEmpty())
            adapter.setList(newSeats)

        }
        blackBoard.text = boardInfo.blackboard

    }

    override val layoutId: Int = R.layout.c_vp_item_msg_provider_speed_match_board

    override val itemViewType: Int = 33
}
