/*
 * Drives the party-group screens: it loads classify lists and a user group count, and runs remind,
 * invite, remove and create calls through PartyGroupRepository, keeping each outcome in a separate
 * LiveData. Each call wraps an anonymous HttpCallback in an HttpSubscriber and passes it to
 * register. Responses arrive in onNext or onError, which set the matching LiveData and mostly show
 * a toast. A join that the server passes also opens an IM conversation for the returned group.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.group.api.PartyGroupRepository
import app.http.HttpCallback

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.PartyGroupCountModel
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.component.group.bean.JoinGroupLiveResult
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.imlib.IMManager
import cn.syvefen.lib.widget.toast.ToastPresenter

import com.walid.rxretrofit.HttpSubscriber

import java.util.ArrayList

class PartyGroupViewModel(app: Application) : RxViewModel(app) {
    private val classifyDetails = MutableLiveData<ArrayList<GroupClassifyDetailBean>?>()
    private val recommendedClassifies = MutableLiveData<ArrayList<GroupClassifyDetailBean>?>()
    private val operateResult = MutableLiveData<PartyGroupOperateModel?>()
    /**
     * This is the only result field typed non-null Boolean, because invite failures post false
     * rather than null.
     */
    private val inviteResult = MutableLiveData<Boolean>()
    private val quitResult = MutableLiveData<Boolean?>()
    private val joinResult = MutableLiveData<Boolean?>()
    private val joinGroupLiveResult = MutableLiveData<JoinGroupLiveResult?>()
    private val countResult = MutableLiveData<PartyGroupCountModel?>()
    /**
     * Like the other getters, this returns the MutableLiveData itself, so callers can write to it
     * as well as observe it.
     */
    fun getRecommendedClassifies(): MutableLiveData<ArrayList<GroupClassifyDetailBean>?> {
        return recommendedClassifies
    }

    fun loadRecommendedClassifies() {
        register(
            PartyGroupRepository.getAllSquareList().subscribeWith(
                HttpSubscriber.create(object : HttpCallback<ArrayList<GroupClassifyDetailBean>>() {
                    // A null list leaves the earlier list in place, and an error only shows a
                    // toast without clearing it.
                    override fun onNext(list: ArrayList<GroupClassifyDetailBean>?) {
                        list?.let {
                            recommendedClassifies.value = it
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        message?.let { ToastPresenter.showString(it) }
                    }
                })
            )
        )
    }

    fun getInviteResult(): MutableLiveData<Boolean> {
        return inviteResult
    }

    fun getJoinResult(): MutableLiveData<Boolean?> {
        return joinResult
    }

    fun getClassifyDetails(): MutableLiveData<ArrayList<GroupClassifyDetailBean>?> {
        return classifyDetails
    }

    /**
     * groupId may be null, but roomId is required; both go unchanged to getPartySquareList.
     */
    fun loadClassifyDetails(groupId: String?, roomId: String) {
        register(
            PartyGroupRepository.getPartySquareList(groupId, roomId).subscribeWith(
                HttpSubscriber.create(object :
                    HttpCallback<ArrayList<GroupClassifyDetailBean>>() {
                    override fun onNext(list: ArrayList<GroupClassifyDetailBean>?) {
                        list?.let {
                            classifyDetails.value = it
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        message?.let { ToastPresenter.showString(it) }
                    }
                })
            )
        )
    }

    fun getCountResult(): MutableLiveData<PartyGroupCountModel?> {
        return countResult
    }

    fun getOperateResult(): MutableLiveData<PartyGroupOperateModel?> {
        return operateResult
    }

    fun getQuitResult(): MutableLiveData<Boolean?> {
        return quitResult
    }

    fun loadPartyCount() {
        register(
            PartyGroupRepository.getUserGroupCount().subscribeWith(
                HttpSubscriber.create(object : HttpCallback<PartyGroupCountModel>() {
                    override fun onNext(model: PartyGroupCountModel?) {
                        // Unlike the list loaders, this posts the model even when it is null, so
                        // an empty body clears the count.
                        countResult.value = model
                    }

                    override fun onError(code: Int, message: String?) {
                        // HttpCallback's own error handling runs first, and then the count is
                        // cleared and the message is shown.
                        super.onError(code, message)
                        countResult.value = null
                        ToastPresenter.showString(message ?: "")
                    }
                })
            )
        )
    }

    fun operateParty(groupId: String?) {
        register(
            PartyGroupRepository.remindCreatePartyGroup(groupId).subscribeWith(
                HttpSubscriber.create(object : HttpCallback<PartyGroupOperateModel>() {
                    override fun onNext(model: PartyGroupOperateModel?) {
                        // The model is posted as it is, null included, and its toast text is
                        // shown.
                        operateResult.value = model
                        val message: String = model?.toast ?: ""
                        ToastPresenter.showString(message)
                    }

                    override fun onError(code: Int, message: String?) {
                        operateResult.value = null
                        message?.let { ToastPresenter.showString(it) }
                    }
                })
            )
        )
    }

    fun inviteUsers(roomId: String, targetIds: String) {
        register(
            PartyGroupRepository.addPartyGroup(roomId, targetIds).subscribeWith(
                HttpSubscriber.create(object : HttpCallback<PartyGroupOperateModel>() {
                    override fun onNext(model: PartyGroupOperateModel?) {
                        // The result is true only when a model arrives and its passStatus is true.
                        // A null model gives false, and passStatus false gives false. A toast
                        // appears only when a model is present.
                        inviteResult.value = model != null && model.passStatus==true
                        model?.let { ToastPresenter.showString(it.toast) }
                    }

                    override fun onError(code: Int, message: String?) {
                        // Failure posts false, the same value as a refused invite, so observers of
                        // inviteResult cannot tell the two apart. Quit and join post null on
                        // failure instead.
                        inviteResult.value = false
                        message?.let { ToastPresenter.showString(it) }
                    }
                })
            )
        )
    }

    fun quitGroups(groupId: String?, groupIds: String) {
        register(
            PartyGroupRepository.removePartyGroup(groupId, groupIds)
                .subscribeWith(
                    HttpSubscriber.create(object : HttpCallback<PartyGroupOperateModel>() {
                        override fun onNext(model: PartyGroupOperateModel?) {
                            // There are three states here: true when the removal passed, false
                            // when it was refused or the body was null, and null after onError.
                            quitResult.value = (model != null && model.passStatus==true)
                            val message: String = model?.toast ?: ""
                            ToastPresenter.showString(message)
                        }

                        override fun onError(code: Int, message: String?) {
                            // The base onError runs before quitResult is cleared and the message
                            // is shown.
                            super.onError(code, message)
                            quitResult.value = null
                            ToastPresenter.showString(message ?: "")
                        }
                    })
                )
        )
    }

    fun joinParty(roomId: String) {
        register(
            PartyGroupRepository.createPartyGroup(roomId).subscribeWith(
                HttpSubscriber.create(object : HttpCallback<PartyGroupOperateModel>() {
                    override fun onNext(model: PartyGroupOperateModel?) {
                        // A null body posts nothing, shows no toast and creates no conversation.
                        if (model != null) {
                            joinResult.value = model.passStatus
                            ToastPresenter.showString(model.toast)
                            // The IM conversation is created only after the server reports
                            // passStatus true. The groupId is converted with toString before it is
                            // handed over.
                            if (model.passStatus) {
                                sendPartyMessage(model.groupId.toString())
                            }
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        // Null marks a failed request, so it is distinct from false, which a
                        // refused join posts.
                        joinResult.value = null
                        message?.let { ToastPresenter.showString(it) }
                    }
                })
            )
        )
    }

    // Hands the newly joined group over to the IM chat manager (type 1, source "GroupParty")
    private fun sendPartyMessage(groupId: String) {
        val manager = IMManager.getInstance().chatManager
        manager.createConversationWithSource(1, groupId, true, "GroupParty")
    }
}
