/*
 * Shows a form for adding or editing one school record, where education level, school and study
 * years are each picked through a dialog. A SchoolInfoModel in the arguments puts the screen in
 * edit mode, and without one it adds a record. Each dialog callback stores the picked value in the
 * fragment's fields and sets one Boolean LiveData of the shared SchoolViewModel to true.
 * checkFormComplete reads those three flags to decide whether confirming sends a save or update
 * request. Success from any of the three result LiveData closes the screen.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.lib_dialog.RingThemeDialog
import app.context.AppHolder
import app.util2.DisplayUtils
import app.util2.SharedPrefs
import cn.syvefen.android.chatroom.bean.MajorInfoModel
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.SetSchoolResult
import cn.syvefen.android.component.group.bean.UserEducationInfo
import cn.syvefen.android.component.group.dialog.SelectEducationDialog
import cn.syvefen.android.component.group.dialog.SelectEducationTimeDialog
import cn.syvefen.android.component.group.dialog.SelectSchoolDialog
import cn.syvefen.android.component.group.view.GroupSettingItemView
import cn.syvefen.android.component.group.vm.SchoolViewModel
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.utils.ext.setOnSingleClickListener
import cn.syvefen.lib.widget.toast.ToastPresenter

class SchoolInfoFragment : BaseKotlinFragment() {
    /**
     * Year strings, either picked in the time dialog or copied from the edited record;
     * buildRequestParams sends "0" for either one while it is null.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    /**
     * classifyId holds the id of the school picked in SelectSchoolDialog, and majorType holds the
     * picked major's id; both go into the request map.
     */
    private var classifyId: String? = null
    private var majorType: String? = null

    /**
     * Filled from the view model after loadEducation; until it arrives, taps on the education and
     * time rows do nothing.
     */
    private var educationInfo: UserEducationInfo? = null
    private var educationDialog: SelectEducationDialog? = null
    private var schoolDialog: SelectSchoolDialog? = null
    private var educationTimeDialog: SelectEducationTimeDialog? = null
    /**
     * Non-null only in edit mode. It decides whether the delete button shows, whether confirm
     * validates, which completeness rule applies and whether confirming updates or saves.
     */
    private var schoolInfo: SchoolInfoModel? = null
    private var canOperateCount = 0
    /**
     * Written into the tip line and into the titles of both confirmation dialogs.
     */
    private var totalOperateCount = 0

    private fun bindSchoolInfo(model: SchoolInfoModel) {
        // Int years become strings, for example 2018 becomes "2018", so edit mode starts with
        // every known request field filled.
        startDate = model.startDate?.toString()
        endDate = model.endDate?.toString()
        classifyId = model.classifyId
        majorType = model.majorType?.toString()
    }

    /**
     * Uses the fragment as lifecycle owner, so callbacks stop when it is destroyed. Each of the
     * three result streams closes the screen on success. The three Boolean flags re-run
     * checkFormComplete, whose return value is dropped here.
     */
    private fun observeViewModel() {
        // schoolById is filled by the fetchSchoolById call from the delete dialog's confirm.
        obtainViewModel().schoolById.observe(this) { result ->
            onSubmitResult(result)
        }
        // saveResult answers saveSchool, which is sent from add mode.
        obtainViewModel().saveResult.observe(this) { result ->
            onDeleteResult(result)
        }
        // updateResult answers updateSchool, which is sent from edit mode.
        obtainViewModel().updateResult.observe(this) { result ->
            onAddResult(result)
        }
        obtainViewModel().educationInfo.observe(this) { info ->
            onEducationInfoChanged(info)
        }
        obtainViewModel().pending.observe(this) {  flag ->
            onEducationFlagChanged(flag)
        }
        obtainViewModel().submitting.observe(this) {  flag ->
            onSchoolFlagChanged(flag)
        }
        obtainViewModel().searchLoading.observe(this) { flag ->
            onTimeFlagChanged(flag)
        }
    }

    /**
     * A null result, or one whose isSuccess is false, leaves the screen open with no message.
     */
    private fun onSubmitResult(result: SetSchoolResult?) {
        if (result != null && result.isSuccess) {
            finish()
        }
    }

    private fun onDeleteResult(result: SetSchoolResult?) {
        if (result != null && result.isSuccess) {
            finish()
        }
    }

    private fun onAddResult(result: SetSchoolResult?) {
        if (result != null && result.isSuccess) {
            finish()
        }
    }

    /**
     * Cached for the education and time dialogs, which both need it before they can open.
     */
    private fun onEducationInfoChanged(j: UserEducationInfo?) {
        educationInfo = j
    }

    private fun onEducationFlagChanged(flag: Boolean?) {
        checkFormComplete()
    }

    private fun onSchoolFlagChanged(flag: Boolean?) {
        checkFormComplete()
    }

    private fun onTimeFlagChanged(flag: Boolean?) {
        checkFormComplete()
    }




    /**
     * Confirm sends a request only when checkFormComplete holds; otherwise it closes the screen
     * without sending anything. In edit mode this means a form with no field re-picked simply
     * exits.
     */
    private fun showAddDialog() {
        val config = RingThemeDialog.AttributeConfig().apply {
            setTitle(String.format(getString(R.string.c_ct_school_list_tip3), totalOperateCount))
            setTitleOnly(true)
            setCancelText(getString(R.string.c_ct_check_again))
            setConfirmText(getString(R.string.c_ct_confirm_add))
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
            setConfirmListener {
                if (checkFormComplete()) {
                    // Edit mode sends the same fields plus the record id, using "0" when the id is
                    // null.
                    schoolInfo?.let { info ->
                        obtainViewModel().updateSchool(
                            buildRequestParams().apply { put("id", info.id ?: "0") }
                        )
                    } ?: run {
                        obtainViewModel().saveSchool(
                            buildRequestParams()
                        )
                    }
                } else {
                    finish()
                }
            }
        }
        RingThemeDialog.create(config).showDialog(childFragmentManager)
    }

    /**
     * Confirm asks the view model for the record by its id, passing an empty id when it is null.
     * The schoolById observer closes the screen when that result succeeds. With schoolInfo null,
     * confirm does nothing.
     */
    private fun showDelDialog() {
        val config = RingThemeDialog.AttributeConfig().apply {
            setTitle(String.format(getString(R.string.c_ct_school_list_tip2), totalOperateCount))
            setTitleOnly(true)
            setCancelText(getString(R.string.c_ct_cancel))
            setConfirmText(getString(R.string.c_ct_confirm_del))
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
            setConfirmListener {
                schoolInfo?.let { info ->
                    obtainViewModel().fetchSchoolById(info.id ?:"")
                }
            }
        }
        RingThemeDialog.create(config).showDialog(childFragmentManager)
    }

    /**
     * Writes the picked major into the edited record, with null becoming 0. toInt needs plain
     * integer text, so for example "3" sets majorType to 3.
     */
    private fun applyMajorType(s1: String?) {
        schoolInfo?.let { it.majorType = (s1 ?: "0").toInt() }
    }

    /**
     * Add mode needs all three pick flags true: education sets submitting, school sets pending and
     * time sets searchLoading. Edit mode needs just one re-picked field. A flag that was never set
     * reads as null, which counts as false.
     */
    private fun checkFormComplete(): Boolean {
        return if (schoolInfo == null) {
            obtainViewModel().pending.value == true
                && obtainViewModel().submitting.value == true
                && obtainViewModel().searchLoading.value == true
        }else{
            obtainViewModel().pending.value == true
                || obtainViewModel().submitting.value  == true
                || obtainViewModel().searchLoading.value == true
        }

    }

    /**
     * Every value is sent as a string. Missing ids and years default to "0", and a missing major
     * defaults to "". For example, with only a school picked, classifyId is its id and both years
     * are "0".
     */
    private fun buildRequestParams(): HashMap<String, Any> = hashMapOf(
        "classifyId" to (classifyId ?:"0"),
        "majorType" to (majorType ?:""),
        "startDate" to (startDate ?:"0"),
        "endDate" to (endDate ?:"0")
    )


    /**
     * ViewModelProvider scoped to this fragment returns the same instance on every call. So the
     * flags set in dialog callbacks are the ones that checkFormComplete, the confirm checks and
     * the observers read.
     */
    private fun obtainViewModel(): SchoolViewModel {
        return ViewModelProvider(this).get(SchoolViewModel::class.java)
    }

    /**
     * For example, 2018 and 2022 give "2018年 - 2022年"; the edit path passes 0 for a missing year.
     */
    private fun formatTimeRange(startDate: Int, endDate: Int): String {
        return "${startDate}年 - ${endDate}年"
    }

    companion object {
        /**
         * The bundle keys must match the ones initView reads back.
         */
        fun newInstance(
            schoolInfoModel: SchoolInfoModel?,
            canOperateCount: Int,
            totalOperateCount: Int
        ): SchoolInfoFragment {
            return SchoolInfoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("schoolInfo", schoolInfoModel)
                    putInt("canOperateCount", canOperateCount)
                    putInt("totalOperateCount", totalOperateCount)
                }
            }
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fra_school_info

    /**
     * Without arguments this returns before observing or loading, so educationInfo stays null and
     * the education and time rows never open.
     */
    override fun initView() {
        if (arguments == null) {
            return
        }
        // A missing or null schoolInfo entry keeps the screen in add mode.
        schoolInfo = requireArguments().getSerializable("schoolInfo") as SchoolInfoModel?
        canOperateCount = requireArguments().getInt("canOperateCount")
        totalOperateCount = requireArguments().getInt("totalOperateCount")

        observeViewModel()

        // The loaded result reaches educationInfo through the observer registered just above.
        obtainViewModel().loadEducation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().findViewById<TextView>(R.id.text_msg_title).apply {
            typeface = Typeface.DEFAULT_BOLD
            text = getString(R.string.c_ct_school_info)
        }

        requireView().findViewById<TextView>(R.id.tvTip).apply {
            text = String.format(getString(R.string.c_ct_school_list_tip1, totalOperateCount))
        }
        requireView().findViewById<ImageView>(R.id.fans_back).apply {
            setOnSingleClickListener {
                finish()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_confirm).apply {
            text = getString(R.string.c_ct_submit)
            // With the background cleared, the button is marked only by its text color, one of two
            // colors chosen by the sp_night_mode preference.
            setBackgroundResource(0)
            isEnabled = true
            typeface = Typeface.DEFAULT_BOLD
            mRootView.findViewById<TextView>(R.id.tv_confirm).setTextColor(
                if (SharedPrefs.getBooleanById(R.string.sp_night_mode)
                ) AppHolder.getContext().resources.getColor(R.color.c_ct_color_20A6AF) else AppHolder.getContext()
                    .resources.getColor(R.color.c_ct_color_25d4d0)
            )
            // The cast requires the button's parent to be a FrameLayout; the 4dp end margin is
            // converted to pixels for the current density.
            val actionLayoutParamsR = layoutParams as FrameLayout.LayoutParams
            actionLayoutParamsR.marginEnd = DisplayUtils.dpToPx(4f).toInt()
        }

        requireView().findViewById<TextView>(R.id.tvDel).apply {
            typeface = Typeface.DEFAULT_BOLD
            // The delete button is shown only in edit mode.
            visibleOrGone(schoolInfo != null)
            setOnSingleClickListener {
                showDelDialog()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_confirm).setOnSingleClickListener {
            // Edit mode skips validation and goes straight to the dialog. Add mode checks
            // education, then school, then time, and stops at the first one not picked, showing
            // its toast.
            schoolInfo?.let { info ->
            } ?:run {
                if (!(obtainViewModel().submitting.value ?: false)) {
                    ToastPresenter.showString(getString(R.string.c_ct_please_select_education))
                    return@setOnSingleClickListener
                }
                if (!(obtainViewModel().pending.value ?: false)) {
                    ToastPresenter.showString(getString(R.string.c_ct_please_select_school))
                    return@setOnSingleClickListener
                }
                if (!(obtainViewModel().searchLoading.value ?: false)) {
                    ToastPresenter.showString(getString(R.string.c_ct_please_select_time))
                    return@setOnSingleClickListener
                }
            }
            showAddDialog()
        }

        /*编辑 or  去添加*/
        schoolInfo?.let { info ->
            bindSchoolInfo(info)
            // In edit mode the request fields and rows are pre-filled from the record before any
            // dialog opens, so a row left alone sends its original value.
            requireView().findViewById<GroupSettingItemView>(R.id.itemEducation).setValue(info.majorName)

            requireView().findViewById<GroupSettingItemView>(R.id.itemSchool).setValue(info.classifyName)

            requireView().findViewById<GroupSettingItemView>(R.id.itemTime)
                .setValue(formatTimeRange(startDate = info.startDate ?: 0, endDate =  info.endDate ?: 0))

        }
        requireView().findViewById<GroupSettingItemView>(R.id.itemEducation).setOnSingleClickListener {
            educationInfo?.let { info ->
                educationDialog = SelectEducationDialog.newInstance(
                    userEducationInfo = info,
                    schoolInfo = getSchoolInfo()
                ).apply {
                    setMajorCallBack(object :SelectEducationDialog.ISelectMajorCallBack{
                        override fun getSelectedMajor(majorInfoModel: MajorInfoModel) {
                            this@SchoolInfoFragment.requireView().findViewById<GroupSettingItemView>(R.id.itemEducation).setValue(majorInfoModel.majorName)
                            // majorId is stored three times: in the request field, in the cached
                            // UserEducationInfo and in the edited record. submitting then marks
                            // education as picked.
                            this@SchoolInfoFragment.setMajorType(majorInfoModel.majorId)
                            info.majorType = majorInfoModel.majorId
                            applyMajorType(majorInfoModel.majorId)
                            obtainViewModel().submitting.value = true
                        }
                    })
                }
                educationDialog?.show(childFragmentManager)
            }
        }
        requireView().findViewById<GroupSettingItemView>(R.id.itemSchool).setOnSingleClickListener {
            schoolDialog = SelectSchoolDialog.newInstance().apply {
                setSelectSchoolCallBack(object :SelectSchoolDialog.ISelectSchoolCallBack{
                    override fun getSelectedSchool(schoolInfoModel: SchoolInfoModel) {
                        this@SchoolInfoFragment.requireView().findViewById<GroupSettingItemView>(R.id.itemSchool).setValue(schoolInfoModel.classifyName)
                        // Only classifyId and the row text change here; the edited record's school
                        // fields keep their loaded values. pending then marks the school as
                        // picked.
                        this@SchoolInfoFragment.setClassifyId(schoolInfoModel.id)
                        obtainViewModel().pending.value = true
                    }
                })
            }
            schoolDialog?.show(childFragmentManager)
        }
        requireView().findViewById<GroupSettingItemView>(R.id.itemTime).setOnSingleClickListener {
            // The current year strings are passed so the dialog has the existing start and end
            // values.
            educationInfo?.let { info ->
                educationTimeDialog = SelectEducationTimeDialog.newInstance(
                    userEducationInfo = info,
                    schoolInfo = getSchoolInfo(),
                    startTime = getStartDate(),
                    endTime = getEndDate()
                ).apply {
                    callBack = object :SelectEducationTimeDialog.ISelectTimeCallBack{
                        override fun getSelectedTime(
                            startTime: String,
                            endTime: String,
                            timeStr: String
                        ) {
                            this@SchoolInfoFragment.setStartDate(startTime)
                            this@SchoolInfoFragment.setEndDate(endTime)
                            // The picked years go into the request strings and, converted to Int,
                            // into the edited record. searchLoading then marks the time as picked.
                            this@SchoolInfoFragment.applyTimeRange(startTime, endTime)
                            this@SchoolInfoFragment.requireView().findViewById<GroupSettingItemView>(R.id.itemTime).setValue(timeStr)
                            obtainViewModel().searchLoading.value = true
                        }
                    }
                }
                educationTimeDialog?.show(childFragmentManager)
            }
        }
    }

    /**
     * These setters and getters are called from the dialog callbacks above through
     * this@SchoolInfoFragment.
     */
    fun setEndDate(date: String?) {
        endDate = date
    }

    fun setStartDate(date: String?) {
        startDate = date
    }

    fun setMajorType(type: String?) {
        majorType = type
    }

    fun getStartDate(): String? {
        return startDate
    }

    fun getEndDate(): String? {
        return endDate
    }

    /**
     * Has an effect only in edit mode; both strings must be plain integers for toInt.
     */
    fun applyTimeRange(startTime: String, endTime: String) {
        schoolInfo?.let {
            it.startDate = startTime.toInt()
            it.endDate = endTime.toInt()
        }
    }

    fun getSchoolInfo(): SchoolInfoModel? {
        return schoolInfo
    }

    fun setClassifyId(h: String?) {
        classifyId = h
    }

    fun getEducationInfo(): UserEducationInfo? {
        return educationInfo
    }
}
