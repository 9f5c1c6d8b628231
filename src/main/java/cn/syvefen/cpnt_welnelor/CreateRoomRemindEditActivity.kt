/*
 * Shows a paged list of rooms in a SuperRecyclerView, fetched through
 * RoomRequests.loadCreateRoomList with lastId as the cursor. Pull-to-refresh, retry, footer clicks
 * and a scroll listener all lead into loadRooms. loadRooms increments requestSeq so that only the
 * newest reply changes the list. pageNum, lastId, isLoading and noMoreData are the shared paging
 * state: a refresh resets pageNum to 1, which clears lastId, and each reply advances pageNum and
 * either stores the next cursor or marks the end. An EventBus event removes rows whose userIdEcpt
 * contains the event's id.
 */
package cn.syvefen.cpnt_welnelor

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import app.nearby.RoomRequests
import cn.syvefen.android.chatroom.adapter.LoadMoreFooterProvider
import cn.syvefen.android.chatroom.adapter.NewLoadMoreFooterModel
import cn.syvefen.android.chatroom.bean.SimpleRoomModel
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.cpnt_welnelor.adapter.CreateRoomRemindEditItemProvider
import cn.syvefen.cpnt_welnelor.bean.RemindEditRefreshBean
import cn.syvefen.lib.basic.mvp.IPresenter
import com.lufficc.lightadapter.LightAdapter
import com.lufficc.lightadapter.view.SuperRecyclerView
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.Subscribe
import app.util2.CollectionUtils2

@Suppress("LateinitUsage")
class CreateRoomRemindEditActivity : BaseActivity<IPresenter>() {

    companion object

    private lateinit var roomListView: SuperRecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Cursor for the next page: the id of the last room in the previous full page. Null asks for
     * the first page.
     */
    private var lastId: String? = null
    private var isLoading = false
    private var noMoreData = false
    private lateinit var adapter: LightAdapter<SimpleRoomModel>
    private lateinit var itemProvider: CreateRoomRemindEditItemProvider

    private lateinit var footerModel: NewLoadMoreFooterModel // 上滑分页Footer

    /**
     * While this is 1, the next reply replaces the list. It increases after each successful reply,
     * so later replies are appended instead.
     */
    private var pageNum = 1

    // Generation of the latest room request; replies from older requests are ignored.
    private var requestSeq = 0

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun bindEvent() {
    }

    private fun loadRooms() {
        isLoading = true
        // Captures this call's generation. If a refresh starts while this request is in flight,
        // seq becomes stale and this reply is dropped in both callbacks.
        val seq = ++requestSeq
        if (pageNum == 1) {
            lastId = null
        }
        requestRooms(30, object : SimpleHttpCallback<List<SimpleRoomModel>>() {
            override fun onNext(chatRooms: List<SimpleRoomModel>) {
                if (seq != requestSeq) {
                    return
                }
                isLoading = false
                roomListView.setRefreshing(false)
                if (CollectionUtils2.isEmpty(chatRooms) && pageNum == 1) {
                    showEmptyView()
                } else if (pageNum == 1) {
                    adapter.setData(chatRooms)
                    pageNum++
                    if (CollectionUtils2.isEmpty(chatRooms) || chatRooms.size < 20) {
                        noMoreData = true
                        footerModel.showNoMore()
                    } else {
                        lastId = chatRooms!![chatRooms.size - 1].id
                    }
                } else {
                    adapter.addData(chatRooms)
                    pageNum++
                    if (CollectionUtils2.isEmpty(chatRooms) || chatRooms.size < 20) {
                        noMoreData = true
                        footerModel.showNoMore()
                    } else {
                        lastId = chatRooms!![chatRooms.size - 1].id
                    }
                }
            }

            // pageNum is not advanced on error, so a retry requests the same page again with the
            // same lastId.
            override fun onError(code: Int, error: String?) {
                if (seq != requestSeq) {
                    return
                }
                super.onError(code, error)
                footerModel.showError()
                roomListView.setRefreshing(false)
                isLoading = false
                if (pageNum == 1) {
                    showEmptyView()
                }
            }
        })
    }

