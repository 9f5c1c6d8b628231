/*
 * Loads a user's square data (topic posts, the user's selected topics and all posts) and publishes
 * each result into its own LiveData. Each load method subscribes to an API call and delivers the
 * result through RxSchedulers.observableToMain(). It hands the subscription and this view model to
 * registerDisposable. Success and failure write to the same LiveData. For the two post lists, the
 * model holds the data with code 0 and a null message on success, or null data with the server
 * code and message on failure.
 */
package cn.syvefen.android.component.square.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.square.model.HomePagePostModel
import app.square.model.TopicListModel
import app.viewmodel.registerDisposable
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.component.square.post.SquareUserApiManager
import cn.syvefen.android.component.usercenter.bean.TopicList
import cn.syvefen.android.square.bean.HomePagePostInfo
import cn.syvefen.android.square.post.bean.UserSelectTags
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers

class UserSquareVM(app: Application) : BaseViewModel(app) {

    /**
     * Created on first access, so observers and loaders share one instance per view model
     * regardless of which touches it first.
     */
    val topicPostListLiveData: MutableLiveData<TopicListModel> by lazy { MutableLiveData<TopicListModel>() }
    val topicListLiveData: MutableLiveData<UserSelectTags> by lazy { MutableLiveData<UserSelectTags>() }
    val allPostListLiveData: MutableLiveData<HomePagePostModel> by lazy { MutableLiveData<HomePagePostModel>() }

    fun loadTopicPosts(data: Map<String, Any>?) {
        registerDisposable(
            SquareUserApiManager.getInstance().getApi().getTopicPosts(data)
                .compose(RxSchedulers.observableToMain())
                .subscribeWith(object : HttpSubscriber<TopicList?>() {
                    override fun success(data: TopicList?) {
                        // Code 0 with a null message is the success marker observers check, since
                        // the data itself may be null.
                        topicPostListLiveData.value = TopicListModel(data, 0, null)
                    }

                    override fun error(code: Int, msg: String?) {
                        // Data is null here, so observers must read the code rather than the data
                        // to detect failure.
                        topicPostListLiveData.value = TopicListModel(null,code,msg)
                    }
                }), this)
    }

    fun loadUserTopics(userId: String?) {
        registerDisposable(
            SquareUserApiManager.getInstance().getApi().getUserTopics(userId)
                .compose(RxSchedulers.observableToMain())
                .subscribeWith(object : HttpSubscriber<UserSelectTags?>() {
                    override fun success(data: UserSelectTags?) {
                        topicListLiveData.value = data
                    }
                    override fun error(code: Int, msg: String?) {
                        // Failure posts null, and the code and message are not passed on.
                        topicListLiveData.value = null
                    }
                }), this)
    }

    fun loadUserSquarePosts(data: Map<String, Any>?){
        registerDisposable(SquareUserApiManager.getInstance().getApi().userSquarePost(data)
                   .compose(RxSchedulers.observableToMain())
                   .subscribeWith(object : HttpSubscriber<HomePagePostInfo?>() {
                       override fun success(data: HomePagePostInfo?) {
                           allPostListLiveData.value = HomePagePostModel(data,0,null)
                       }
                       override fun error(code: Int, msg: String?) {
                           allPostListLiveData.value = HomePagePostModel(null,code,msg)
                       }
                   }), this)
    }
}
