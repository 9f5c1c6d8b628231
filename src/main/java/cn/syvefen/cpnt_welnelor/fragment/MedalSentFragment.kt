/*
 * Shows the medals the current user has given away, in one of two modes set by the fragment
 * arguments: a plain medal list whose entries can be recalled, or a level-ladder list of users
 * whose medals can be revoked. initView reads the arguments, sets up click handling and an empty
 * view on the adapter for that mode, attaches it to the RecyclerView, and then fetches the list
 * from the server. reload() repeats the fetch. The nested subscriber classes handle recall and
 * revoke responses by updating the adapter, notifying the action listener, or passing the
 * remaining count to a parent SendMedalDialog.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chatroom.bean.ReceiveMedalUserBean
import cn.syvefen.android.chatroom.bean.SentMedalModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.adapter.MedalSentAdapter
import cn.syvefen.cpnt_welnelor.adapter.UserSentMedalAdapter
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.bean.UserSendInfo
import cn.syvefen.cpnt_welnelor.bean.UserSendListModel
import cn.syvefen.cpnt_welnelor.alletor.dialog.MedalActionListener
import cn.syvefen.cpnt_welnelor.alletor.dialog.SendMedalDialog
import app.party.api.AlleTorRequests
import app.profile.UserSession
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class MedalSentFragment : BaseKotlinFragment() {
    private val medalAdapter by lazy {
        MedalSentAdapter(ArrayList())
    }
    private val userSentMedalAdapter by lazy {
        UserSentMedalAdapter(mutableListOf())
    }
    /**
     * Starting list passed in the arguments; it is only shown in medal mode, until the server
     * response replaces it.
     */
    private var sentList: ArrayList<SentMedalModel>? = null
    private var actionListener: MedalActionListener? = null
    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_medal_sent
    }
    /**
     * Set once in initView. It decides which adapter is attached, which list request is made and
     * which action a row button triggers.
     */
    private var levelLadderMedal: Boolean = false
    private var roomId: String = ""

    override fun initView() {
        // These keys must match the ones written in newInstance, or the values fall back to null,
        // false and the empty default.
        sentList = arguments?.getParcelableArrayList("sent_list")
        levelLadderMedal = arguments?.getBoolean("isLevelLadderMedal", false) ?: false
        roomId = arguments?.getString("room_id") ?: ""
        // Listeners and the empty view are set up only on the adapter this mode uses.
        if(levelLadderMedal){
            setupUserAdapter()
        }else{
            setupMedalAdapter()
        }
        rootView.findViewById<RecyclerView>(R.id.rvSentRoomUser)?.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = if(levelLadderMedal) userSentMedalAdapter else medalAdapter
        }
        // The passed-in list is shown right away. A successful loadMedalData replaces it, and a
        // failed one leaves it on screen.
        if(!levelLadderMedal){
            medalAdapter.setNewInstance(sentList)
        }
        loadMedalData()
    }


    private fun setupMedalAdapter() {
        medalAdapter.run {
            addChildClickViewIds(R.id.btnRecycle)
            // If the item is not a SentMedalModel, the cast gives null and deleteMedal gets a null
            // user id.
            setOnItemChildClickListener { adapter, _, position ->
                deleteMedal(position, adapter.getItem(position) as? SentMedalModel)
            }
            this@MedalSentFragment.context?.let { ctx ->
                setEmptyView(CommonEmptyView(ctx).apply {
                    emptyDesc = "暂时没有赠送记录"
                    emptyImage = R.drawable.img_empty_chat
                    emptyMarginTop = dp(55)
                })
            }
        }
    }


    private fun setupUserAdapter() {
        userSentMedalAdapter.run {
            addChildClickViewIds(R.id.btnRecycle)
            // Rows already marked revoked ignore the tap, so a second tap sends no request.
            setOnItemChildClickListener { adapter, _, position ->
                (adapter.getItem(position) as? UserSendInfo)?.let { userInfo ->
                    if (!userInfo.hasRevoke) {
                        revokeMedal(position, userInfo)
                    }
                }
            }
            this@MedalSentFragment.context?.let { ctx ->
                setEmptyView(CommonEmptyView(ctx).apply {
                    emptyDesc = "暂时没有赠送记录"
                    emptyImage = R.drawable.img_empty_chat
                    emptyMarginTop = dp(55)
                })
            }
        }
    }
    @SuppressLint("CheckResult")
    private fun loadMedalData() {
        if(levelLadderMedal){
            AlleTorRequests.getPresentedList().toAutoDispose(this)
                .subscribeWith(HttpSubscriber.create(object :
                    SimpleHttpCallback<UserSendListModel>() {
                    override fun onNext(userSendListModel: UserSendListModel?) {
                        userSendListModel?.run {
                            userSentMedalAdapter.setNewInstance(this.receivedList)
                            // After a fresh ladder list arrives, the parent dialog's count is
                            // recalculated from it.
                            refreshSendDialogCount()
                        }
                    }
                    override fun onError(errCode: Int, errMsg: String?) {
                        super.onError(errCode, errMsg)
                        toast(errMsg ?: "")
                    }
                }))
        }else{
            AlleTorRequests.getMedalReceivedList().toAutoDispose(this)
                .subscribeWith(HttpSubscriber.create(object :
                    SimpleHttpCallback<ReceiveMedalUserBean>() {
                    override fun onNext(receiveMedalUserBean: ReceiveMedalUserBean?) {
                        receiveMedalUserBean?.run {
                            // setNewInstance replaces the whole adapter list, including the
                            // starting list set in initView.
                            medalAdapter.setNewInstance(this.medalList)
                        }
                    }
                    override fun onError(errCode: Int, errMsg: String?) {
                        super.onError(errCode, errMsg)
                        toast(errMsg ?: "")
                    }
                }))
        }
    }

    /**
     * The user id is turned into a string and encrypted before it is sent. The tapped position is
     * kept for use when the response arrives.
     */
    private fun deleteMedal(position: Int, sendMedalModel: SentMedalModel?) {
        AlleTorRequests.recallUserMedal(
                UserSession.encryptUserIdValue(sendMedalModel?.getUserId()?.toString())
            ).toAutoDispose(this).subscribe(DeleteMedalSubscriber(position, this))
    }

    private fun revokeMedal(position: Int, userInfo: UserSendInfo) {
        AlleTorRequests.revokeLevelMedal(userInfo.userId).toAutoDispose(this)
            .subscribe(RevokeMedalSubscriber(userInfo, this, position))
    }

    /**
     * Nested rather than inner, so it holds the fragment explicitly and reaches its private
     * adapter through that reference.
     */
    class DeleteMedalSubscriber(
        private val position: Int,
        private val fragment: MedalSentFragment
    ) : HttpSubscriber<Any>() {
        override fun error(errCode: Int, errMsg: String?) {
            toast(errMsg ?: "")
        }

        override fun success(version: Any?) {
            // The position was captured at tap time, and a reload may shrink the list before the
            // response. For example, if the list now has 3 items and position 5 was tapped, the
            // removal is skipped.
            if (position >= 0 && position < fragment.medalAdapter.data.size) {
                fragment.medalAdapter.removeAt(position)
            }
            // The listener is told on every successful recall, even when no row was removed.
            fragment.getActionListener()?.onActionPick()
        }
    }

    class RevokeMedalSubscriber(
        private val userInfo: UserSendInfo?,
        private val fragment: MedalSentFragment,
        private val position: Int
    ) : HttpSubscriber<RequestResult<Any>>() {
        override fun success(version: RequestResult<Any>?) {
            // Only an explicit true result counts as success. Anything else, including a null
            // body, shows the failure description.
            if (version?.result == true) {
                toast("撤回成功")
                // This changes the same object the adapter holds, so redrawing that row with
                // payload 1 shows its revoked state.
                userInfo?.hasRevoke = true
                fragment.userSentMedalAdapter.notifyItemChanged(position, 1)
                // The count is recalculated from the adapter after each revoke, not decremented.
                fragment.refreshSendDialogCount()
            } else {
                toast(version?.failedDesc ?: "")
            }
        }

        override fun error(errCode: Int, errMsg: String?) {
            toast(errMsg ?: "")
        }
    }

    fun getActionListener(): MedalActionListener? {
        return actionListener
    }

    fun setActionListener(listener: MedalActionListener?) {
        actionListener = listener
    }

    /**
     * This fetches the list again for the current mode and replaces what the adapter shows.
     */
    fun reload() {
        loadMedalData()
    }

    private fun refreshSendDialogCount() {
        // Counts rows not yet revoked. For example, 4 rows with 1 revoked gives 3. The count is
        // sent only when the parent fragment is a SendMedalDialog.
        val remainCount = userSentMedalAdapter.data.filter { !it.hasRevoke }.size
        (parentFragment as? SendMedalDialog)?.updateSentCount(remainCount)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            roomId: String?,
            medalModelReceivedList: ArrayList<SentMedalModel>? = null,
            isLevelLadderMedal: Boolean = false
        ): MedalSentFragment {
            // The keys here must match the ones read in initView.
            val bundle = Bundle().apply {
                putString("room_id", roomId)
                putParcelableArrayList("sent_list", medalModelReceivedList)
                putBoolean("isLevelLadderMedal", isLevelLadderMedal)
            }
            return MedalSentFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
