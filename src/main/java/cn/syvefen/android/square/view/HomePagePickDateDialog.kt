/*
 * Bottom sheet dialog that lets the user pick a year and month between two timestamps. Callers
 * give the range and an optional preselected year-month through setDateRange, and a
 * PickDateCallback through setCallback. These calls can come before or after the content view is
 * created, because updateWheelRange runs from both setDateRange and createContentView and has no
 * effect while binding is null. Cancel and confirm both dismiss the dialog and then hand the
 * DateWheelLayout to the callback, which reads the selection from it.
 */
package cn.syvefen.android.square.view

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.square.R
import cn.syvefen.android.square.databinding.CSqLayoutHomePagePickDateBinding
import cn.syvefen.android.square.view.datepicker.DateEntity
import cn.syvefen.android.square.view.datepicker.DateWheelLayout
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment
import java.util.Date

@Suppress("UNUSED_PARAMETER")
class HomePagePickDateDialog : MateBottomDialogFragment() {
    /**
     * Null until createContentView inflates it; every access uses a safe call so the setters work
     * before the view exists.
     */
    private var binding: CSqLayoutHomePagePickDateBinding? = null
    /**
     * Epoch milliseconds of the range bounds; both stay -1 until setDateRange supplies values.
     */
    private var minTime: Long = -1L
    private var maxTime: Long = -1L
    /**
     * Only year and month are filled; null means the wheel starts at maxTime.
     */
    private var pickedDate: DateEntity? = null
    private var callback: PickDateCallback? = null

    /**
     * 设置wheel的时间范围，默认选中pickedDate，没有时选中最大时间
     */
    private fun updateWheelRange() {
        val minDate = DateEntity.target(Date(minTime))
        val maxDate = DateEntity.target(Date(maxTime))
        val pickDate = pickedDate ?: maxDate
        // A no-op before inflation; createContentView repeats this call, so a range set earlier
        // still reaches the picker.
        binding?.datePicker?.setRange(minDate, maxDate, pickDate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        setFooterVisibility(View.GONE)
        binding = CSqLayoutHomePagePickDateBinding.inflate(inflater, container, false)
        // 年月模式
        binding?.datePicker?.setDateMode(1)
        //隐藏title
        binding?.datePicker?.setDateLabel("", "", "")
        binding?.datePicker?.getYearWheelView()?.setCurtainCorner(4)
        // 8 dp converted to whole pixels with the system density, e.g. 16 px at density 2.0.
        binding?.datePicker?.getYearWheelView()
            ?.setCurtainRadius(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
                ).toInt()
            )
        // Falls back to the literal color when the fragment has no context.
        binding?.datePicker?.getYearWheelView()
            ?.setCurtainColor(context?.resources?.getColor(R.color.color_s_08) ?: Color.parseColor("#F3F3F3"))
        binding?.datePicker?.getYearWheelView()?.setAsc(false)

        // The month wheel gets the same styling as the year wheel except for the corner argument.
        binding?.datePicker?.getMonthWheelView()?.setCurtainCorner(5)
        binding?.datePicker?.getMonthWheelView()
            ?.setCurtainRadius(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
                ).toInt()
            )
        binding?.datePicker?.getMonthWheelView()
            ?.setCurtainColor(context?.resources?.getColor(R.color.color_s_08) ?: Color.parseColor("#F3F3F3"))
        binding?.datePicker?.getMonthWheelView()?.setAsc(false)
        updateWheelRange()
        // binding is never cleared, not even in onDestroyView, so the picker is still passed after
        // dismiss.
        binding?.cancel?.setOnClickListener {
            dismiss()
            callback?.onCancel(binding?.datePicker)
        }
        binding?.confirm?.setOnClickListener {
            dismiss()
            callback?.onConfirm(binding?.datePicker)
        }
        // Non-null here because binding was assigned a few lines above.
        return binding!!.root
    }

    fun setCallback(callback: PickDateCallback?) {
        this.callback = callback
    }

    fun setDateRange(minTime: Long, maxTime: Long, pickYear: Int, pickMonth: Int) {
        this.minTime = minTime
        this.maxTime = maxTime
        // A preselection is kept only for a positive year and a month in 1..12; e.g. pickMonth 13
        // or pickYear 0 clears pickedDate, so the wheel falls back to maxTime.
        if (pickYear > 0 && pickMonth > 0 && pickMonth <= 12) {
            pickedDate = DateEntity()
            pickedDate?.year = pickYear
            pickedDate?.month = pickMonth
        } else {
            pickedDate = null
        }
        updateWheelRange()
    }

    /**
     * Both methods get the nullable picker instead of a date, so the caller reads the selection
     * itself.
     */
    interface PickDateCallback {
        fun onCancel(datePicker: DateWheelLayout?)
        fun onConfirm(datePicker: DateWheelLayout?)
    }
}