    /**
     * 请求接口，刷新房间列表
     */
    private fun requestRooms(size: Int, callback: SimpleHttpCallback<List<SimpleRoomModel>>) {
        // The current lastId is read when the request is made, so loadRooms must clear it for page
        // 1 before calling this.
        val wrappedCallback = RoomListCallback(callback)
        RoomRequests.loadCreateRoomList(
            lastId,  // lastId
            size,    // pageSize
            wrappedCallback  // callback
        )
    }


    @Subscribe
    fun handleRefreshEvent(bean: RemindEditRefreshBean?) {
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            return
        }
        // i is the adapter position of the current row. It advances only when a row is kept,
        // because each removal shifts the following rows down by one. Removing rows 0 and 1
        // therefore notifies position 0 twice.
        if (adapter.getData().size > 0) {
            val iterator = adapter.getData().iterator()
            var i = 0
            while (iterator.hasNext()) {
                if (iterator.next().userIdEcpt.contains(bean.getId())) {
                    iterator.remove()
                    adapter.notifyItemRemoved(i)
                } else {
                    i++
                }
            }
        }
    }

    override fun init(bundle: Bundle?) {
        setContentView(R.layout.c_vp_act_create_room_remind_edit)

        itemProvider = CreateRoomRemindEditItemProvider(this)

        roomListView = findViewById<SuperRecyclerView>(R.id.rvRoomList)
        roomListView.getRecyclerView().setVerticalScrollBarEnabled(false)
        layoutManager = LinearLayoutManager(this)
        roomListView.setLayoutManager(layoutManager)
        // A refresh clears the end marker and restarts from page 1, so the reply replaces the list
        // instead of appending to it.
        roomListView.setRefreshListener {
            noMoreData = false
            pageNum = 1
            loadRooms()
        }
        roomListView.setOnRetryClickListener(View.OnClickListener { loadRooms() })


        footerModel = NewLoadMoreFooterModel()
        adapter = LightAdapter(this, false)
        adapter!!.register(SimpleRoomModel::class.java, itemProvider!!)
        adapter!!.register(NewLoadMoreFooterModel::class.java, LoadMoreFooterProvider())

        adapter!!.addFooter(footerModel!!)
        // Action 1 marks the list as finished without loading. Action 2 retries the next page.
        footerModel!!.setOnFooterClickListener { action ->
            if (action == 1) {
                noMoreData = true
                footerModel!!.showLoading()
                footerModel!!.showNoMore()
            } else if (action == 2) {
                footerModel!!.showLoading()
                loadRooms()
            }
        }

        `$clicks`(R.id.img_back) {
            finish()
        }

        roomListView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastItem = (recyclerView.getLayoutManager() as LinearLayoutManager).findLastVisibleItemPosition()
                // Loads more once the last visible position is within 6 of getItemCount() minus
                // one. With 41 items the limit is 40, so position 34 triggers a load. isLoading
                // and noMoreData prevent duplicate or extra requests.
                val totalItemCount = adapter!!.getItemCount() - 1
                // 无位移时不触发加载
                if (dx == dy && dx == 0) {
                    return
                }
                if (totalItemCount - lastItem <= 6 && !isLoading && !noMoreData) {
                    footerModel!!.showLoading()
                    loadRooms()
                }
            }
        })

        roomListView!!.setAdapter(adapter)
        loadRooms()

    }

    fun showEmptyView() {
        // Only an empty first page shows the placeholder. On later pages the existing rows stay
        // visible.
        if (pageNum == 1) {
            roomListView!!.showEmptyView(AppHolder.getContext().getString(R.string.have_no_focus_create_room), R.drawable.img_empty_chat)
        }
    }


}
