/*
 * Binds each FunctionMoreBean row of the more-functions list, setting its icon, its name and a
 * text color parsed from nameColor.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog

import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoomFunctionMoreItemAdapter :
    BaseQuickAdapter<FunctionMoreBean, BaseViewHolder>(R.layout.c_vp_item_room_function_more) {

    override fun convert(holder: BaseViewHolder, item: FunctionMoreBean) {
        val tvItem = holder.getView<TextView>(R.id.tv_item)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        ivIcon.setImageResource(item.icon)
        tvItem.text = item.name
        try {
            // Color.parseColor throws on a malformed or unsupported color string, and any
            // exception falls back to grey #888888.
            tvItem.setTextColor(Color.parseColor(item.nameColor))
        } catch (e: Exception) {
            tvItem.setTextColor(Color.parseColor("#888888"))
        }

        // Applies only on API 28 and up, where accessibilityTraversalBefore exists, and only to
        // the row whose name exactly matches the exit-party label.
        if (item.name == "退出派对" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //无障碍遍历时该项排在弹窗根布局之前
            holder.itemView.accessibilityTraversalBefore = R.id.rootDialogView
        }
    }
}
