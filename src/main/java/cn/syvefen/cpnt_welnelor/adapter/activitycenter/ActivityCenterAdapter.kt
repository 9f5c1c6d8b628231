/*
 * A multi-type list adapter for the activity center that binds three row kinds, picked by each
 * wrapper's itemType: 0 is a title, 1 is a tool entry backed by BottomMoreFunction, and 2 is an
 * activity entry backed by SceneResult. Binding a tool or activity row also fires an exposure
 * analytics event through dataBus. For activity rows, dataBus is also used to reach the current
 * RoomInfo, which decides which image is shown.
 */
package cn.syvefen.cpnt_welnelor.adapter.activitycenter

import app.analytics.ChatRoomAnalytics
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.ActivityWrapper
import cn.syvefen.cpnt_welnelor.bean.BottomMoreFunction
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import image.ImageLoader
import app.util2.DisplayUtils
import app.util2.GsonUtils2

/**
 * 活动中心适配器
 */
class ActivityCenterAdapter : BaseMultiItemQuickAdapter<ActivityWrapper, BaseViewHolder>() {

    /**
     * Context handle passed to every exposure event and used by getRoomInfo to reach the room-info
     * block; it is nullable and passed on as is.
     */
    private var dataBus: DataBus? = null

    private val spacing = DisplayUtils.dpToPx(12f).toInt()

    /**
     * These type numbers must match the itemType values set on ActivityWrapper and the branches in
     * convert, or a row gets no layout.
     */
    init {
        addItemType(0, R.layout.c_vp_item_activity_title)
        addItemType(1, R.layout.c_vp_item_base_tool)
        addItemType(2, R.layout.c_vp_item_activity_4col)
    }

    /**
     * The layout comes straight from the wrapper at that position, so the data list alone decides
     * each row's type.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun convert(holder: BaseViewHolder, item: ActivityWrapper) {
        when (item.itemType) {
            0 -> {//活动中心title
                holder.getView<TextView>(R.id.tvTitle).text = CommonUtil.truncateWithEllipsis(item.data.toString(), 6)
            }
            1 -> {//活动中心 基础分区
                val data = item.data
                // If data is not a BottomMoreFunction, the cast yields null and the row's views
                // are not set and no event is sent.
                val bottomMoreFunction = (data as? BottomMoreFunction)?.run { this } ?: null
                bottomMoreFunction?.let { it ->
                    holder.getView<ImageView>(R.id.ivIcon)
                            .setBackgroundResource(it.icon)
                    holder.setText(R.id.tvName, CommonUtil.truncateWithEllipsis(it.name.toString(), 6))
                            .setVisible(R.id.tvRedPoint, it.showRedDot)
                    // Fires on every bind, so the same tool can be reported again when its row is
                    // rebound; the red-dot argument is the tool id only while the dot shows,
                    // otherwise empty.
                    ChatRoomAnalytics.trackActivityEvent(dataBus, "exp", "huodongzhongxin_button_exp", if (it.showRedDot) it.id else "", "toolpart", it.id, it.itemPosition)
                }
            }
            2 -> {//活动中心 活动分区
                val data = item.data as? SceneResult
                data?.let { it ->
                    var imageRes = it.showImage
                    // Content holds a BottomMoreFunction as JSON: if its id equals the room's
                    // curGameId and curModeOpen is true, subImage is used; for example, ids "7"
                    // and "7" with the mode open pick subImage, and otherwise showImage is kept.
                    if (!TextUtils.isEmpty(it.content)) {
                        val bean = GsonUtils2.fromJson(it.content, BottomMoreFunction::class.java)
                        val inTheGame = getRoomInfo()?.curGameId == bean.id && getRoomInfo()?.curModeOpen == true
                        imageRes = if (inTheGame) it.subImage else it.showImage
                    }

                    holder.getView<TextView>(R.id.tvName).text = CommonUtil.truncateWithEllipsis(it.title.toString(), 6)
                    holder.getView<ImageView>(R.id.ivIcon).let {
                        ImageLoader.with(it).load(imageRes).centerCrop().into(it)
                    }
                    holder.setVisible(R.id.tvRedPoint, it.showRedDot())
                    // The position here is itemPosition + 1, while tool rows send itemPosition
                    // unchanged.
                    ChatRoomAnalytics.trackActivityEvent(dataBus, "exp", "huodongzhongxin_button_exp", if (it.showRedDot()) it.redDotId.toString() else "", it.activityPart, it.id.toString(), it.itemPosition + 1)
                }
            }
        }
    }

    /**
     * Asks the driver found through dataBus for the room-info block and returns null when there is
     * no driver.
     */
    fun getRoomInfo(): RoomInfo? {
        return getAlleTorDriver(dataBus)?.getX(RoomBlocks.roomInfoBlock)
    }

}
