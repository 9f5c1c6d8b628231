/*
 * Loads a paged list of blocked users and one user's chat card, and removes a block, publishing
 * results through LiveData. loadBlockList checks the network first, which publishes -1 when
 * offline. It then skips the call if a request is already running and sends the stored lastIdEcpt
 * cursor when one is set. On success it keeps the last entry's userIdEcpt as the next cursor. A
 * failed card or list request clears the matching data LiveData and publishes the message on
 * errorLiveData. removeBlock only shows a toast and leaves the list LiveData untouched.
 */
package cn.syvefen.android.component.home.ixderia.viewmodle

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.chat.remote.ChatRepository
import cn.melvono.lib.ring_interface.account.IAccountService
import cn.syvefen.android.chat.bean.PrivateChatUserCardInfo
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.bean.BlockedUserList
import cn.syvefen.android.user.service.IUserService
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.util2.NetworkUtils

class UserHomeBlockListViewModel(app: Application) : BaseViewModel(app) {

    private val blockListLiveData = MutableLiveData<BlockedUserList?>()
    private val errorLiveData = MutableLiveData<String?>()
    private val userCardLiveData = MutableLiveData<PrivateChatUserCardInfo?>()
    /**
     * Within this class the only value set here is -1, which is published when there is no
     * network.
     */
    private var stateLiveData = MutableLiveData<Int?>()
    /**
     * Set just before the list request and cleared in both onError and onNext, so a call made
     * while a request is in flight returns without sending.
     */
    private var isLoading = false
    /**
     * Paging cursor: null or empty means the request carries no cursor, and each non-empty page
     * replaces it with its last entry's id.
     */
    private var lastIdEcpt: String? = null

    fun getStateLiveData() = stateLiveData

    fun getBlockListLiveData() = blockListLiveData

    fun getErrorLiveData() = errorLiveData

    fun getUserCardLiveData() = userCardLiveData


    /**
     * A success publishes whatever came back, null included; a failure clears the card and
     * publishes the message instead.
     */
    fun loadUserCard(userId: String?) {
        ChatRepository.fetchOtherUserInfo(userId)
            .subscribe(object : HttpSubscriber<PrivateChatUserCardInfo>() {
                override fun success(info: PrivateChatUserCardInfo?) {
                    userCardLiveData.value = info
                }

                override fun error(code: Int, message: String) {
                    userCardLiveData.value = null
                    errorLiveData.value = message
                }
            })
    }

    /**
     * Passing true drops the cursor, so the request has no params. Passing false after a page that
     * ended with id "a" sends lastIdEcpt = "a".
     */
    fun loadBlockList(isFirstLoad: Boolean) {
        // -1 tells observers that there is no network
        if (!NetworkUtils.isConnected()) {
            stateLiveData.value = -1
            return
        }

        // Because the network check runs first, an offline call still reports -1 even while a
        // request is pending.
        if (isLoading) return
        if (isFirstLoad) lastIdEcpt = null
        val params = hashMapOf<String?, Any?>()
        // An empty cursor is treated like null and left out of the params.
        if (lastIdEcpt.isNullOrEmpty().not()) {
            params["lastIdEcpt"] = lastIdEcpt.toString()
        }
        isLoading = true
        SoulRouter.instance().service(IUserService::class.java)?.listBlocks(params, object : SimpleHttpCallback<BlockedUserList?>(){

            override fun onError(code: Int, message: String) {
                isLoading = false
                blockListLiveData.value = null
                errorLiveData.value = message
            }

            override fun onNext(blockedUserList: BlockedUserList?) {
               isLoading = false
               blockListLiveData.value = blockedUserList
               // The LiveData is updated before this check, so observers get the response even
               // when blocks is null; a null list leaves the cursor as it was.
               val list = blockedUserList?.blocks ?: return
               // paging cursor for the next request
               if (!list.isNullOrEmpty()) {
                   // A null last entry or a null userIdEcpt clears the cursor, so the next load
                   // starts over from the first page.
                   lastIdEcpt = list.last()?.userIdEcpt
               }

            }

        })
    }

    /**
     * On success and on failure this only shows a toast, so the removed user stays in
     * blockListLiveData until the list is loaded again.
     */
    fun removeBlock(userIdEcpt: String) {
        SoulRouter.instance().service(IAccountService::class.java)?.deleteBlock(userIdEcpt, object : SimpleHttpCallback<Any?>(){
            override fun onError(code: Int, message: String) {
                ToastPresenter.showString(message)
            }

            override fun onNext(t: Any?) {
                ToastPresenter.showString("已移除黑名单")
            }

        })

    }

}
