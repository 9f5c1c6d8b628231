/*
 * Runs group matching through GroupRepository and publishes each outcome in its own LiveData, and
 * sends an exit call whose result is never stored. Each request wraps an anonymous HttpCallback in
 * an HttpSubscriber and passes the subscription to register. A success with a body posts that
 * body. A failure shows its message as a toast and posts null, so observers read null as a failed
 * match.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.group.api.GroupChatApiService
import app.http.HttpCallback
import app.nearby.GroupRepository

import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.ToastPresenter

import com.walid.rxretrofit.HttpSubscriber

class MatchGroupViewModel(app: Application) : RxViewModel(app) {
    /**
     * Holds the outcome of requestMatchGroup, while quickMatchResult below holds the outcome of
     * requestQuickMatch, so the two flows are observed separately.
     */
    val matchGroupResult = MutableLiveData<MatchGroupResult?>()
    val quickMatchResult = MutableLiveData<MatchGroupResult?>()
    private val pendingMatchResult = MutableLiveData<MatchGroupResult?>()

    fun requestQuickMatch(groupMatchRequest: GroupMatchRequest) {
        register(
            GroupRepository.quickMatch(groupMatchRequest).subscribeWith(
                HttpSubscriber.create(object : HttpCallback<MatchGroupResult>() {
                    override fun onNext(result: MatchGroupResult?) {
                        // A null body posts nothing, so the previous value stays and observers get
                        // no event.
                        if (result != null) {
                            quickMatchResult.value = result
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        if (message != null) {
                            ToastPresenter.showString(message)
                        }
                        // Null is posted even when there was no message to show, so every failure
                        // still notifies observers.
                        quickMatchResult.value = null
                    }
                })
            )
        )
    }

    fun submitMatchRequest(groupMatchRequest: GroupMatchRequest) {
        // Nothing is published for this call; an error only appears as a toast through
        // ErrorToastSubscriber.
        GroupChatApiService.exitMatchGroup(groupMatchRequest, ErrorToastSubscriber())
    }

    fun requestMatchGroup(groupMatchRequest: GroupMatchRequest) {
        register(
            GroupRepository.matchGroup(groupMatchRequest).subscribeWith(HttpSubscriber.create(object : HttpCallback<MatchGroupResult>() {
                override fun onNext(result: MatchGroupResult?) {
                    if (result != null) {
                        matchGroupResult.value = result
                    }
                }

                override fun onError(code: Int, message: String?) {
                    if (message != null) {
                        ToastPresenter.showString(message)
                    }
                    matchGroupResult.value = null
                }
            }))
        )
    }
}
