/*
 * Holds the state of the bubble publish screen as LiveData: the selected index, three server
 * configs, the user's skins and the last published bubble. The three config loaders fetch once and
 * afterwards re-emit the cached value, while loadSkins queries the server on every call. publish
 * flattens a BubbleCreateRequest into form fields and hands the response to
 * BubbleCreateSubscriber, which writes publishedBubble back into this model. Each network failure
 * is shown as a toast and leaves the LiveData untouched.
 */
package cn.syvefen.android.component.bubble.api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.api.bean.BubbleCreateRequest
import cn.syvefen.android.component.bubble.api.bean.ClockedInConfig
import cn.syvefen.android.component.bubble.api.bean.DailyBean
import cn.syvefen.android.component.bubble.api.bean.MoodBean
import cn.syvefen.android.component.bubble.api.bean.SkinBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.utils.ext.nullToEmpty
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers

class BubblePublishViewModel : ViewModel() {

    /**
     * Written only through setSelectedIndex, so it emits only when the index changes.
     */
    val selectedIndex = MutableLiveData<Int>()
    val dailyConfig = MutableLiveData<DailyBean>()
    val moodConfigs = MutableLiveData<List<MoodBean?>?>()
    val clockedInConfig = MutableLiveData<ClockedInConfig?>()
    val skins = MutableLiveData<List<SkinBean?>?>()
    /**
     * Set by BubbleCreateSubscriber after a successful publish.
     */
    val publishedBubble = MutableLiveData<BubbleBean?>()

    fun loadClockedInConfig2() {
        // The cache is the LiveData itself: it stays null until a non-null response arrives, so a
        // failed or empty fetch lets the next call reach the network again.
        if (clockedInConfig.value != null) {
            // Re-emit the cached value so observers are notified again
            clockedInConfig.value = clockedInConfig.value
            return
        }
        ApiConstants.USER.createService(BubbleApi::class.java)
            .loadClockedInConfig()
            .toObservable().compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<ClockedInConfig?>() {
                override fun success(bean: ClockedInConfig?) {
                    // A null body is ignored, so observers get no update rather than a null
                    // config.
                    if (bean != null) {
                        clockedInConfig.value = bean
                    }
                }

                override fun error(code: Int, msg: String?) {
                    ToastPresenter.showString(msg)
                }
            })
    }

    fun loadDailyConfig2() {
        // Follows the same cache-or-fetch pattern as loadClockedInConfig2, keyed on dailyConfig.
        if (dailyConfig.value != null) {
            // Re-emit the cached value so observers are notified again
            dailyConfig.value = dailyConfig.value
            return
        }
        ApiConstants.USER.createService(BubbleApi::class.java)
            .loadDailyConfig()
            .toObservable().compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<DailyBean?>() {
                override fun success(bean: DailyBean?) {
                    if (bean != null) {
                        dailyConfig.value = bean
                    }
                }

                override fun error(code: Int, msg: String?) {
                    ToastPresenter.showString(msg)
                }
            })
    }

    fun loadMoodConfig2() {
        // Follows the same cache-or-fetch pattern, keyed on moodConfigs. An empty list counts as
        // cached because only null triggers a fetch.
        if (moodConfigs.value != null) {
            // Re-emit the cached value so observers are notified again
            moodConfigs.value = moodConfigs.value
            return
        }
        ApiConstants.USER.createService(BubbleApi::class.java)
            .loadMoodConfig()
            .toObservable().compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<List<MoodBean?>?>() {
                override fun success(bean: List<MoodBean?>?) {
                    if (bean != null) {
                        moodConfigs.value = bean
                    }
                }

                override fun error(code: Int, msg: String?) {
                    ToastPresenter.showString(msg)
                }
            })
    }

    /**
     * There is no cache check here. Each call issues a new request and replaces skins when the
     * response body is non-null.
     */
    fun loadSkins() {
        ApiConstants.USER.createService(BubbleApi::class.java)
            .loadUserBubblingSkins()
            .toObservable().compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<List<SkinBean?>?>() {
                override fun success(bean: List<SkinBean?>?) {
                    if (bean != null) {
                        skins.value = bean
                    }
                }

                override fun error(code: Int, msg: String?) {
                    ToastPresenter.showString(msg)
                }
            })
    }


    fun setSelectedIndex(index: Int) {
        // Repeating the current index emits nothing. For example, after 2, setSelectedIndex(2) is
        // dropped and setSelectedIndex(3) emits 3.
        if (selectedIndex.value == null || selectedIndex.value != index) {
            selectedIndex.value = index
        }
    }

    fun publish(request: BubbleCreateRequest) {
        // Nullable request fields go through nullToEmpty so each value fits the String-to-String
        // field map. bubblingType and reqVersion are put in as they are.
        val params = mutableMapOf<String, String>()
        params["emoji"] = request.emoji.nullToEmpty()
        params["stateTip"] = request.stateTip.nullToEmpty()
        params["desc"] = request.content.nullToEmpty()
        params["skinId"] = request.skinId.nullToEmpty()
        params["bubblingType"] = request.bubblingType
        params["reqVersion"] = request.reqVersion
        ApiConstants.USER.createService(BubbleApi::class.java)
            .addBubble(params)
            .toObservable().compose(RxSchedulers.observableToMain())
            .subscribe(BubbleCreateSubscriber(request, this))
    }

    companion object {
    }

}
