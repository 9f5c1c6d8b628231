/*
 * Wraps school-related network calls from GroupChatRepository and GroupRepository, and registers
 * each Rx subscription with the RxViewModel base through register. Each HttpCallback passes its
 * result into its own MutableLiveData, which the UI observes. Every LiveData-backed error path
 * posts null, or false for limitCheck, so observers must treat those values as failure. Search
 * differs: getSearchList suspends the caller until the callback fires and returns a one-shot Flow
 * instead of writing LiveData. No method reads state set by another, so the calls need no
 * particular order.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.group.api.GroupChatRepository
import app.http.HttpCallback
import app.nearby.GroupRepository
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.chatroom.bean.UserSchoolInfo
import cn.syvefen.android.component.group.bean.SetSchoolResult
import cn.syvefen.android.component.group.bean.UserEducationInfo
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

class SchoolViewModel(app: Application) : RxViewModel(app) {
    /**
     * Set by loadSchoolInfo; it can hold null both on error and when the server sends an empty
     * body.
     */
    val schoolInfo = MutableLiveData<UserSchoolInfo>()


    /**
     * True only when the server answered with checkPass true; a failed check or any error posts
     * false.
     */
    val limitCheck = MutableLiveData<Boolean>()

    /**
     * Filled by fetchSchoolById; null after an error.
     */
    val schoolById = MutableLiveData<SetSchoolResult>()

    /**
     * Filled by saveSchool; null after an error, so observers must null-check before reading the
     * result.
     */
    val saveResult = MutableLiveData<SetSchoolResult>()

    /**
     * Filled by updateSchool; null after an error.
     */
    val updateResult = MutableLiveData<SetSchoolResult>()
    /**
     * Filled by loadEducation; null after an error.
     */
    val educationInfo = MutableLiveData<UserEducationInfo>()

    val searchLoading = MutableLiveData<Boolean>()

    val submitting = MutableLiveData<Boolean>()

    val pending = MutableLiveData<Boolean>()

    /**
     * Posts the server's SetSchoolResult to saveResult and toasts its errorToast text. A null body
     * leaves saveResult unchanged. An error toasts the message, if there is one, and posts null.
     */
    fun saveSchool(map: HashMap<String, Any>) {
        register(
            GroupChatRepository.addSchool(map)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<SetSchoolResult>() {
                    override fun onNext(bean: SetSchoolResult?) {
                        bean?.let { body ->
                            saveResult.value = body
                            ToastPresenter.showString(body.errorToast ?: "")
                        }
                    }

                    override fun onError(errCode: Int, message: String?) {
                        message?.let { ToastPresenter.showString(it) }
                        saveResult.value = null
                    }
                }))
        )
    }

    /**
     * Writes checkPass into limitCheck. When the check fails, it toasts the server's content text
     * so the user sees the reason. Errors toast the message and count as a failed check.
     */
    fun checkLimit(map: Map<String, Any>?) {
        register(
            GroupRepository.getLimitCheck()
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<LimitCheckModel?>() {
                    override fun onNext(bean: LimitCheckModel?) {
                        bean?.let {
                            limitCheck.value = it.checkPass
                            if (!it.checkPass) {
                                ToastPresenter.showString(it.content ?: "")
                            }
                        }
                    }

                    override fun onError(errCode: Int, message: String?) {
                        super.onError(errCode, message)
                        ToastPresenter.showString(message ?: "")
                        limitCheck.value = false
                    }
                }))
        )

    }

    /**
     * Sends id through GroupChatRepository.deleteSchool and routes the result to schoolById. It
     * handles toasts and errors the same way saveSchool does.
     */
    fun fetchSchoolById(id: String) {
        register(
            GroupChatRepository.deleteSchool(id)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<SetSchoolResult>() {
                    override fun onNext(bean: SetSchoolResult?) {
                        bean?.let { body ->
                            schoolById.value = body
                            ToastPresenter.showString(body.errorToast ?: "")
                        }
                    }

                    override fun onError(errCode: Int, message: String?) {
                        message?.let { ToastPresenter.showString(it) }
                        schoolById.value = null
                    }
                }))
        )
    }

    /**
     * Unlike the save and update calls, a successful load shows no toast, and a null body leaves
     * educationInfo unchanged.
     */
    fun loadEducation() {
        register(
            GroupChatRepository.getMajorAndYear()
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<UserEducationInfo?>() {
                    override fun onNext(bean: UserEducationInfo?) {
                        bean?.let { body ->
                            educationInfo.value = body
                        }
                    }

                    override fun onError(errCode: Int, message: String?) {
                        message?.let { ToastPresenter.showString(it) }
                        educationInfo.value = null
                    }
                }))
        )
    }


    /**
     * Posts whatever body arrives, including null, to schoolInfo. On error it runs the base
     * callback's handling, shows no toast of its own, and posts null.
     */
    fun loadSchoolInfo() {
        register(
            GroupRepository.getSchoolInfo().subscribeWith(
                HttpSubscriber.create(object : HttpCallback<UserSchoolInfo>() {
                override fun onNext(bean: UserSchoolInfo?) {
                    schoolInfo.value = bean
                }

                override fun onError(errCode: Int, message: String?) {
                    super.onError(errCode, message)
                    schoolInfo.value = null
                }
            }))
        )
    }

    /** 搜索学校 */
    suspend fun getSearchList(
        keyword: String,
        size: Int,
        page: Int
    ): Flow<List<SchoolInfoModel>> =
        suspendCancellableCoroutine { cont ->
            register(
                GroupChatRepository.searchSchools(keyword, size, page)
                    .subscribeWith(
                        HttpSubscriber.create(object :
                            HttpCallback<UserEducationInfo?>() {
                            // Resumes the suspended caller with a Flow that emits a single list. A
                            // null body, or a null or empty schools list, yields an empty
                            // ArrayList; for example, a keyword with no matches gives a flow
                            // emitting [].
                            override fun onNext(bean: UserEducationInfo?) {
                                bean?.let { value ->
                                    val data = value.schools
                                    if (data.isNullOrEmpty()) {
                                        cont.resume(flow { emit(ArrayList()) })
                                    } else {
                                        cont.resume(flow { emit(value.schools!!) })
                                    }
                                } ?: cont.resume(flow { emit(ArrayList()) })
                            }

                            // The error is turned into an empty-list flow with no toast, so a
                            // caller cannot tell a failed search from one with zero results.
                            override fun onError(errCode: Int, message: String?) {
                                cont.resume(flow<List<SchoolInfoModel>> {
                                    emit(
                                        ArrayList()
                                    )
                                })
                            }
                        }))
            )
        }

    /**
     * Same pattern as saveSchool, but the result goes to updateResult: it toasts errorToast on
     * success, and on error it toasts the message and posts null.
     */
    fun updateSchool(map: HashMap<String, Any>) {
        register(
            GroupChatRepository.updateSchool(map)
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<SetSchoolResult>() {
                    override fun onNext(bean: SetSchoolResult?) {
                        bean?.let { body ->
                            updateResult.value = body
                            ToastPresenter.showString(body.errorToast ?: "")
                        }
                    }

                    override fun onError(errCode: Int, message: String?) {
                        message?.let { ToastPresenter.showString(it) }
                        updateResult.value = null
                    }
                }))
        )
    }
}
