/*
 * Loads folded notices page by page on an IO thread and publishes each page to notices.
 * loadMoreNotices hands the work to loadNotices. That method takes the next page number under a
 * lock, keeps only folds that carry a notice, parses each notice's extJson and sets the LiveData
 * on the main thread. refresh resets the counter first, so the following load asks for page 0 and
 * is flagged as a refresh.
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
import task.NamedTask

/**
 * <p>
 * 折叠的通知列表
 */
class ChatNoticeFoldViewModel : ViewModel() {
    /**
     * Zero-based page index, advanced as each load starts.
     */
    private var page = 0
    /**
     * The first element is true when the page was loaded as a refresh, and each page arrives as a
     * new list.
     */
    val notices = MutableLiveData<Pair<Boolean, List<Notice>>>()

    fun loadMoreNotices(noticeType: String?, cursor: Long, isRefresh: Boolean = page == 0) {
        LightExecutor.executeIo(object : NamedTask("loadMoreNotice") {
            override fun execute() {
                this@ChatNoticeFoldViewModel.loadNotices(isRefresh,noticeType?:"",cursor)
            }
        })
    }
    private fun loadNotices(isRefresh: Boolean, noticeType: String, cursor: Long) {
        val list = mutableListOf<Notice>()
        // Post-increment returns the old value, so with page at 0 this loads page 0 and leaves
        // page at 1; the lock stops two loads from taking the same page.
        val loadPage = synchronized(this) { page++ }
        val folds = NoticeManager.getNoticeFolds(loadPage, noticeType, cursor)
        if (folds != null) {
            folds.forEach {
                it.notice?.let { it1 -> list.add(it1) }
            }
        }
        for (notice in list) {
            if (!TextUtils.isEmpty(notice.extJson)) {
                notice.noticeExtJson = JsonUtils.fromJson2(notice.extJson, NoticeExtJson::class.java)
            } else {
                notice.noticeExtJson = null
            }
        }
        // LiveData.value must be set on the main thread, so a call from any other thread posts the
        // update instead.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post(object : Runnable {
                override fun run() {
                    notices.value = Pair(isRefresh, list)
                }

            })
        } else {
            notices.value = Pair(isRefresh, list)
        }
    }

    fun refresh(noticeType: String?,cursor: Long) {
        synchronized(this) { page = 0 }
        loadMoreNotices(noticeType,cursor)
    }
}
