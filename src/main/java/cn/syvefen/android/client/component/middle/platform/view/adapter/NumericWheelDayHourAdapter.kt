/*
 * Wheel adapter whose items are dates: index 0 is the start date and each further index adds one
 * day, up to the whole-day count that calculateDaysUntil gives for the span to end. getItem
 * formats each date and records its text, so indexOf can turn text back into an index.
 */
package cn.syvefen.android.client.component.middle.platform.view.adapter

import java.util.Calendar

class NumericWheelDayHourAdapter(
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val end: Long,
    format: String
) :
    NumericWheelAdapter(0, calculateDaysUntil(year, month, day, end), format) {

    private val map: HashMap<String, Int> by lazy { HashMap() }
    override fun getItem(index: Int): Any {
        val calendar = Calendar.getInstance()
        // 设置起始日期
        calendar.set(year, month, day)
        // 在起始日期上增加偏移的天数
        calendar.add(Calendar.DAY_OF_YEAR, index)
        // 获取新的年月日
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1 // 月份从0开始，所以要+1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val value = String.format(format, year, month, day)
        map[value] = index
        return value
    }


    override fun indexOf(o: Any?): Int {
        // Only texts already produced by getItem are found; any other text, and null (as "null"),
        // maps to index 0.
        val index = map[o.toString()] ?: 0
        return index
    }
}
