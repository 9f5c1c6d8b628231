/*
 * Shows one group's apply records in a paged list, where the user can approve a record in the row
 * or open it in a detail screen. initView reads the group id from the launching intent, sets up
 * the adapter's click, child-click and load-more listeners, then requests page 1. Every page
 * request goes through loadApplyPage, which shares pageIndex with the load-more listener and
 * advances it after each non-null response. Changes made on the detail screen come back through
 * onActivityResult, which updates the matching row in place instead of reloading the list.
 */
package cn.syvefen.android.component.group

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.group.api.GroupChatApiService
import app.http.HttpCallback
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupApplyAdapter
import cn.syvefen.android.component.group.bean.ApplyRecordModel
import cn.syvefen.android.component.group.bean.ApplyStatus
import cn.syvefen.android.component.group.bean.GroupApplyModel
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import androidx.recyclerview.widget.RecyclerView
import app.util2.ToastUtils

@Router(path = "/im/GroupApplyListActivity")
class GroupApplyListActivity : BaseTitleBarActivity() {
    /**
     * A missing "group_id" extra gives 0; the value is null only if the activity has no intent.
     */
    private var groupId: Long? = 0L
    private val adapter by lazy { GroupApplyAdapter() }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    /**
     * The next page to request, starting at 1; onNext reads it to choose between replacing and
     * appending, so it changes only after a response arrives.
     */
    private var pageIndex = 1
    /**
     * Tags the detail-screen launch so that onActivityResult can recognise its result.
     */
    private val requestCode = 11000

    override fun getContentLayoutId(): Int {
        return R.layout.c_ct_activity_group_apply_list
    }

    override fun initView() {
        super.initView()
        // Must run before the first loadApplyPage call below, or page 1 would be requested with
        // the default groupId of 0.
        loadGroupId()
        setMainTitle(getString(R.string.c_ct_apply_list))
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.c_ct_group_apply_list_empty)
        adapter.setOnItemClickListener { baseAdapter, _, pos ->
            val applyId = (baseAdapter.getItem(pos) as? ApplyRecordModel)?.applyId ?: 0L
            // The row's id is sent as "apply_id" so the detail screen's result can be matched back
            // to this row.
            SoulRouter.instance().build("/im/GroupApplyDetailActivity").withObject("key_data", baseAdapter.getItem(pos) as? GroupApplyModel)
                .withLong("group_id", groupId ?: 0L)
                .withLong("apply_id", applyId)
                .navigate(requestCode, this)
        }
        adapter.addChildClickViewIds(R.id.btnAgree)
        adapter.setOnItemChildClickListener { baseAdapter, v, pos ->
            when (v.id) {
                R.id.btnAgree -> {
                    // A row that is not an ApplyRecordModel gives id 0.
                    val applyId = (baseAdapter.getItem(pos) as? ApplyRecordModel)?.applyId ?: 0L
                    val map = HashMap<String, Any?>()
                    map["id"] = applyId
                    map["groupId"] = groupId
                    // The row is marked approved here only once the server reports success with
                    // code 200.
                    map["status"] = ApplyStatus.APPROVED.type
                    GroupChatApiService.reviewApply(map, object : HttpCallback<UnFriendlyCommonResult>() {
                        override fun onNext(t: UnFriendlyCommonResult?) {
                            t?.let { apply ->
                                apply.desc?.let { desc ->
                                    if (desc.isNotEmpty()) {
                                        // Any non-empty server message is shown, whether or not
                                        // the approval succeeded.
                                        ToastUtils.showFormattedText(desc)
                                    }
                                }
                                if (apply.success && apply.code == 200) {
                                    (baseAdapter.getItem(pos) as? ApplyRecordModel)?.status = ApplyStatus.APPROVED.type
                                    adapter.notifyItemChanged(pos)
                                }
                            }
                        }
                    })
                }
            }
        }
        // Requests pageIndex, which onNext has already moved past the last loaded page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadApplyPage(groupId, pageIndex)
        }
        loadApplyPage(groupId, pageIndex)
    }

    private fun loadGroupId() {
        groupId = intent?.getLongExtra("group_id", 0)
    }

    private fun loadApplyPage(id: Long?, page: Int) {
        GroupChatApiService.getAllApplyList(id, page, object : HttpCallback<GroupApplyModel>() {
            override fun onNext(t: GroupApplyModel?) {
                // Runs before the body is checked, so the loading state ends even on a null
                // response.
                adapter.loadMoreModule.loadMoreComplete()
                t?.let {
                    // Page 1 replaces the list; later pages are appended, and an empty later page
                    // ends load-more.
                    if (pageIndex == 1) {
                        it.applyList?.let { list -> adapter.setNewInstance(list.toMutableList()) }
                    } else {
                        if (it.applyList.isNullOrEmpty()) adapter.loadMoreModule.loadMoreEnd() else adapter.addData(it.applyList!!)
                    }
                    // Advances for any non-null response, even one whose list was empty.
                    pageIndex += 1
                }
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Applies only results from the detail screen started above that finished with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            val status = data?.extras?.getInt("key_status", -1)
            val applyId = data?.extras?.getLong("apply_id", -1)
            // -1 is the default for a missing extra, so a result without either value changes
            // nothing.
            if (status != -1 && applyId != -1.toLong()) {
                // Scans the whole list, so every row with the returned applyId gets the new status
                // and is redrawn.
                adapter.data.forEachIndexed { index, applyRecordModel ->
                    applyRecordModel as ApplyRecordModel
                    if (applyId == applyRecordModel.applyId) {
                        applyRecordModel.status = status
                        adapter.notifyItemChanged(index)
                    }

                }
            }
        }
    }
}
