/*
 * Pulls the emoji whitelist from the server at most once a day. init reads the last fetch time. If
 * it is older than a day, it asks for the data version. A new version starts paging through the
 * list, and ids collect in pendingEmojis until the last page. Then they are copied into
 * emojiWhiteSet and stored together with the version. The singleton's initialized flag, pageIndex
 * and pending set are shared by both callbacks, and a failed version request clears initialized so
 * a later init can run again.
 */
package cn.syvefen.android.component.chat.helper

import android.text.TextUtils
import app.http.HttpCallback
import app.im.TimeUtil
import app.util2.CollectionUtils2
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.chat.bean.EmojiDataSetBean
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import kotlin.jvm.JvmStatic

object EmojiWhiteList{
    var initialized = false
    private val emojiWhiteSet = HashSet<String>()
    private val pendingEmojis = HashSet<String>()
    var pageIndex = 1

    @JvmStatic
    fun init() {
        // initialized is set before any request, so later calls return at once until a version
        // error resets it.
        if (initialized) return
        initialized = true
        val lastTime = SKV.single().getLong("ChatEmojiWhiteData", 0L)
        // 距上次拉取超过一天时重新拉取
        if (TimeUtil.serverTime() - lastTime > 86400000L) {
            // pageIndex is reset only here, so each refresh starts from the first page.
            pageIndex = 1
            requestEmojiList()
        }
    }

    private fun requestEmojiList() {
        val version = EmojiVersionSubscriber()
        ChatUserApi.getDataVersion2(version)
    }

    private fun fetchEmojiPage(version: String) {
        val subscriber = EmojiPageSubscriber(version)
        ChatUserApi.getWhiteListData2(pageIndex, subscriber)
    }

    private fun saveToStorage() {
        // The in-memory set is replaced, not merged, so ids dropped on the server disappear after
        // a full fetch.
        emojiWhiteSet.clear()
        emojiWhiteSet.addAll(pendingEmojis)
        SKV.single().putStringSet("ChatEmojiWhiteDataSet", emojiWhiteSet)
    }


    private class EmojiVersionSubscriber : HttpCallback<String?>() {
        override fun onNext(version: String?) {
            // The fetch time is recorded as soon as a version arrives, even an unchanged one, so
            // the one-day wait restarts here.
            SKV.single().putLong("ChatEmojiWhiteData", TimeUtil.serverTime())
            val cachedVersion = SKV.single().getString("ChatEmojiWhiteDataVersion", "")
            // An empty version, or one equal to the cached value, ends the refresh without paging.
            if (!TextUtils.isEmpty(version) && version != cachedVersion) {
                pendingEmojis.clear()
                version?.let {
                    fetchEmojiPage(it)
                }
            }
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            initialized = false
        }
    }


    private class EmojiPageSubscriber(
        private val version: String
    ) : HttpCallback<EmojiDataSetBean?>() {
        override fun onNext(bean: EmojiDataSetBean?) {
            appendEmojiIds(bean?.list)
            // Paging stops on the last page or on an empty page. The version is written only after
            // that, so an unfinished paging run leaves the old version cached.
            if (bean?.hasNextPage == true && !CollectionUtils2.isEmpty(bean.list)) {
                pageIndex += 1
                fetchEmojiPage(version)
            } else {
                saveToStorage()
                SKV.single().putString("ChatEmojiWhiteDataVersion", version)
            }
        }
    }

    private fun appendEmojiIds(list: ArrayList<String>?) {
        list?.forEach { id ->
            pendingEmojis.add(id)
        }
    }
}
