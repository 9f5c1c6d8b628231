/*
 * Adapts chat messages for the float conversation list, building each row's binder through
 * MessageBinderFactory. It passes the fragment's activity, the fragment itself, and the partner
 * profile set through setUserBean. View types start from the message's msgType, and itemTypeHook
 * moves them into separate numeric ranges using fixed offsets. This gives JsonMsg, CallMsg, type-1
 * text and msgStatus 2 messages view types distinct from ordinary rows. JsonMsg and CallMsg
 * variants are numbered on first sight by addMessageType, which keeps one counter and one
 * string-keyed map for the adapter's lifetime.
 */
package cn.syvefen.android.component.chat.floatconversation

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.widget.MessageBinderFactory
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseTypeAdapter
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.CallMsg
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.TextMsg

class SingleChatAdapter(private val fragment: FloatConversationFragment) :
    BaseTypeAdapter<ImMessage?>(fragment.activity) {

    private var userBean: ImUserBean? = null

    private val mPendingOffset = 100000000

    // JsonMsg
    private val mJsonMsgOffset = 200000000

    // CallMsg
    private val mCallMsgOffset = 250000000

    private val mReserveOffset = 300000000

    // TextMsg
    private val mTextMsgOffset = 350000000

    /**
     * Last index handed out by addMessageType; it starts at -1 so the first new key gets 0, and it
     * is shared by the JsonMsg and CallMsg ranges.
     */
    private var msgTypeOffset = -1

    private val mMsgTypeMap = HashMap<String?, Int?>()

    override fun onCreateAdapterBinder(
        message: ImMessage?, viewType: Int
    ): BaseTypeAdapter.AdapterBinder<ImMessage?, out EasyViewHolder?> {
        return MessageBinderFactory.createBinder(
            message,
            fragment.activity,
            fragment,
            userBean,
            null,
            null,
            null,
            viewType,
            fragment
        )
    }

    /**
     * 设置用户信息
     *
     * @param user
     */
    fun setUserBean(user: ImUserBean?) {
        userBean = user
    }

    // 获取消息类型itemType
    override fun getItemType(position: Int): Int {
        // Bases the view type on the raw msgType; the !! throws if a null entry sits in the list.
        return dataList[position]!!.chatMessage.msgType
    }

    override fun itemTypeHook(position: Int, originType: Int): Int {
        val message = dataList[position]!!
        val msgType = message.chatMessage.msgType

        if (msgType == 35) {
            // JsonMsg
            val jsonMsg = message.chatMessage.msgContent as JsonMsg
            // For example, a messageType whose string form is 4 with msgStatus 2 gives key "41";
            // if that is the first key seen, it maps to 0 and returns 200000000.
            return addMessageType(
                jsonMsg.messageType.toString() + if (message.msgStatus != 2) "0" else "1",
                mJsonMsgOffset
            )
        }

        if (msgType == 39) {
            //CallMsg
            val msgContent = message.chatMessage.msgContent as CallMsg?
            if (msgContent == null) {
                // A msgType 39 message with no CallMsg content falls back to view type 1.
                return 1
            }
            return addMessageType(
                "callMsg:" + msgContent.type + msgContent.callType + if (message.msgStatus != 2) "0" else "1",
                mCallMsgOffset
            )
        }

        if (message.msgStatus == 2 && msgType == 1) {
            val textMsg: TextMsg? = message.chatMessage.msgContent as TextMsg?
            if (textMsg != null && textMsg.type == 1) {
                // With originType 1, this yields 1 + 350000000 + 1 = 350000002.
                return originType  + mTextMsgOffset + textMsg.type
            }
        }

        if (message.msgStatus == 2) {
            // Any other msgStatus 2 row is lifted by 100000000; for example, originType 1 becomes
            // 100000001.
            return originType + mPendingOffset
        }
        return originType
    }

    private fun addMessageType(jsonType: String, addition: Int): Int {
        // Reuses the index already assigned to this key, so equal keys keep a single view type
        // across calls.
        var type = mMsgTypeMap[jsonType]
        if (type == null) {
            msgTypeOffset++
            type = msgTypeOffset
            mMsgTypeMap[jsonType] = type
        }
        type += addition
        return type
    }
}
