/*
 * Loads the list of interest tags and saves the user's chosen topics, each through a network call
 * registered with the base ViewModel. Results reach observers through two LiveData fields.
 * fetchInterestTags posts the received info, or null on error. submitSelectedTopics joins the
 * selected labelIds and posts true or false depending on the outcome. The two calls are
 * independent and may run in any order.
 */
package cn.syvefen.cpnt_welnelor.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.cpnt_welnelor.bean.GroupInterestTagInfo
import cn.syvefen.cpnt_welnelor.bean.TopicInfoModel
import com.walid.rxretrofit.HttpSubscriber

class GroupInterestTagViewModel(app: Application) : RxViewModel(app) {
    private val tagInfo = MutableLiveData<GroupInterestTagInfo?>()
    private val saveResult = MutableLiveData<Boolean>()

    fun getTagInfo(): MutableLiveData<GroupInterestTagInfo?> = tagInfo
    fun getSaveResult(): MutableLiveData<Boolean> = saveResult

    fun fetchInterestTags() {
        register(
            AlleTorRequests.getGroupInterestTagList()
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<GroupInterestTagInfo?>() {
                    override fun onNext(info: GroupInterestTagInfo?) {
                        tagInfo.value = info
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // Null marks a failure, but a successful response can also deliver null,
                        // so observers cannot tell the two apart by value alone.
                        tagInfo.value = null
                    }
                }))
        )
    }

    fun submitSelectedTopics(selectTopicInfoList: ArrayList<TopicInfoModel>) {
        // Comma-separated ids of the selected topics
        val sb = StringBuilder()
        // The separator goes after every element except the last, so ids a, b, c give "a,b,c". One
        // item gives just its id, and an empty list sends an empty string.
        selectTopicInfoList.forEachIndexed { index, topicInfoModel ->
            sb.append(topicInfoModel.labelId)
            if (index != selectTopicInfoList.size - 1) {
                sb.append(",")
            }
        }
        register(
            AlleTorRequests.onSaveInterestTag(sb.toString())
                .subscribeWith(HttpSubscriber.create(object : HttpCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        // Any response that reaches onNext counts as success; its body is ignored.
                        saveResult.value = true
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        saveResult.value = false
                    }
                }))
        )
    }
}
