/*
 * Shows a bottom-anchored dialog with two year wheels for picking the start and end year of an
 * education period, then reports the choice to callBack. newInstance packs the year bounds, an
 * optional school record and optional year strings into arguments. initView fills the start wheel
 * from minYear to maxYear and picks the initial positions. The end wheel is rebuilt from the start
 * wheel's selection by updateEndYears, so the start position must be set first. The close icon and
 * the confirm text use debounced listeners, and confirm passes both years and a combined label.
 */
package cn.syvefen.android.component.group.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.context.AppHolder
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.chatroom.view.wheel.WheelView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.UserEducationInfo
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import java.util.Calendar
import app.util2.SharedPrefs

/**
 * 选择教育时间的弹窗
 */
class SelectEducationTimeDialog : BaseKotlinDialogFragment() {

    /**
     * The caller assigns this after construction. It is invoked only from a confirm click that
     * passes the debounce check, and when it is null the selection is not reported anywhere.
     */
    var callBack: ISelectTimeCallBack? = null
    private var educationInfo: UserEducationInfo? = null
    private var schoolInfo: SchoolInfoModel? = null
    /**
     * Raw year strings from the arguments, used for the initial selection only when no school
     * record was passed.
     */
    private var startTime: String? = null
    private var endTime: String? = null

    /**
     * Builds an inclusive list of consecutive years, so 2010 and 2012 give [2010, 2011, 2012]. A
     * start greater than the end gives an empty list.
     */
    private fun buildYearRange(startYear: Int, endYear: Int): List<Int> {
        val years = mutableListOf<Int>()
        for (year in startYear..endYear) {
            years.add(year)
            if (year == endYear) break
        }
        return years
    }

    override fun initView() {
        super.initView()
        if (arguments == null) return
        // These keys must match the ones written in newInstance.
        educationInfo = requireArguments().getParcelable("educationInfo")
        schoolInfo = requireArguments().getSerializable("schoolInfo") as SchoolInfoModel?
        startTime = requireArguments().getString("startTime")
        endTime = requireArguments().getString("endTime")
        educationInfo?.let { educationInfo ->

            mRootView.findViewById<WheelView>(R.id.yearWheelStart).setData(buildYearRange(educationInfo.minYear, educationInfo.maxYear))

            // The initial selection comes from the first available source: the school record's
            // dates, then both passed year strings, then the current year.
            if (schoolInfo != null) {
                schoolInfo!!.let {

                    // A null startDate becomes 0, which indexOfYear cannot find, so the wheel
                    // falls back to its first year.
                    mRootView.findViewById<WheelView>(R.id.yearWheelStart).setSelectedItemPosition(
                        indexOfYear(mRootView.findViewById<WheelView>(R.id.yearWheelStart).getData(), it.startDate ?: 0)
                    )
                    // This must run after the start position is set, because it reads the selected
                    // start year to build the end list. The end position is set only afterward
                    // because setData replaces the end wheel's items.
                    updateEndYears()
                    mRootView.findViewById<WheelView>(R.id.yearWheelEnd).setSelectedItemPosition(
                        indexOfYear(mRootView.findViewById<WheelView>(R.id.yearWheelEnd).getData(), it.endDate ?: 0)
                    )
                }
            } else if (startTime != null && endTime != null) {

                // Both strings go through toInt, so they are expected to hold plain year numbers.
                // This branch runs only when both are non-null.
                mRootView.findViewById<WheelView>(R.id.yearWheelStart).setSelectedItemPosition(
                    indexOfYear(
                        mRootView.findViewById<WheelView>(R.id.yearWheelStart).getData(),
                        startTime!!.toInt()
                    )
                )
                updateEndYears()
                mRootView.findViewById<WheelView>(R.id.yearWheelEnd).setSelectedItemPosition(
                    indexOfYear(
                        mRootView.findViewById<WheelView>(R.id.yearWheelEnd).getData(),
                        endTime!!.toInt()
                    )
                )
            } else {
                // With no saved values the start wheel shows the current year, or minYear if the
                // current year is outside the range. The end wheel goes to index 0, which is the
                // same year as the start.
                mRootView.findViewById<WheelView>(R.id.yearWheelStart)
                    .setSelectedItemPosition(indexOfYear(mRootView.findViewById<WheelView>(R.id.yearWheelStart).getData(), Calendar.getInstance()[Calendar.YEAR]))
                updateEndYears()
                mRootView.findViewById<WheelView>(R.id.yearWheelEnd).setSelectedItemPosition(0)

            }

        }

        mRootView.findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_icon_close_education)
        mRootView.findViewById<ImageView>(R.id.fans_back).setOnClickListener(
            DebouncedDismissListener(
                mRootView.findViewById<ImageView>(R.id.fans_back),
                500L,
                this
            )
        )
        mRootView.findViewById<View>(R.id.top_bar).setBackgroundResource(R.color.color_s_00)
        mRootView.findViewById<TextView>(R.id.text_msg_title).setText(getString(R.string.c_ct_education_time))
        mRootView.findViewById<TextView>(R.id.text_msg_title).setTypeface(Typeface.DEFAULT_BOLD)
        mRootView.findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(0)
        mRootView.findViewById<TextView>(R.id.tv_confirm).setText(getString(R.string.c_ct_confirm_failed))
        mRootView.findViewById<TextView>(R.id.tv_confirm).setTypeface(Typeface.DEFAULT_BOLD)
        // The night-mode flag only changes the confirm text color.
        val isNight = SharedPrefs.getBooleanById(R.string.sp_night_mode)
        mRootView.findViewById<TextView>(R.id.tv_confirm)
            .setTextColor(if (isNight) AppHolder.getContext().resources.getColor(R.color.c_ct_color_20A6AF) else AppHolder.getContext().resources.getColor(R.color.c_ct_color_25d4d0))
        mRootView.findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener(ConfirmClickListener(mRootView.findViewById<TextView>(R.id.tv_confirm), 500L, this))

