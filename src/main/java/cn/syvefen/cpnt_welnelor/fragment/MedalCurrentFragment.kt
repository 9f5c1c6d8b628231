/*
 * Shows a paged list of room users and lets the current user send a medal to any of them, using
 * either the online-user endpoints or, in level-ladder mode, the roomer-list and level-medal
 * endpoints. initView reads the arguments, wires the send button and load-more, and loads the
 * first page only in normal mode, while refresh reloads from the first page. Each successful page
 * stores the server's offset, sortOffset and index cursor, and load-more sends that cursor back
 * with append set. A successful send flags the matching row as sent, redraws it and notifies
 * actionListener.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.util2.ToastUtils
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.chatroom.bean.ReceiveMedalUserBean
import cn.syvefen.android.chatroom.bean.SendPetMedalUserBean
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.OnlineUserModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.dialog.MedalActionListener
import cn.syvefen.cpnt_welnelor.ui.chatroom.dialog.MedalCurrentAdapter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import kotlin.jvm.JvmStatic

class MedalCurrentFragment : BaseKotlinFragment() {
    /**
     * Starts empty and is filled only by loadUsers, either by replacing the list or by appending
     * to it.
     */
    private val mAdapter: MedalCurrentAdapter by lazy {
        return@lazy MedalCurrentAdapter(arrayListOf())
    }

    /**
     * Comes from the arguments and is replaced on each normal-mode refresh; its receivedUserIds
     * decide which rows show as already sent.
     */
    private var medalUserBean: ReceiveMedalUserBean? = null
    private var roomId: String = ""
    /**
     * offset, sortOffset and index form the paging cursor: they are copied from each response and
     * passed back only by load-more, because first-page requests use loadUsers' own defaults.
     */
    private var offset: Long = 0
    private var sortOffset: String? = ""// 排序值
    private var index: Int? = 0//排序值con't
    private var isLevelLadderMedal = false

    /**
     * Called after each successful send, in either mode.
     */
    var actionListener: MedalActionListener? = null

    companion object {
        @JvmStatic
        fun newInstance(
            roomId: String?,
            petMedalUserIdBean: ReceiveMedalUserBean? = null,
            isLevelLadderMedal: Boolean = false
        ): MedalCurrentFragment {
            // The bundle keys must match those read back in initView, or the fragment falls back
            // to an empty roomId and normal mode.
            val bundle = Bundle()
            val fragment = MedalCurrentFragment()
            bundle.putParcelable("receive_medal_user_bean", petMedalUserIdBean)
            bundle.putBoolean("isLevelLadderMedal", isLevelLadderMedal)
            bundle.putString("room_id", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initListeners() {
        getAdapter().addChildClickViewIds(R.id.btnSend)
        // Every item is cast to SendPetMedalUserBean, which holds because the adapter is only fed
        // through convertRoomUsers.
        getAdapter().setOnItemChildClickListener { adapter, _, position ->
            sendMedal(position, adapter.getItem(position) as SendPetMedalUserBean)
        }
        // Requests the next page with the stored cursor and appends it instead of replacing the
        // list.
        getAdapter().loadMoreModule.setOnLoadMoreListener {
            loadUsers(roomId, offset, sortOffset, index, true)
        }
    }

    private fun setupRecyclerView() {
        // The same view is looked up twice, and if the id is missing both steps are skipped
        // silently.
        rootView.findViewById<RecyclerView>(R.id.rvCurrentRoomUser)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        rootView.findViewById<RecyclerView>(R.id.rvCurrentRoomUser)?.adapter = getAdapter()
    }

    /**
     * Reads receivedUserIds once and builds a new ArrayList, so the adapter gets a fresh list on
     * every call.
     */
    private fun List<RoomUser>.convertRoomUsers(petMedalUserIdBean: ReceiveMedalUserBean?)
            : ArrayList<SendPetMedalUserBean> {
        val list = petMedalUserIdBean?.receivedUserIds
        return ArrayList(
            map {
                it.toSendPetMedalUser(list)
            }
        )
    }

    private fun RoomUser.toSendPetMedalUser(medalReceivedList: ArrayList<Long>?) =
        SendPetMedalUserBean(
            userId,
            nickName,
            avatarName,
            avatarColor,
            this@MedalCurrentFragment.roomId,
            isManager,
            when {
                // A null list keeps the RoomUser's own send flag, an empty list marks nobody, and
                // otherwise membership decides; with receivedUserIds [12, 40], user 40 is marked
                // sent and user 7 is not.
                medalReceivedList == null -> send
                medalReceivedList.isEmpty() -> false
                else -> medalReceivedList.contains(userId.toLong())
            },
            isOwner
        )

    private fun getAdapter() = mAdapter

    @SuppressLint("AutoDispose")
    private fun loadUsers(
        roomId: String,
        offset: Long? = 0,
        sortOffset: String? = "",//排序值
        index: Int? = 0,//排序值con't
        append: Boolean = false
    ) {
        // pageType is always 2, and the cursor keys are added below only when they are non-null.
        val params = mutableMapOf<String, Any>(
            "roomId" to roomId,
            "pageType" to 2,
        )
        // Missing cursor parts are left out (Retrofit rejects null query values).
        offset?.let { params["offset"] = it }
        sortOffset?.let { params["sortOffset"] = it }
        index?.let { params["index"] = it }
        // Level-ladder mode adds type 1 and also switches to the roomer-list endpoint.
        if (isLevelLadderMedal) {
            params["type"] = 1
        }
        val request =
            if (isLevelLadderMedal)
                AlleTorRequests.getRoomerList(params)
            else
                AlleTorRequests.getOnlineUserList(params)

        request
            .subscribe(HttpSubscriber.create(object :
                HttpCallback<RequestResult<OnlineUserModel>?>() {
                override fun onNext(result: RequestResult<OnlineUserModel>?) {
                    // Load-more is completed before any check, so the loading footer stops even
                    // when the result is null or failed.
                    getAdapter().loadMoreModule.loadMoreComplete()
                    result ?: return
                    with(result) {
                        if (this.result) {
                            data?.let { model ->
                                model.roomerModelList?.run {
                                    // With append set, rows are added at the end; otherwise the
                                    // whole list is replaced, as it is for a first page.
                                    if (append) {
                                        getAdapter().addData(convertRoomUsers(medalUserBean))
                                    } else {
                                        getAdapter().setNewInstance(
                                            convertRoomUsers(
                                                medalUserBean
                                            )
                                        )
                                    }
                                    // The cursor advances only when roomerModelList is present, so
                                    // a page without a list leaves the old cursor in place.
                                    this@MedalCurrentFragment.offset = model.offset
                                    this@MedalCurrentFragment.sortOffset = model.sortOffset
                                    this@MedalCurrentFragment.index = model.index
                                }
                                // Ending load-more depends only on hasNext, even when this page
                                // carried no list.
                                run { if (!model.hasNext) getAdapter().loadMoreModule.loadMoreEnd() }
                            }
                        } else {
                            // A server-side failure shows failedMsg, and the list and cursor stay
                            // unchanged.
                            ToastUtils.showFormattedText(failedMsg)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    msg.orEmpty().toast()
                }
            }))
    }

    private fun sendMedal(position: Int, bean: SendPetMedalUserBean) {
        // Level-ladder medals are sent by plain userId, while group medals need the roomId and an
        // encrypted userId.
        if (isLevelLadderMedal) {
            AlleTorRequests.sendLevelMedal(bean.userId)
                .toAutoDispose(this)
                .subscribe(HttpSubscriber.create(object : HttpCallback<RequestResult<Any>>() {
                    override fun onNext(result: RequestResult<Any>?) {
                        result ?: return
                        with(result) {
                            if (this.result) {
                                "赠送成功".toast()
                                // The row is found by userId and flagged, but it is redrawn by
                                // position only while that position is still inside the data.
                                getAdapter().data.find { medal -> medal.userId == bean.userId }
                                    ?.apply { hasSend = true }
                                if (position in getAdapter().data.indices) {
                                    getAdapter().notifyItemChanged(position)
                                }
                                actionListener?.onActionSend()
                            } else {
                                failedDesc.toast()
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        msg.orEmpty().toast()
                    }
                }))
        } else {
            // The userId passes through UserSession.encryptUserIdValue before it is sent to the
            // group-medal endpoint.
            AlleTorRequests.onSendGroupUserMedal(
                bean.roomId, UserSession.encryptUserIdValue(bean.userId)
            ).toAutoDispose(this)
                .subscribe(HttpSubscriber.create(object : HttpCallback<SetCommonResult>() {
                    override fun onNext(result: SetCommonResult?) {
                        result ?: return
                        with(result) {
                            if (this.result) {
                                "赠送成功".toast()
                                getAdapter().data.find { medal -> medal.userId == bean.userId }?.apply { hasSend = true }
                                if (position in getAdapter().data.indices) {
                                    getAdapter().notifyItemChanged(position)
                                }
                                actionListener?.onActionSend()
                            } else {
                                // failedDesc may be null here, so it is turned into an empty
                                // string before the toast.
                                failedDesc.orEmpty().toast()
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        msg.orEmpty().toast()
                    }
                }))
        }
    }

    override fun getRootLayoutRes() = R.layout.c_vp_fragment_medal_current

    override fun initView() {
        // These keys match the ones written by newInstance.
        medalUserBean = arguments?.getParcelable("receive_medal_user_bean")
        roomId = arguments?.getString("room_id") ?: ""
        isLevelLadderMedal = arguments?.getBoolean("isLevelLadderMedal", false) ?: false
        getAdapter().isLevelLadderMedal = isLevelLadderMedal
        initListeners()
        setupRecyclerView()
        // In level-ladder mode nothing loads until refresh is called.
        if (!isLevelLadderMedal) loadUsers(roomId)
    }

    @SuppressLint("CheckResult")
    fun refresh() {
        // Only index is reset, and loadUsers here also uses its default first-page values, so
        // offset and sortOffset keep their old values until the response overwrites them.
        index = 0
        if (isLevelLadderMedal)
            loadUsers(roomId)
        else
            AlleTorRequests.getMedalReceivedList()
                .toAutoDispose(this)
                .subscribeWith(HttpSubscriber.create(object :
                    SimpleHttpCallback<ReceiveMedalUserBean>() {
                    override fun onNext(bean: ReceiveMedalUserBean?) {
                        bean ?: return
                        this@MedalCurrentFragment.medalUserBean = bean
                        loadUsers(roomId)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        msg.orEmpty().toast()
                    }
                }))
    }
}
