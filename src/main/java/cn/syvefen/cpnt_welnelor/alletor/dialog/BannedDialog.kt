/*
 * Lists the muted users of a room page by page in a bottom sheet and unmutes one per tap.
 * onViewCreated reads roomId from the arguments, wires the item and load-more listeners, attaches
 * the recycler and requests the first page. Each later page comes from the same loadBannedUsers
 * call, which sends the stored offset and saves the offset the server returns. The list request
 * takes its room id from the driver reached through dataBus, while the unmute request uses the
 * roomId argument, so newInstance has to supply both.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.BannedListAdapter
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import com.walid.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmStatic
import androidx.recyclerview.widget.RecyclerView
import app.util2.DisplayUtils

class BannedDialog : BaseBottomDialogFragment() {
    /**
     * Looked up through requireView on every access, so it is usable only while the view exists.
     */
    private val rvBannedUsers: RecyclerView
        get() = requireView().findViewById(R.id.rvBannedUsers)

    private var dataBus: DataBus? = null
    /**
     * Null until the first successful page. After that it holds the server's offset, which is sent
     * with the next request.
     */
    private var offset: Long? = null
    private val adapter: BannedListAdapter by lazy { BannedListAdapter() }
    /**
     * Created lazily and shared by all load results, which rewrite its description.
     */
    private val emptyView by lazy {
        CommonEmptyView(requireContext())
            .apply {
                emptyActionText = ""
                emptyDesc = "当前暂无人被禁言"
                emptyMarginTop = dp(140)
                emptyImage = R.drawable.c_vp_image_empty_banned
            }
    }
    private var roomId: String = ""

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_banned

    override fun initViews(view: View?) {

    }

    /**
     * Sizes the window once per instance, guarded by mAlreadySetLayout, and only when the dialog,
     * window, context and view all exist.
     */
    override fun onDialogStart() {
        val dlg = dialog
        if (!mAlreadySetLayout && dlg != null && dlg.window != null && this.context != null && this.view != null) {
            // Integer math, e.g. a 2400 px screen gives 2400/4*3 = 1800 plus the supplement, while
            // a 1920 px screen takes the branch below: 1920/5*4 = 1536 plus the supplement.
            var height: Int = DisplayUtils.getScreenHeight() / 4 * 3 + getMiSupplementHeight(this.context!!)
            if (DisplayUtils.getScreenHeight() <= 1920) {
                height = DisplayUtils.getScreenHeight() / 5 * 4 + getMiSupplementHeight(this.context!!)
            }
            val window = dlg.window
            // A width of -1 is MATCH_PARENT, so the sheet spans the screen width.
            window?.setLayout(-1, height)
            mAlreadySetLayout = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as? TouchSlideLinearLayout)?.setDialogFragment(this)
        roomId = arguments?.getString("roomId") ?: ""
        setupListeners()
        initRecyclerView()
        loadBannedUsers()
    }

    private fun setupListeners() {
        adapter.addChildClickViewIds(R.id.btnCancelBanned)
        adapter.setEmptyView(emptyView)
        // A tapped item that is not a RoomUser arrives as null, and unbanUser then sends an empty
        // user id.
        adapter.setOnItemChildClickListener { baseAdapter, v, pos ->
            unbanUser(baseAdapter.getItem(pos) as? RoomUser, pos)
        }
        // The adapter fires this when the list is scrolled to its end, and each call picks up from
        // the last saved offset.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadBannedUsers()
        }
    }


    private fun initRecyclerView() {
        rvBannedUsers.layoutManager = LinearLayoutManager(context)
        rvBannedUsers.adapter = adapter
    }

    @SuppressLint("AutoDispose")
    private fun loadBannedUsers() {
        val map = HashMap<String, Any>()
        map["roomId"] = getAlleTorDriver(dataBus)?.roomId ?: ""
        // The first request leaves out offset entirely, because the field is still null.
        offset?.let { map["offset"] = it }
        AlleTorRequests.getSilentList(map)
            .subscribe(
                HttpSubscriber.create(object : HttpCallback<RequestResult<OnlineUserModel>>() {
                    override fun onNext(result: RequestResult<OnlineUserModel>?) {
                        // Marks the load-more as finished before anything else, so the module can
                        // trigger the next page.
                        adapter.loadMoreModule.loadMoreComplete()
                        result?.let {
                            if (it.result) {
                                result.data?.let { bean ->
                                    bean.roomerModelList?.let {
                                        // Null or any non-zero offset appends. Only a stored
                                        // offset of 0 replaces the whole list, e.g. the first page
                                        // (offset null) is appended to the empty adapter.
                                        if (offset == null || offset != 0L) {
                                            adapter.addData(it)
                                        } else {
                                            adapter.setNewInstance(it)
                                        }
                                        offset = bean.offset
                                    }

                                    // Once the server reports no further page, load-more stops
                                    // firing.
                                    if (!bean.hasNext) adapter.loadMoreModule.loadMoreEnd()
                                }
                            }else{
                                toast(result.failedMsg)
                                emptyView.emptyDesc = result.failedMsg
                            }
                            // Runs after success and after failure. On a failed first load the
                            // toast still shows failedMsg, but the empty view falls back to the
                            // default text.
                            if (adapter.data.isNullOrEmpty()){
                                emptyView.emptyDesc = "当前暂无人被禁言"
                            }
                        }
                    }

                    override fun onError(errorCode: Int, errorMessage: String?) {
                        // Marks the load as failed, so the load-more footer can be retried, and
                        // shows the error text in the empty view.
                        adapter.loadMoreModule.loadMoreFail()
                        emptyView.emptyDesc = errorMessage
                    }

                })
            )
    }


    @SuppressLint("AutoDispose")
    private fun unbanUser(user: RoomUser?, position: Int) {
        // Sends the room id from the arguments, not the driver's, together with the encrypted user
        // id.
        AlleTorRequests.silentByMaster(roomId, UserSession.encryptUserIdValue(user?.userId ?: ""), "1")
            .subscribe(
                HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
                    override fun onNext(result: RequestResult<Any>?) {
                        if (result?.result == true) {
                            toast("取消禁言成功")
                            // Removes the row that currently holds this user.
                            // notifyDataSetChanged then rebinds every row.
                            val index = adapter.data.indexOf(user)
                            if (index >= 0) adapter.removeAt(index)
                            adapter.notifyDataSetChanged()
                        } else {
                            // A null result or a missing failedMsg gives an empty toast text.
                            toast(result?.failedMsg ?: "")
                        }
                    }

                })
            )
    }


    companion object {
        @JvmStatic
        fun newInstance(dataBus: DataBus?, roomId: String): BannedDialog {
            val args = Bundle()
            val fragment = BannedDialog()
            args.putString("roomId", roomId)
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
