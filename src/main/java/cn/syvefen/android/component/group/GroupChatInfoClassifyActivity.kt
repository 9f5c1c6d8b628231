/*
 * Lets the user pick one group classification from a server list and returns it to the caller. The
 * current ClassifyBean arrives as the "classify_selected" parcelable and is sent back under the
 * same key with RESULT_OK when the right title button is tapped. loadClassifies fetches the list,
 * removes items with hasJuniorRank and marks the item equal to the incoming selection.
 * onItemSelected moves the single selected flag from row to row and enables the button once a row
 * is chosen.
 */
package cn.syvefen.android.component.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.group.api.GroupChatApiService
import app.http.HttpCallback
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupChatDataClassifyAdapter
import cn.syvefen.android.component.group.bean.ClassifyBean
import cn.cynevel.android.component.annotation.Router

@Router(path = "/im/GroupChatInfoClassifyActivity")
class GroupChatInfoClassifyActivity : BaseTitleBarActivity() {

    companion object {}

    private lateinit var mRecyclerView: RecyclerView
    private val mAdapter by lazy { GroupChatDataClassifyAdapter() }
    private var selectedClassify: ClassifyBean? = null
    /**
     * Holds the row that currently shows as selected, so that a new tap can clear it; it starts
     * equal to the incoming selection.
     */
    private var lastSelectedClassify: ClassifyBean? = null

    override fun initView() {
        super.initView()

        selectedClassify = intent.extras?.getParcelable("classify_selected")
        lastSelectedClassify = selectedClassify

        setMainTitle("群分类")
        setRightBtnTitle("完成", 0) {
            setResult(Activity.RESULT_OK, Intent().putExtras(Bundle().apply {
                putParcelable("classify_selected", selectedClassify)
            }))
            finish()
        }.apply {
            setTextColor(resources.getColor(R.color.color_s_01))
        }
        // Without an incoming selection, the button stays disabled until a row is tapped.
        setRightButtonEnabled(selectedClassify != null)

        mRecyclerView = findViewById(R.id.group_chat_data_rv)
        mRecyclerView.layoutManager = LinearLayoutManager(this@GroupChatInfoClassifyActivity)
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, view, position ->
            onItemSelected(view, position)
        }

        loadClassifies()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.c_ct_activity_group_chat_data_classify
    }

    private fun loadClassifies() {
        GroupChatApiService.getClassify(1, object : HttpCallback<List<ClassifyBean>>() {
            override fun onNext(t: List<ClassifyBean>?) {
                // A null response counts as an empty list. The selected mark comes from equality
                // with the incoming bean, so whether a row is pre-selected depends on how
                // ClassifyBean defines equals.
                val classify = (t ?: emptyList()).filter { item -> !item.hasJuniorRank }.toMutableList()
                classify.onEach { item ->
                    item.isSelected = item == selectedClassify
                }
                mAdapter.setNewInstance(classify)
            }
        })
    }

    private fun onItemSelected(view: View, position: Int) {
        val selectedItem = mAdapter.getItem(position)
        // Rows that have sub-levels cannot be chosen, and tapping one leaves the current selection
        // unchanged.
        if (selectedItem.hasJuniorRank) {
            return
        }
        if (lastSelectedClassify != null) {
            // The position is looked up from the item itself, and -1 means the previous choice is
            // not in the list, in which case there is nothing to clear.
            val lastSelectedPosition = mAdapter.getItemPosition(lastSelectedClassify)
            if (lastSelectedPosition != -1) {
                mAdapter.getItem(lastSelectedPosition).isSelected = false
                // A non-null payload asks RecyclerView for a partial rebind of this row instead of
                // a full item change.
                mAdapter.notifyItemChanged(lastSelectedPosition, listOf("payloads"))
            }
        }
        selectedItem.isSelected = true
        lastSelectedClassify = selectedItem

        selectedClassify = selectedItem
        mAdapter.notifyItemChanged(position, listOf("payloads"))
        setRightButtonEnabled(selectedClassify != null)
    }
}
