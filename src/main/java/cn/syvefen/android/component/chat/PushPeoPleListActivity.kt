/*
 * Screen that lists recommended users in a RecyclerView, filled from one
 * ChatRequestHelper.getMatchUserList call made in initView. It reports a fixed page id and empty
 * params through IPageParams.
 */
package cn.syvefen.android.component.chat

import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.adapter.PushPeoPleAdapter
import cn.syvefen.android.component.chat.api.ChatRequestHelper
import cn.syvefen.android.component.chat.bean.PushMatchUserListBean
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.cynevel.android.component.annotation.Router

import com.walid.rxretrofit.interfaces.IHttpCallback

@Router(path = "/privateChat/daySoulers")
class PushPeoPleListActivity : BaseTitleBarActivity(), IPageParams {

    /**
     * Readable from outside but assigned only by this class.
     */
    var recyclerView: RecyclerView? = null
        private set
    private var tipContentView: TextView? = null
    var pushAdapter: PushPeoPleAdapter? = null

    override fun initView() {
        super.initView()
        setMainTitle("每日Souler")
        tipContentView = findViewById(R.id.tvPageTipContent)
        recyclerView = findViewById(R.id.pushRecyclerView)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView?.layoutManager = linearLayoutManager
        // The list is requested once, from initView; onError only shows a message, so a failed
        // request leaves the list without an adapter.
        ChatRequestHelper.getMatchUserList(object : IHttpCallback<List<PushMatchUserListBean>> {
            override fun onError(code: Int, error: String?) {
                Toast.makeText(this@PushPeoPleListActivity, error ?: "加载失败", Toast.LENGTH_SHORT).show()
            }

            override fun onNext(t: List<PushMatchUserListBean>?) {
                // Each response builds a fresh adapter with load-more switched off. The adapter is
                // attached only after setList, so the list appears already filled.
                pushAdapter = null
                pushAdapter = PushPeoPleAdapter()
                pushAdapter?.loadMoreModule?.isEnableLoadMore = false
                pushAdapter?.loadMoreModule?.enableLoadMoreEndClick = false
                pushAdapter?.setList(t)
                recyclerView?.adapter = pushAdapter
            }
        })
    }

    override fun getContentLayoutId(): Int {
        return R.layout.c_ct_push_people_list_activity
    }

    /**
     * Returns a new empty map each call, so the page reports no extra parameters.
     */
    override fun params(): MutableMap<String, Any>? {
        return HashMap()
    }

    /**
     * Fixed identifier this page returns through IPageParams.
     */
    override fun id(): String {
        return "souljun_peoplerecommend_list"
    }
}
