/*
 * Runs the board-permission network requests and publishes their outcomes through four
 * MutableResult fields that the UI observes. Each public method strips null values from its
 * parameter map, starts a request on AlleTorRequests, and hands the subscription to
 * registerDisposable together with this view model. User lists go to pageUsers or onlineUsers
 * depending on the map's pageType. Removal and transfer only ever post true. Failures show a toast
 * and post nothing.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.app.Application
import app.party.api.AlleTorRequests
import app.viewmodel.registerDisposable
import cn.syvefen.android.client.component.middle.platform.base.livedata.MutableResult
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.data.BoardOnlineUserModel
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber

class BoardPermissionViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Filled by loadUserList when pageType is anything other than the Int 4, including when it is
     * absent or null.
     */
    val pageUsers = MutableResult<BoardOnlineUserModel>()
    /**
     * Filled only when pageType is exactly the Int 4.
     */
    val onlineUsers = MutableResult<BoardOnlineUserModel>()
    val transferResult = MutableResult<Boolean>()
    val removeResult = MutableResult<Boolean>()

    /**
     * The "pageType" entry picks which result receives the response; map is passed to the request
     * as it stands, less its null values (a query map takes none).
     */
    fun loadUserList(map: Map<String, Any?>) {
        alleTorInfo("BoardPermissionViewModel", "loadUserList")
        // Read before null filtering, so a missing or null pageType becomes null here and sends
        // the response to pageUsers.
        val defaultType = map["pageType"]
        // The !! cannot throw because filterValues has already removed every null value.
        val params = map.filterValues { it != null }.mapValues { it.value!! }.toMutableMap()
        registerDisposable(AlleTorRequests.loadBoardUserList(params).subscribeWith(UserListSubscriber(defaultType, this)), this)
    }

    class UserListSubscriber(private val defaultType: Any?, private val viewModel: BoardPermissionViewModel) :
        HttpSubscriber<BoardOnlineUserModel>() {
        override fun success(data: BoardOnlineUserModel?) {
            // Comparing Any? with 4 is true only for an Int value of 4; a Long 4 or the string "4"
            // falls through to pageUsers.
            if (defaultType == 4){
                viewModel.onlineUsers.postValue(data)
            }else{
                viewModel.pageUsers.postValue(data)
            }
        }

        /**
         * Errors only show the message; neither result is posted, so observers receive no new
         * value.
         */
        override fun error(code: Int, msg: String?) {
            ToastPresenter.showString(msg)
        }
    }

    fun removeUser(map: Map<String, Any?>) {
        registerDisposable(AlleTorRequests.recycleAdmin(map.filterValues { it != null }.mapValues { it.value!! }).subscribeWith(object : HttpSubscriber<RequestResult<Any>>() {
            override fun success(data: RequestResult<Any>?) {
                // A null response or a false result posts nothing and shows no message, unlike
                // transferOwner.
                data?.apply {
                    if (data.result) {
                        removeResult.postValue(true)
                    }
                }
            }

            override fun error(code: Int, msg: String?) {
                ToastPresenter.showString(msg)
            }
        }), this)
    }

    fun transferOwner(map: Map<String, Any?>) {
        registerDisposable(AlleTorRequests.inviteForAdmin(map.filterValues { it != null }.mapValues { it.value!! }).subscribeWith(object : HttpSubscriber<RequestResult<Any>>() {
            override fun success(data: RequestResult<Any>?) {
                // Any outcome other than a true result, null data included, shows the server's
                // resMsg instead of posting.
                if (data?.result == true) {
                    transferResult.postValue(true)
                } else {
                    ToastPresenter.showString(data?.resMsg)
                }
            }

            override fun error(code: Int, msg: String?) {
                ToastPresenter.showString(msg)
            }

        }), this)
    }

}
