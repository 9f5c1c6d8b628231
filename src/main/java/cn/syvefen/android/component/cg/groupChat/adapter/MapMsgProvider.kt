/*
 * Binds location messages, item view type 7, into a group chat row that shows a title, an address
 * and a static map image. convert parses the message's dataMap into a PositionMsg through
 * parsePositionMsg and skips the rest of binding when that returns null. The map URL is built from
 * the parsed longitude and latitude, and Glide loads it centre-cropped into the map view. The map
 * view and the whole container get separate but identical listeners. Each opens the map screen
 * with the PositionMsg and ignores taps that come within 500 ms of its own last accepted tap.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.PositionMsg
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MapMsgProvider : GroupChatBaseProvider() {
    private val mapUrlPrefix = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&mcode=YOUR_BAIDU_MCODE&center="
    private val mapUrlSuffix = "&width=242&height=150&zoom=15&scale=2&markers="
    private val markerStyleSuffix = "&markerStyles=-1,http://img.chatapp.example/interestTest/25437ae1e46583de668e03a127fe25a1_1548747538906.png,-1"
    private val viewType: Int = 7
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val message = item.data!!
        // A null result leaves the row with only what super.convert set. This happens when there
        // is no dataMap, or when lat or lng is missing or not numeric.
        val msg = parsePositionMsg( message) ?: return
        helper.setText(R.id.position_title, msg.title)
        helper.setText(R.id.position_address, msg.address)
        // Longitude comes before latitude and is used once for the map centre and once for the
        // marker; for lng 116.4 and lat 39.9, both pieces read "116.4,39.9".
        val imgUrl = mapUrlPrefix + msg.lng + "," + msg.lat + mapUrlSuffix + msg.lng + "," + msg.lat + markerStyleSuffix
        Glide.with(helper.itemView.context).load(imgUrl).centerCrop().into(helper.getView<ImageView>(R.id.mTexturemap))

        val mTexturemap = helper.getView<View>(R.id.mTexturemap)
        mTexturemap.setOnClickListener(MapClickListener(mTexturemap, 500, msg))
        val container = helper.getView<View>(R.id.container)
        container.setOnClickListener(ContainerClickListener(container, 500, msg))
    }

    class MapClickListener(
        private val clickView: View,
        private val interval: Long,
        private val msg: PositionMsg
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // The last click time is stored on the view itself and is only updated when a tap is
            // accepted.
            if (currentTime - clickView.getLastClickTime() > interval) {
                clickView.setLastClickTime(currentTime)
                SoulRouter.instance().build("/chat/chatMapActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withSerializable("POI", msg).navigate()
            }
        }
    }

    class ContainerClickListener(
        private val clickView: View,
        private val interval: Long,
        private val msg: PositionMsg
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - clickView.getLastClickTime() > interval) {
                clickView.setLastClickTime(currentTime)
                SoulRouter.instance().build("/chat/chatMapActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withSerializable("POI", msg).navigate()
            }
        }
    }

    override val itemViewType: Int get() = viewType

    override val extraType: Int get() = R.layout.c_ct_item_chat_sent_map

    override val extraLayoutId: Int get() = R.layout.c_ct_item_chat_received_map

    fun parsePositionMsg(imMessage: ImMessage): PositionMsg? {
        try {
            if (imMessage.groupMsg.dataMap != null) {
                val msg = PositionMsg()
                msg.title = imMessage.groupMsg.dataMap["title"]
                msg.address = imMessage.groupMsg.dataMap["address"]

                msg.lat = imMessage.groupMsg.dataMap["lat"]!!.toDouble()
                msg.lng = imMessage.groupMsg.dataMap["lng"]!!.toDouble()
                return msg
            } else {
                return null
            }
        } catch (e: Exception) {
            return null
        }

    }
}
