/*
 * Lets the user pick one group category from a three-column sectioned grid and then moves on to
 * the next group-creation step. During view setup, the category list is requested with a
 * night-mode flag and handed to the adapter. Tapping an item stores its id, name and detail in
 * fields and enables the complete button. The complete button's debounced listener reads those
 * fields. A category whose detail reports a schoolmate group routes to school selection, and any
 * other routes to group naming with an ImGroupBean carrying the chosen id and name.
 */
package cn.syvefen.android.component.group.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.group.api.GroupChatApiService
import app.http.HttpCallback
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chatroom.adapter.SectionedRecyclerViewAdapter
import cn.syvefen.android.chatroom.utils.ChatRoomUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupClassifyFragmentAdapter
import cn.syvefen.android.component.group.bean.ClassifyContent
import cn.syvefen.android.component.group.bean.ClassifyDetailInfo
import cn.syvefen.android.component.tracks.ChatTracks
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.R as SquareR
import cn.cynevel.android.component.SoulRouter
import app.util2.SharedPrefs

class GroupSelectClassifyFragment : BaseKotlinFragment() {
    private var recyclerView: RecyclerView? = null
    private var completeView: TextView? = null
    private val mAdapter by lazy { GroupClassifyFragmentAdapter() }
    /**
     * Stays 0 until a category is tapped; a tap whose detail is null also sets it back to 0.
     */
    private var classifyId: Int = 0
    private var classifyName: String? = null
    private var classifyDetail: ClassifyDetailInfo? = null

    companion object {
        @JvmStatic
        fun newInstance(): GroupSelectClassifyFragment = GroupSelectClassifyFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fragment_group_select_classify

    override fun initView() {
        recyclerView = mRootView.findViewById(R.id.recyclerView)
        completeView = mRootView.findViewById(R.id.tvComplete)
        // Three columns; the span lookup below lets section headers fill a whole row.
        val layoutManager = GridLayoutManager(context, 3)
        recyclerView?.setAdapter(mAdapter)
        layoutManager.setSpanSizeLookup(SectionedSpanSizeLookup(mAdapter, layoutManager))
        recyclerView?.setLayoutManager(layoutManager)
        // Only starts the request; the grid is filled when the callback delivers a non-empty
        // response.
        getClassifyList()
        mAdapter.setItemClickListener(object : GroupClassifyFragmentAdapter.ItemClickListener {
            override fun onClick(position: Int?, classifyContentDesc: ClassifyDetailInfo?) {
                classifyId = classifyContentDesc?.classifyId ?: 0
                classifyName = classifyContentDesc?.classifyName
                classifyDetail = classifyContentDesc
                ChatTracks.trackCategoryChooseClick()
                // This is the only place in this class that enables the button, so the next step
                // runs with the fields from the last tapped item.
                completeView?.setEnabled(true)
            }
        })
        completeView?.let { it.setOnClickListener(DebounceClickListener(it, 500, this)) }
    }

    /** Section headers take the full row of the grid. */
    class SectionedSpanSizeLookup(
        private val adapter: SectionedRecyclerViewAdapter<*, *, *>?,
        private val layoutManager: GridLayoutManager?
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * With three spans, a header position returns 3 and any item returns 1, giving a
         * full-width header followed by rows of three items. Without an adapter every position
         * takes one span, and without a layout manager a header also falls back to 1.
         */
        override fun getSpanSize(position: Int): Int {
            return if (adapter != null && adapter.isSectionHeaderPosition(position)) {
                layoutManager?.spanCount ?: 1
            } else {
                1
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ChatTracks.trackCategoryChoosePv()
    }

    private fun getClassifyList() {
        // The first argument is 1 when the stored night-mode flag is set and 0 otherwise.
        GroupChatApiService.getGroupClassifyContent(
            if (SharedPrefs.getBooleanById(SquareR.string.sp_night_mode)) 1 else 0,
            object : HttpCallback<ClassifyContent?>() {
                override fun onNext(o: ClassifyContent?) {
                    // A null response, null data or an empty list leaves the adapter untouched, so
                    // the grid keeps whatever it already showed.
                    if (o?.data == null || o.data!!.isEmpty()) {
                        return
                    }
                    mAdapter.setClassifyContent(o)
                }
            })
    }

    private class DebounceClickListener internal constructor(
        private val view: View,
        private val delayTime: Long,
        private val fragment: GroupSelectClassifyFragment
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val curClickTime = System.currentTimeMillis()
            // A click passes only when at least delayTime (500 ms here) has elapsed since the last
            // recorded click on this view; for example, clicks at 1000 and 1300 ms let only the
            // first through.
            if ((curClickTime - view.getLastClickTime()) >= delayTime) {
                if (fragment.classifyDetail != null && fragment.classifyDetail!!.isSchoolMateGroup()) {
                    SoulRouter.instance().build("/chat/chooseSchool").navigate()
                } else {
                    val imGroupBean = ImGroupBean()
                    // If nothing was tapped, the bean carries id 0 and a null name.
                    imGroupBean.groupClassifyId = fragment.classifyId
                    imGroupBean.groupClassifyName = fragment.classifyName
                    SoulRouter.instance().build("/chat/editGroupName")
                        .withSerializable("key_im_group_bean", imGroupBean).navigate()
                }
                ChatRoomUtils.register(fragment.activity)
                ChatTracks.trackCategoryChooseNextStep()
            }
            // This is recorded for every click, accepted or not, so each tap restarts the window:
            // after an accepted tap at 0 ms, taps at 400 and 800 ms are both dropped.
            view.setLastClickTime(curClickTime)
        }
    }
}
