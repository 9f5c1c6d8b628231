/*
 * Lets the user pick one of their schools before going on to name a group. School data comes from
 * a ViewModel. Its observed result fills the adapter and records a level-1 classify id, and
 * onResume reloads it each time the screen comes back, such as after the school-list route opened
 * by the edit link. Tapping a row stores the choice, highlights it and enables the next button.
 * That button forwards a group bean built from the selection to the name-editing route.
 */
package cn.syvefen.android.component.group

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.chatroom.utils.ChatRoomUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.ChooseSchoolAdapter
import cn.syvefen.android.component.group.vm.SchoolViewModel
import cn.syvefen.android.component.tracks.ChatTracks
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router

@Router(path = "/chat/chooseSchool")
class ChooseSchoolActivity : BaseTitleBarActivity() {

    /**
     * Built only when the first empty result needs it.
     */
    private val commonEmptyView by lazy {
        val emptyView = CommonEmptyView(this)
        emptyView.emptyDesc = "暂无可选学校，请先添加你的学校信息"
        emptyView.emptyImage = R.drawable.img_empty_chat
        emptyView
    }
    private var selectedSchool: SchoolInfoModel? = null
    private val schoolAdapter by lazy { ChooseSchoolAdapter() }
    /**
     * Stays -1 until the first school result arrives.
     */
    private var classifyLevel1Id: Int = -1
    private var nextButton: TextView? = null

    /**
     * ViewModelProvider scoped to this activity returns the same instance on each call, so
     * observeSchools and onResume share one ViewModel.
     */
    private fun obtainViewModel(): SchoolViewModel =
        ViewModelProvider(this)[SchoolViewModel::class.java]

    override fun initView() {
        super.initView()
        setMainTitle("选择学校")
        nextButton = setRightBtnTitle(getString(R.string.c_ct_next_step)) {

            // The button does nothing until a school has been picked, so proceed always sees a
            // non-null selection.
            selectedSchool ?: return@setRightBtnTitle
            proceed()
        }

        observeSchools()

        findViewById<RecyclerView>(R.id.rvSchool).run {
            setHasFixedSize(true)
            adapter = schoolAdapter
        }
        // The nullable cast lets a null row be stored; the button is enabled only for a non-null
        // item.
        schoolAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as SchoolInfoModel?
            selectedSchool = item
            schoolAdapter.setSelectedSchool(item)
            // A full refresh redraws every row, so the previous highlight is cleared.
            schoolAdapter.notifyDataSetChanged()
            selectedSchool?.let {
                updateNextButton(true)
            }
        }
        findViewById<TextView>(R.id.tvEdit).run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // ignore clicks within 500 ms of the previous one
                if (currentTimeMillis - this.getLastClickTime() > 500L) {
                    this.setLastClickTime(currentTimeMillis)
                    SoulRouter.instance().build("/chat/mySchoolList").navigate()
                }
            }
        }

    }

    override fun getContentLayoutId(): Int {
        return R.layout.c_ct_act_choose_school
    }

    private fun observeSchools() {
        obtainViewModel().schoolInfo.observe(this) { schoolInfo ->
            classifyLevel1Id = schoolInfo.getClassifyLevel1Id()
            schoolAdapter.setNewInstance(schoolInfo.getUserEduDTOS()?.toMutableList())
            // A null or empty list shows the empty view; setNewInstance receives null when the
            // list itself is null.
            if (schoolInfo.getUserEduDTOS().isNullOrEmpty()) {
                schoolAdapter.setEmptyView(commonEmptyView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        obtainViewModel().loadSchoolInfo()
    }

    private fun proceed() {
        val request = SoulRouter.instance().build("/chat/editGroupName")
        val editGroupNameBean = ImGroupBean()
        // The same classifyId goes to schoolId as a string and to groupClassifyId as an Int.
        editGroupNameBean.schoolId = selectedSchool?.classifyId.toString()
        editGroupNameBean.classifyLevel1Id = classifyLevel1Id
        editGroupNameBean.groupClassifyId = selectedSchool?.classifyId?.toInt() ?: 0
        request.withSerializable("key_im_group_bean", editGroupNameBean).navigate()
        // Runs after navigation starts, passing this activity.
        ChatRoomUtils.register(this)
        ChatTracks.trackNameEditNextStep()
    }

    /**
     * Enabled uses color_s_01 text and disabled uses color_s_19.
     */
    private fun updateNextButton(enable: Boolean) {
        nextButton?.isEnabled = enable
        if (enable) {
            nextButton?.setTextColor(ContextCompat.getColor(this, R.color.color_s_01))
        } else {
            nextButton?.setTextColor(ContextCompat.getColor(this, R.color.color_s_19))
        }
    }
}
