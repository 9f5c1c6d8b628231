/*
 * Bottom-sheet dialog that shows a list of majors on a wheel and hands the chosen one to a
 * listener. newInstance packs the education info and optional school info into arguments; initView
 * unpacks them, copies the majors into majorList, styles the header and confirm button, then
 * preselects the current major. The wheel and the confirm handler both index the same majorList,
 * so the selected wheel position maps straight to a list entry. The listener must be set through
 * setMajorCallBack before confirm is tapped, or the choice is dropped.
 */
package cn.syvefen.android.component.group.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.context.AppHolder
import cn.syvefen.android.chatroom.bean.MajorInfoModel
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.chatroom.view.wheel.WheelView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.UserEducationInfo
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import app.util2.SharedPrefs

class SelectEducationDialog : BaseKotlinDialogFragment() {

    /**
     * Filled from educationInfo in initView; wheel positions are indexes into this list.
     */
    private val majorList = mutableListOf<MajorInfoModel>()
    private var educationInfo: UserEducationInfo? = null
    private var schoolInfo: SchoolInfoModel? = null
    private var majorCallBack: ISelectMajorCallBack? = null

    fun getMajorList(): List<MajorInfoModel> = majorList

    fun getMajorCallBack() = majorCallBack

    fun setMajorCallBack(majorCallBack: ISelectMajorCallBack?) {
        this.majorCallBack = majorCallBack
    }

    override fun getLayoutId(): Int = R.layout.c_ct_dialog_select_education

    override fun initView() {
        super.initView()
        // Without arguments the method stops here, so no views are styled and no listeners are
        // attached.
        arguments ?: return
        educationInfo = requireArguments().getParcelable("educationInfo")
        schoolInfo = requireArguments().getSerializable("schoolInfo") as SchoolInfoModel?
        educationInfo?.majorList?.apply {
            majorList.clear()
            majorList.addAll(this)
        }

        mRootView.findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_icon_close_education)
        // A tap within 500 ms of the previous one is ignored, and the stored time updates anyway:
        // taps at 0, 300 and 700 ms dismiss only once, since 700 − 300 = 400 is still under 500.
        mRootView.findViewById<ImageView>(R.id.fans_back).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                dismiss()
            }
            it.setLastClickTime(currentTimeMillis)
        }
        mRootView.findViewById<View>(R.id.top_bar).setBackgroundResource(R.color.color_s_00)
        mRootView.findViewById<TextView>(R.id.text_msg_title).typeface = Typeface.DEFAULT_BOLD
        mRootView.findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_education)
        mRootView.findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(0)
        mRootView.findViewById<TextView>(R.id.tv_confirm).text = getString(R.string.c_ct_confirm_failed)
        mRootView.findViewById<TextView>(R.id.tv_confirm).typeface = Typeface.DEFAULT_BOLD
        // The confirm text colour follows the night-mode flag stored in shared preferences.
        val isNightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode)
        mRootView.findViewById<TextView>(R.id.tv_confirm).setTextColor(
            if (isNightMode) AppHolder.getContext().resources.getColor(R.color.c_ct_color_20A6AF)
            else AppHolder.getContext().resources.getColor(R.color.c_ct_color_25d4d0)
        )

        // Data is loaded before selectCurrentMajor runs, so the position it sets refers to this
        // list.
        mRootView.findViewById<WheelView>(R.id.wheelView).setData(majorList)
        selectCurrentMajor()
        // Scroll events are ignored; only the wheel's selected position is read, and only on
        // confirm.
        mRootView.findViewById<WheelView>(R.id.wheelView).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
            override fun onWheelItemChanged(
                oldIndex: Int,
                newIndex: Int
            ) = Unit

            override fun onWheelScroll(index: Int) = Unit

            override fun onWheelScrollStateChanged(index: Int) = Unit

            override fun onWheelSelected(index: Int) = Unit

        })
        mRootView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() >= 500) {
                // The dialog closes before the listener gets the major at the wheel's current
                // position.
                dismiss()
                majorCallBack?.getSelectedMajor(
                    majorList[mRootView.findViewById<WheelView>(R.id.wheelView).selectedItemPosition]
                )
            }
            it.setLastClickTime(currentTimeMillis)
        }
    }

    /**
     * 选择当前专业
     */
    private fun selectCurrentMajor() {
        // Stays 0, the first major, when nothing matches.
        var selectItemPosition = 0
        val school = schoolInfo
        // School info takes priority; the education info's majorId is consulted only when no
        // school was passed.
        if (school != null) {
            majorList.forEachIndexed { index, _ ->
                if (majorList[index].majorId == school.majorType.toString()) {
                    // The loop never breaks, so with duplicate ids the last match wins.
                    selectItemPosition = index
                }
            }
        } else {
            educationInfo?.let { info ->
                majorList.forEachIndexed { index, model ->
                    if (info.majorId == model.majorId) {
                        selectItemPosition = index
                    }
                }
            }
        }
        mRootView.findViewById<WheelView>(R.id.wheelView).selectedItemPosition = selectItemPosition
    }

    override fun dimAmount(): Float = 0.6F

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun windowMode(): Int {
        return 1
    }

    /**
     * Receives the major picked when confirm is tapped.
     */
    interface ISelectMajorCallBack {
        fun getSelectedMajor(majorInfo: MajorInfoModel)
    }

    companion object {
        /**
         * The keys written here are the ones initView reads back; schoolInfo may be null.
         */
        fun newInstance(
            userEducationInfo: UserEducationInfo,
            schoolInfo: SchoolInfoModel?
        ): SelectEducationDialog {
            val bundle = Bundle()
            bundle.putParcelable("educationInfo", userEducationInfo)
            bundle.putSerializable("schoolInfo", schoolInfo)
            return SelectEducationDialog().apply {
                arguments = bundle
            }
        }
    }
}
