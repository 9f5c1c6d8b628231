/*
 * Loads the notice list page by page on an IO thread and publishes each page to notices with a
 * flag telling whether it was a refresh. Each load takes the next page under a lock, fetches it
 * from NoticeManager and parses extJson into noticeExtJson. It then sets the LiveData on the main
 * thread. The class also clears unread state through NoticeManager and builds a fraud warning
 * unless a stored preference marks it closed.
 */
package cn.syvefen.android.component.notice.viewmodel

import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJson
import cn.syvefen.android.component.notice.utils.NoticeManager
import cn.syvefen.lib.executors.LightExecutor
import app.im3.JsonUtils
import storage.SkvPrefs
import task.NamedTask
import app.chat.notice.WarningNoticeProvider

class ChatNoticeViewModel : ViewModel() {
    private var page = 0
    val notices = MutableLiveData<Pair<Boolean, List<Notice>>>()

    /**
     * The default is evaluated at call time, so a call made while page is 0, as right after
     * refresh, counts as a refresh.
     */
    fun loadMoreNotices(isRefresh: Boolean = page == 0) {
        LightExecutor.executeIo(object : NamedTask("loadMoreNotice") {
            override fun execute() {
                this@ChatNoticeViewModel.loadNotices(isRefresh)
            }
        })

    }

    private fun loadNotices(isRefresh: Boolean) {
        val list = mutableListOf<Notice>()
        // This yields the page before incrementing it; a null result from getNotices still
        // publishes an empty list.
        val current = synchronized(this) { page++ }
        val data = NoticeManager.getNotices(current)
        if (data != null) {
            list.addAll(data)
        }
        for (notice in list) {
            if (!TextUtils.isEmpty(notice.extJson)) {
                // An empty or null extJson sets noticeExtJson to null rather than keeping an
                // earlier parsed value.
                notice.noticeExtJson = JsonUtils.fromJson2(notice.extJson, NoticeExtJson::class.java)
            } else {
                notice.noticeExtJson = null
            }
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post{notices.value = Pair(isRefresh, list) }
        } else {
            notices.value = Pair(isRefresh, list)
        }
    }

    fun refresh() {
        synchronized(this) { page = 0 }
        loadMoreNotices()
    }

    fun clearCache() {
        NoticeManager.clearUnread()
    }
    /**
     * Returns null once the "c_ct_notice_warning_closed" flag is true; otherwise it returns a
     * fixed title and body text.
     */
    fun getFraudWarning(): WarningNoticeProvider.WarningData?{
        val isClose = SkvPrefs.getBoolean("c_ct_notice_warning_closed",false)
        return if (isClose) {
            null
        } else {
            WarningNoticeProvider.WarningData(
                "⚠️ Luma防骗贴士 ⚠️",
                "根据公安机关要求，请广大网民不要轻易相信赌博、彩票、理财和返利等网站；以及各种名义要求借钱以及各种名义要求根据公安机关要求，请广大网民不要轻易相信赌博、彩票、理财和返利等网站；以及各种名义要求借钱以及各种名义要求根据公安机关要求，请广大网民不要轻易相信赌博、彩票、理财和返利。"
            )
        }
    }

}
