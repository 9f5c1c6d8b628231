/*
 * Binds HistoryNameModel rows in a load-more list. The name goes into tv_title, and tv_time gets a
 * fixed label prefix followed by a relative time. getTimeHistoryChatRoom turns an
 * epoch-millisecond time into a today, yesterday or month-day string.
 */
package cn.syvefen.cpnt_welnelor.adapter

import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HistoryNameModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AlleTorLastPartyAdapter : BaseQuickAdapter<HistoryNameModel, BaseViewHolder>(R.layout.c_vp_item_soul_house_last_party), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: HistoryNameModel) {
        HelperTitle.bind(helper, item)
        helper.setText(R.id.tv_time, "上次建群：" + getTimeHistoryChatRoom(item.time))
    }

    private object HelperTitle {
        fun bind(helper: BaseViewHolder, item: HistoryNameModel) {
            helper.setText(R.id.tv_title, item.name)
        }
    }

    /**
     * Returns an empty string for a null or non-positive time. Otherwise it reads year, month and
     * day of year for now and for time. A time earlier the same day gives 今天 plus HH:mm, for
     * example 今天09:05. A time one day of year earlier in the same month gives 昨天 plus HH:mm.
     * Anything else uses the MM月dd日 HH:mm pattern. Every formatter uses Locale.CHINA.
     */
    private fun getTimeHistoryChatRoom(time: Long?): String {
        if (time == null) return ""
        if (time <= 0) return ""
        val ca1 = Calendar.getInstance()
        ca1.time = Date(System.currentTimeMillis())
        val year1 = ca1[Calendar.YEAR]
        val month1 = ca1[Calendar.MONTH] + 1
        val day1 = ca1[Calendar.DAY_OF_YEAR]
        val ca2 = Calendar.getInstance()
        ca2.time = Date(time)
        val year2 = ca2[Calendar.YEAR]
        val month2 = ca2[Calendar.MONTH] + 1
        val day2 = ca2[Calendar.DAY_OF_YEAR]
        return when {
            year1 == year2 && month1 == month2 && day1 == day2 -> "今天" + SimpleDateFormat("HH:mm", Locale.CHINA).format(time)
            year1 == year2 && month1 == month2 && day1 == day2 + 1 -> "昨天" + SimpleDateFormat("HH:mm", Locale.CHINA).format(time)
            else -> SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(time)
        }
    }
}
