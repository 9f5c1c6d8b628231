/*
 * Shows a paged list of KTV matches inside a parent KtvMatchToolDialog. The list has a
 * current-room row (item type 1), one fixed row (type 2), and then one row per match (type 3).
 * loadMatchList fetches a page using pageCursor and the room id from the DataBus driver. An empty
 * cursor means a first page, which rebuilds the list; any other cursor appends to it.
 * Pull-to-refresh clears the cursor and reloads, while load-more only requests when the last
 * response left a cursor. Child clicks are routed by view id to the parent dialog's create flows,
 * the KTV tools web page, or a confirm dialog before moving to another room.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.KToolMatchListAdapter
import cn.syvefen.cpnt_welnelor.bean.MatchListJsonBean
import cn.syvefen.cpnt_welnelor.bean.MatchListJsonBean.MatchListBean
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpFragmentKtvMatchToolListBinding
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.widget.TextLoadMoreView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import web.UrlBuilder
import cn.syvefen.android.lib.common.utils.toast

class KtvMatchToolListFragment(val dataBus: DataBus? = null) :
    BaseBindingFragment<CVpFragmentKtvMatchToolListBinding>() {

    /**
     * Lazy so the adapter is built with the DataBus passed to the constructor on first use.
     */
    private val adapter: KToolMatchListAdapter by lazy {
        KToolMatchListAdapter(dataBus)
    }

    /**
     * Empty means the next response is treated as page one; it is overwritten with the server
     * cursor after each response.
     */
    private var pageCursor = ""

    companion object {

        fun createFragment(dataBus: DataBus?) = KtvMatchToolListFragment(dataBus)
    }

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)

        binding.recyclerView.adapter = adapter
        // Adds the spacing decoration only when none is attached, so running this setup again on
        // the same RecyclerView does not stack the offsets.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Each item gets 8dp of bottom space converted with the system display
                    // metrics, e.g. 24px at density 3.
                    outRect.bottom = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f, Resources.getSystem().displayMetrics
                    ).toInt()
                }

            })
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // An empty cursor means there is no further page to request, so no request is made.
            if (pageCursor.isNullOrEmpty()) {
                return@setOnLoadMoreListener
            }
            loadMatchList()
        }
        adapter.loadMoreModule.loadMoreView = TextLoadMoreView()
        loadMatchList()
        // 开启ItemView点击事件
        adapter.addChildClickViewIds(R.id.history_match_title)
        adapter.addChildClickViewIds(R.id.cur_party_create_match_container)
        adapter.addChildClickViewIds(R.id.match_item_view)
        adapter.addChildClickViewIds(R.id.cur_party_match_item_view)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item: MatchListBean = this@KtvMatchToolListFragment.adapter.data[position] as MatchListBean
            when (view.id) {
                R.id.history_match_title -> {
                    (parentFragment as? KtvMatchToolDialog)?.openCreateFragmentAsOwner()

                }

                R.id.cur_party_create_match_container -> {
                    // 创建房间
                    val roomInfoDriver: AlleTorDriver? =
                        getAlleTorDriver(dataBus)
                    val roomUserInfo = roomInfoDriver?.let { it.myInfoInRoom }
                    // The create page opens when room or user info cannot be resolved, or when the
                    // user is the owner; a resolved non-owner gets no action.
                    if (roomInfoDriver == null || roomUserInfo == null || roomUserInfo.isOwner) {
                        (parentFragment as? KtvMatchToolDialog)?.openCreateFragment()
                    }
                }

                R.id.cur_party_match_item_view -> {
                    // 打开KTV工具页
                    val matchUrl = UrlBuilder.buildUrl(
                        Const.appBaseUrl + "chatroom-v3/#/ktv-tools",
                        mapOf(
                            "roomId" to item.roomId.toString(),
                            "matchId" to item.matchId.toString(),
                        )
                    )
                    // Opens the KTV tools web page with this row's roomId and matchId as query
                    // parameters.
                    ChatRoomRouter.openRouteUrl(matchUrl)
                }

                R.id.match_item_view -> {

                    val roomInfoDriver = getAlleTorDriver(dataBus)
                    val roomUserInfo = roomInfoDriver?.let { it.myInfoInRoom }
                    // Owners cannot jump to another room's match; they get a toast and the click
                    // ends here.
                    if (roomInfoDriver != null && roomUserInfo != null && roomUserInfo.isOwner) {
                       "建群中，无法跳转".toast()
                       return@setOnItemChildClickListener
                    }

                    RingThemeDialog.create(
                        RingThemeDialog.AttributeConfig().apply {
                            setTitle("离开派对")
                            setMessage("即将前往\"${item.roomName}\"派对")
                            setCancelText("取消")
                            setDismissOnConfirm(true)
                            setDismissOnCancel(true)
                            setConfirmText("确定")
                            // Confirming navigates to the chat room detail for this match's roomId
                            // and then closes the parent dialog.
                            setConfirmListener {
                                SoulRouter.instance().build("/chat/chatRoomDetail")
                                    .withString("roomId", item.roomId.toString())
                                    .navigate()
                                (parentFragment as? KtvMatchToolDialog)?.dismiss()
                            }
                        }
                    ).apply {
                        // The dialog is only shown while the fragment has an activity; otherwise
                        // the click does nothing.
                        activity?.supportFragmentManager?.let { this.showDialog(it) }
                    }
                }
            }
        }
        binding.pullToRefresh.setOnRefreshListener {
            // The cursor is cleared before loading so that the response rebuilds the whole list
            // instead of appending.
            binding.pullToRefresh.isRefreshing = true
            pageCursor = ""
            loadMatchList()
        }
        val rulesView = binding.tvRules
        rulesView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 500ms of the last accepted one are ignored, using a timestamp stored
            // on the view itself.
            if (currentTimeMillis - rulesView.getLastClickTime() > 500L) {
                rulesView.setLastClickTime(currentTimeMillis)
                ChatRoomRouter.openRouteUrl(Const.appBaseUrl + "ashe/?activityIdEcpt=VG9NRUdMNmYxUDQ9&pageIdEcpt=Mm9OY3hlVXJJL009&pageType=3&off=1")
            }
        }
    }


    @SuppressLint("CheckResult")
    private fun loadMatchList() {
        val roomInfoDriver: AlleTorDriver? = getAlleTorDriver(dataBus)
        // The request is tied to this fragment's lifecycle through toAutoDispose; the room id is
        // null when no driver is found.
        AlleTorRequests.getMatchList(pageCursor, roomInfoDriver?.let { it.roomId }).toAutoDispose(this)
            .subscribeWith(HttpSubscriber.create(object :
                SimpleHttpCallback<RequestResult<MatchListJsonBean>>() {
                override fun onNext(data: RequestResult<MatchListJsonBean>?) {
                    val tmpDatas = mutableListOf<MatchListBean>()
                    // This tests the cursor used for this request, so it must run before
                    // pageCursor is overwritten below.
                    if (pageCursor.isEmpty()) {
                        // A missing roomMatch is replaced by an empty type-1 placeholder. Only
                        // null triggers the fallback, because the let block returns Unit.
                        data?.data?.roomMatch?.let {
                            it.itemType = 1
                            tmpDatas += it
                        } ?: tmpDatas.add(MatchListBean().also { it.itemType = 1 })

                        tmpDatas += MatchListBean().also { it.itemType = 2 }

                        // A null matchList adds one empty type-3 placeholder, but an empty
                        // non-null list adds nothing. For example, a null roomMatch with two
                        // matches gives four rows: placeholder, type 2, match, match.
                        data?.data?.matchList?.map {
                            it.itemType = 3
                            it
                        }?.let {
                            tmpDatas += it
                        } ?: tmpDatas.add(MatchListBean().also { it.itemType = 3 })
                        // Replaces the adapter data outright, which is how a refresh drops earlier
                        // pages.
                        adapter.setNewInstance(tmpDatas)
                    } else {
                        //加载更多
                        val list = data?.data?.matchList?.map {
                            it.itemType = 3
                            it
                        } ?: emptyList()
                        // Load-more pages are appended; a null matchList appends nothing.
                        adapter.addData(list)
                    }
                    binding.pullToRefresh.isRefreshing = false
                    // A null or missing cursor becomes empty, which makes the load-more listener
                    // skip further requests.
                    pageCursor = data?.data?.pageCursor.orEmpty()
                    adapter.loadMoreModule.loadMoreComplete()
                    // Load-more is closed only for an explicit false; a null hasNextPage leaves it
                    // open.
                    if (data?.data?.hasNextPage == false) {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            }))
    }
}