        // Changing the start year rebuilds the end list and resets its selection to index 0.
        // Picking 2018 offers 2018 to 2025 with 2018 selected.
        mRootView.findViewById<WheelView>(R.id.yearWheelStart)
            .setOnItemSelectedListener { picker: WheelView?, obj: Int?, position: Int ->
                updateEndYears()
                mRootView.findViewById<WheelView>(R.id.yearWheelEnd).setSelectedItemPosition(0)
            }
    }

    // The end wheel offers the selected start year and the seven years after it
    private fun updateEndYears() {
        // Reads the selection through its string form, so the start wheel must hold integer years.
        val startYear = mRootView.findViewById<WheelView>(R.id.yearWheelStart).getSelectedItemData().toString().toInt()
        val maxEndYear = startYear + 7
        mRootView.findViewById<WheelView>(R.id.yearWheelEnd).setData(buildYearRange(startYear, maxEndYear))
    }

    override fun getLayoutId() = R.layout.c_ct_dialog_select_education_time

    override fun windowMode() = Window.FEATURE_NO_TITLE

    override fun dimAmount() = 0.6f

    override fun gravity() = Gravity.BOTTOM

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class ConfirmClickListener(
        private val clickView: View,
        private val debounceMillis: Long,
        private val dialog: SelectEducationTimeDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastTime = clickView.getLastClickTime()
            // A click counts only if at least debounceMillis have passed since the value from
            // getLastClickTime. The current time is passed to setLastClickTime after every click,
            // whether accepted or not.
            if (currentTime - lastTime >= debounceMillis) {
                dialog.dismiss()
                // dismiss is called first, but the wheels are still read through the dialog's root
                // view. Start 2015 and end 2019 produce "2015年 - 2019年", and the callback receives
                // "2015", "2019" and that label.
                val startTime = dialog.rootViewOf()
                    .findViewById<WheelView>(R.id.yearWheelStart)
                    .getSelectedItemData()
                    .toString() + "年 - " +
                        dialog.rootViewOf()
                            .findViewById<WheelView>(R.id.yearWheelEnd)
                            .getSelectedItemData()
                            .toString() + "年"
                dialog.callBack?.let {
                    it.getSelectedTime(
                        dialog.rootViewOf().findViewById<WheelView>(R.id.yearWheelStart).getSelectedItemData().toString(),
                        dialog.rootViewOf().findViewById<WheelView>(R.id.yearWheelEnd).getSelectedItemData().toString(),
                        startTime
                    )
                }
            }
            clickView.setLastClickTime(currentTime)
        }
    }

    /**
     * Gives the nested listener classes access to mRootView.
     */
    private fun rootViewOf(): View {
        return mRootView
    }

    companion object {
        /**
         * Only userEducationInfo is required. schoolInfo, startTime and endTime may be null, and
         * initView then falls through to the next selection source.
         */
        fun newInstance(
            userEducationInfo: UserEducationInfo,
            schoolInfo: SchoolInfoModel?,
            startTime: String?,
            endTime: String?
        ): SelectEducationTimeDialog {
            val args = Bundle().apply {
                putParcelable("educationInfo", userEducationInfo)
                putSerializable("schoolInfo", schoolInfo)
                putString("startTime", startTime)
                putString("endTime", endTime)
            }
            return SelectEducationTimeDialog().apply {
                arguments = args
            }
        }
    }

    /**
     * Applies the same debounce rule as the confirm handler, but it only dismisses and reports
     * nothing.
     */
    private class DebouncedDismissListener(
        private val clickView: View,
        private val debounceMillis: Long,
        private val dialog: SelectEducationTimeDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastTime = clickView.getLastClickTime()
            if (currentTime - lastTime >= debounceMillis) {
                dialog.dismiss()
            }
            clickView.setLastClickTime(currentTime)
        }
    }

    /**
     * Linear search that returns the first matching position. A missing value yields 0 rather than
     * -1, so callers always get a valid wheel position pointing at the first year.
     */
    fun indexOfYear(list: List<Int>, value: Int): Int {
        for (i in list.indices) {
            if (list[i] == value) return i
        }
        return 0
    }

    /**
     * Receives the start year, the end year and the combined display label, in that order.
     */
    interface ISelectTimeCallBack {
        fun getSelectedTime(start: String, end: String, dateStr: String)
    }
}
