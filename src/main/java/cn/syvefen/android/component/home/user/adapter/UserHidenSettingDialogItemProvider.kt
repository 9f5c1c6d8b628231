/*
 * Adapter for a dialog list of hide switches, where the item of type 0 acts as a master switch
 * over every other item. When the user flips the master, its state is pushed to all other items.
 * When the user flips any other item, the master is recomputed from whether every non-master item
 * is checked. Each toggle is sent to analytics, and each handled toggle then notifies the
 * SwitchClickListener. getSelectedSources reads the resulting checked flags.
 */
package cn.syvefen.android.component.home.user.adapter

import android.widget.Switch
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker
import cn.syvefen.android.component.home.R
import cn.syvefen.android.square.bean.UserHideState

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserHidenSettingDialogItemProvider(private val switchClickListener: SwitchClickListener) :
    BaseQuickAdapter<UserHideState, BaseViewHolder>(
        R.layout.c_usr_dialog_hiden_setting, null
    ) {

    override fun convert(holder: BaseViewHolder, item: UserHideState) {
        holder.getView<TextView>(R.id.tvContent).text = item.content ?: ""
        // The listener is cleared first so that setting isChecked on a recycled switch does not
        // fire the previous binding's listener and cascade a toggle the user never made.
        holder.getView<Switch>(R.id.switchButton).setOnCheckedChangeListener(null)
        holder.getView<Switch>(R.id.switchButton).isChecked = item.switchOn == true
        item.switchOn = item.switchOn
        holder.getView<Switch>(R.id.switchButton).setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticsTracker.trackHideSettingsHide(if (isChecked) 1 else 0, item.type.toString())
            if (item.type == 0) {//全部作品
                for ((i, model) in data.withIndex()) {
                    // Items already in the target state are skipped, so only changed rows are
                    // redrawn; an item whose type is null counts as non-master.
                    if (model.type != 0 && model.checked != isChecked) {
                        model.checked = isChecked
                        model.switchOn = isChecked
                        notifyItemChanged(i)
                    }
                }
                item.checked = isChecked
                item.switchOn = isChecked
                switchClickListener.onClick()
            } else {
                // If switchOn is null, the toggle changes no state and skips the callback.
                item.switchOn?.let{ //更新开关状态
                    item.switchOn = isChecked
                    item.checked = isChecked

                    //检查其他开关是否和全部作品开关状态一样，一样就不改，不一样就改全部作品开关
                    var needChange = true
                    for (model in data) {
                        // For example, with three non-master items where one is unchecked,
                        // needChange becomes false and the master is switched off.
                        if (model.type?.equals(0) != true && model.checked != true) {
                            needChange = false
                            break;
                        }
                    }

                    val dataModel = data.firstOrNull { it.type == 0 }
                    if (dataModel?.switchOn != needChange) {
                        dataModel?.checked = needChange
                        dataModel?.switchOn = needChange
                        val i = data.indexOf(dataModel)
                        notifyItemChanged(i)
                    }
                    switchClickListener.onClick()
                }
            }
        }
    }

    /**
     * Joins the types of checked non-master items with commas, so checked types 2 and 5 give
     * "2,5"; with none checked the result is empty.
     */
    fun getSelectedSources(): String {
        val builder = StringBuilder("")
        for (model in data) {
            if (model.type != 0 && model.checked == true) {
                builder.append(model.type).append(",")
            }
        }
        //去掉逗号
        if (builder.length > 1) {
            builder.deleteCharAt(builder.lastIndex)
        }
        return builder.toString()
    }

    interface SwitchClickListener {
        fun onClick()
    }

}
