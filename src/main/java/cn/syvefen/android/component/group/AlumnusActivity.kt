/*
 * Shows a titled screen holding one list, laid out vertically and backed by a lazily created
 * classifying adapter. initView sets the title, a right-hand text button recoloured from
 * resources, and the list, inside the content layout named by getContentLayoutId.
 */
package cn.syvefen.android.component.group

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupChatDataClassifyAdapter
import cn.cynevel.android.component.annotation.Router

/**
 * 校友群
 */
@Router(path = "/im/AlumnusActivity")
class AlumnusActivity : BaseTitleBarActivity() {

    private lateinit var mRecyclerView: RecyclerView
    private val mAdapter: GroupChatDataClassifyAdapter by lazy { GroupChatDataClassifyAdapter() }


    /**
     * The base initView runs first, before the title and right button are set.
     */
    override fun initView() {
        super.initView()
        setMainTitle(getString(R.string.c_ct_group_data))
        setRightBtnTitle("完成", 0) {

        }.apply {
            setTextColor(this.resources.getColor(R.color.color_s_01))
        }
        // run stores the found list in mRecyclerView and gives it a layout manager before the
        // adapter.
        findViewById<RecyclerView>(R.id.group_chat_data_rv).run {
            mRecyclerView = this
            layoutManager = LinearLayoutManager(this@AlumnusActivity)
            // The qualified this picks the activity's adapter property, because inside run the
            // receiver is the RecyclerView, whose own property is also named adapter.
            adapter = this@AlumnusActivity.mAdapter
        }

    }






    override fun getContentLayoutId(): Int {
        return R.layout.c_ct_activity_group_chat_data_classify
    }




}
