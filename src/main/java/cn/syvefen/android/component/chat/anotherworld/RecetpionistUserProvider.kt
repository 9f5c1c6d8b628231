/*
 * Looks up chat user profiles for digital-human receptionists using three sources: an in-memory
 * map, the local user table, and a network request whose DigitalHumanInfo result is converted to
 * ImUserBean. getUserInfo runs on an IO coroutine. It either goes straight to the network through
 * fetchUserInfoAndNotify, or walks resolveUserInfo's cache, database and network order, then
 * reports to the listener on the main dispatcher. Successful network results are written to both
 * the map and the database. The two observer classes turn the callback-style subscription into a
 * suspend call by resuming the continuation from both onNext and onError.
 */
package cn.syvefen.android.component.chat.anotherworld

import android.text.TextUtils
import cn.syvefen.android.chat.api.IIxdeRiaChatApi
import cn.syvefen.android.chat.bean.DigitalHumanInfo
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.net.HttpResult
import cn.cynevel.insight.log.core.SLogHolder
import app.http.ApiClient2
import app.http.ResponseCallback
import app.profile.UserSession
import app.chat.db3.ChatDatabaseHolder
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RecetpionistUserProvider {
    /**
     * Shared scope for getUserInfo; its launches run on Dispatchers.IO.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Keys are id strings: cacheUserInfo and loadUserInfoFromDbToMemory key by userId.toString(),
     * while the lookup paths key by the caller's toChatUid, so entries are shared only when those
     * strings are equal.
     */
    private val userInfoCache: ConcurrentHashMap<String, ImUserBean> = ConcurrentHashMap()

    @JvmStatic
    @JvmOverloads
    fun cacheUserInfo(imUserBean: ImUserBean?) {
        // A null bean is ignored; a bean with an already cached id replaces the old entry.
        if (imUserBean != null) {
            userInfoCache[imUserBean.userId.toString()] = imUserBean
        }
    }

    /**
     * Returns null when the info or its digitalUserIdEcpt is null; the encrypted id becomes the
     * ImUserBean's constructor argument, and a null gender is treated as 0.
     */
    private fun toImUserBean(receptionistBean: DigitalHumanInfo?): ImUserBean? {
        if (receptionistBean?.digitalUserIdEcpt != null) {
            val receptionistBean2 = ImUserBean(receptionistBean.digitalUserIdEcpt)
            receptionistBean2.avatarName = receptionistBean.avatarUrl
            receptionistBean2.signature = receptionistBean.userName
            receptionistBean2.receptionistBgUrl = receptionistBean.bodyImgUrl
            receptionistBean2.hasShow = receptionistBean.valid
            receptionistBean2.block = receptionistBean.block
            receptionistBean2.dynamicBodyImgUrl = receptionistBean.dynamicBodyImgUrl
            receptionistBean2.genderelation = convertGender(receptionistBean.gender ?: 0)
            receptionistBean2.node = receptionistBean.note
            receptionistBean2.prologue = receptionistBean.prologue
            return receptionistBean2
        }
        return null
    }

    @JvmStatic
    fun convertGender(gender: Int): Int {
        // Yields 0 only for gender 0 with a male session user or gender 1 with a non-male one,
        // otherwise 1. Example: male user and gender 0 gives (false||false)=false, so 0; male user
        // and gender 1 gives (true)&&(false||true)=true, so 1; any other gender such as 2 gives 1.
        return if ((gender != 0 || !UserSession.isMale()) && (gender != 1 || UserSession.isMale())) 1 else 0
    }

    @JvmStatic
    @JvmOverloads
    fun getUserInfo(toChatUid: String, netFirst: Boolean, listener: IGetUserInfoListener?) {
        // With netFirst the cache and database are skipped and the network helper notifies the
        // listener itself, including onError; otherwise resolveUserInfo runs with netFirst false,
        // so the order is cache, database, network.
        scope.launch(Dispatchers.IO) {
            if (netFirst) {
                fetchUserInfoAndNotify(toChatUid, listener)
                return@launch
            }
            val resolveUserInfo = resolveUserInfo(toChatUid, netFirst)
            withContext(Dispatchers.Main) {
                if (resolveUserInfo != null) {
                    listener?.onGetSuccess(resolveUserInfo)
                } else {
                    listener?.onFail()
                }
            }
        }
    }

    /**
     * The IO switch lets callers on any dispatcher run the DAO query.
     */
    private suspend fun getUserInfoFromDb(toChatUid: Long): ImUserBean? {
        return coroutineScope {
            withContext(Dispatchers.IO) { ChatDatabaseHolder.getInstance().getDatabase().userDao().getUserById(toChatUid) }
        }
    }

    private suspend fun fetchUserInfoAndNotify(toChatUid: String, listener: IGetUserInfoListener?) {
        val digitalAvatar2 = if (TextUtils.isEmpty(null)) ApiClient2.create(IIxdeRiaChatApi::class.java) else ApiClient2.createApiByDomain(
            IIxdeRiaChatApi::class.java,
            null
        )
        // Suspends until an observer resumes it; request errors arrive as an HttpResult carrying
        // the error code, not as an exception.
        val httpResult = suspendCoroutine<HttpResult<DigitalHumanInfo>> { cont ->
            ApiClient2.subscribe(
                digitalAvatar2.getWestWorldChatInfo(UserSession.encryptUserIdValue(toChatUid)),
                ChatInfoCallbackObserver(cont)
            )
        }
        val receptionistUserInfo = toImUserBean(httpResult.data)
        // any code other than 10001 is reported as an error
        if (httpResult.code != 10001) {
            // A null server message is replaced by a fixed fallback text.
            withContext(Dispatchers.Main) { listener?.onError(httpResult.code, if (httpResult.msg != null) httpResult.msg!! else "获取信息失败") }
            return
        }
        // Code 10001 without convertible data reports onFail rather than onError.
        if (receptionistUserInfo != null) {
            val imUserDao = ChatDatabaseHolder.getInstance().getDatabase().userDao()
            // The map and the database are updated before the listener hears of success.
            userInfoCache[toChatUid] = receptionistUserInfo
            imUserDao.saveUser(receptionistUserInfo)
            withContext(Dispatchers.Main) {
                listener?.onGetSuccess(
                    receptionistUserInfo
                )
            }
            return
        }
        withContext(Dispatchers.Main) { listener?.onFail() }
    }

    private suspend fun fetchUserInfoFromNet(toChatUid: String): ImUserBean? {
        val digitalAvatar2 = if (TextUtils.isEmpty(null)) ApiClient2.create(IIxdeRiaChatApi::class.java) else ApiClient2.createApiByDomain(
            IIxdeRiaChatApi::class.java,
            null
        )
        // Unlike fetchUserInfoAndNotify, the response code is not checked; the result is null only
        // when the data cannot be converted.
        return toImUserBean(
            suspendCoroutine<HttpResult<DigitalHumanInfo>> { cont ->
                ApiClient2.subscribe(
                    digitalAvatar2.getWestWorldChatInfo(UserSession.encryptUserIdValue(toChatUid)),
                    ChatInfoContinuationObserver(cont)
                )
            }.data
        )
    }

    /**
     * A null result list leaves the map unchanged, and null entries in the list are skipped.
     */
    suspend fun loadUserInfoFromDbToMemory(toChatUidEcpts: List<String?>) {
        val userInfosFromDb = getUserInfosFromDb(toChatUidEcpts)
        if (userInfosFromDb != null) {
            for (receptionistUserInfo in userInfosFromDb) {
                if (receptionistUserInfo != null) {
                    userInfoCache[receptionistUserInfo.userId.toString()] = receptionistUserInfo
                }
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun refreshUserInfo(toChatUid: String, listener: IGetUserInfoListener?) {
        // The entry stays removed if the forced network fetch fails; it is refilled only on
        // success.
        userInfoCache.remove(toChatUid)
        getUserInfo(toChatUid, true, listener)
    }

    fun getCachedUserInfo(toChatUid: String): ImUserBean? {
        return if (userInfoCache.containsKey(toChatUid)) userInfoCache[toChatUid] else null
    }

    suspend fun resolveUserInfo(toChatUid: String, netFirst: Boolean): ImUserBean? {
        val cachedUserInfo = getCachedUserInfo(toChatUid)
        if (cachedUserInfo != null) {
            return cachedUserInfo
        }
        val imUserDao = ChatDatabaseHolder.getInstance().getDatabase().userDao()
        // With netFirst the network is tried before the database, and a database miss then ends
        // with null at the later check, so there is no second request.
        if (netFirst) {
            val fetchUserInfoFromNet = fetchUserInfoFromNet(toChatUid)
            if (fetchUserInfoFromNet != null) {
                userInfoCache[toChatUid] = fetchUserInfoFromNet
                imUserDao.saveUser(fetchUserInfoFromNet)
                return fetchUserInfoFromNet
            }
        }
        try {
            // A non-numeric toChatUid makes toLong throw NumberFormatException, which is logged;
            // the lookup then falls through to the network step when netFirst is false.
            val userInfoFromDb = getUserInfoFromDb(toChatUid.toLong())
            if (userInfoFromDb != null) {
                // A database hit is cached in memory but not written back to the database.
                userInfoCache[toChatUid] = userInfoFromDb
                return userInfoFromDb
            }
        } catch (e: NumberFormatException) {
            SLogHolder.logger.e("RecetpionistUserProvider", "getUserInfo tochatuid:$toChatUid parselong error:" + e.message)
        }
        if (netFirst) {
            return null
        }
        // Reached only without netFirst after both cache and database missed, e.g. a non-numeric
        // id or an absent row.
        val fetchUserInfoFromNet2 = fetchUserInfoFromNet(toChatUid)
        if (fetchUserInfoFromNet2 != null) {
            userInfoCache[toChatUid] = fetchUserInfoFromNet2
            imUserDao.saveUser(fetchUserInfoFromNet2)
            return fetchUserInfoFromNet2
        }
        return null
    }

    /**
     * Batch query by encrypted ids; the rows are returned as the DAO gives them.
     */
    suspend fun getUserInfosFromDb(toChatUidEcpts: List<String?>): List<ImUserBean>? {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                ChatDatabaseHolder.getInstance().getDatabase().userDao()
                    .getUsersByEncryptedIds(toChatUidEcpts)
            }
        }
    }

    /**
     * Resumes the continuation once per callback; onError builds a result holding only the code
     * and message, so the suspended caller sees a failed response instead of an exception.
     */
    class ChatInfoContinuationObserver(private val continuation: Continuation<HttpResult<DigitalHumanInfo>>) : ResponseCallback<HttpResult<DigitalHumanInfo>>() {
        override fun onError(code: Int, msg: String?, throwable: Throwable?) {
            super.onError(code, msg, throwable)
            val httpResult = HttpResult<DigitalHumanInfo>()
            httpResult.code = code
            httpResult.setMsg(msg)
            continuation.resumeWith(Result.success(httpResult))
        }

        override fun onNext(httpResult: HttpResult<DigitalHumanInfo>) {
            continuation.resumeWith(Result.success(httpResult))
        }
    }

    /**
     * Same resume rules as ChatInfoContinuationObserver; fetchUserInfoAndNotify uses this class
     * and reads the code from the result.
     */
    class ChatInfoCallbackObserver(private val continuation: Continuation<HttpResult<DigitalHumanInfo>>) : ResponseCallback<HttpResult<DigitalHumanInfo>>() {
        override fun onError(code: Int, msg: String?, throwable: Throwable?) {
            super.onError(code, msg, throwable)
            val httpResult = HttpResult<DigitalHumanInfo>()
            httpResult.code = code
            httpResult.setMsg(msg)
            continuation.resumeWith(Result.success(httpResult))
        }

        override fun onNext(httpResult: HttpResult<DigitalHumanInfo>) {
            continuation.resumeWith(Result.success(httpResult))
        }
    }

    /**
     * onError is raised only by the network-first path for codes other than 10001; onFail means no
     * usable profile was found.
     */
    interface IGetUserInfoListener {
        fun onError(code: Int, msg: String)
        fun onFail()
        fun onGetSuccess(receptionistUserInfo: ImUserBean)
    }
}
