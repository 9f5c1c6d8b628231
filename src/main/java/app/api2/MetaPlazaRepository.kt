/*
 * Wraps IMetaPlazaApi calls in RxJava streams for plaza friends, avatar templates, member
 * benefits, message boards, cool marks, say-hi content and the meta home page. Each public method
 * picks a base endpoint (APIA, USER or BUZZ), maps the response through DataCheckFunction and
 * subscribes on the io scheduler. Only fetchHomePage goes further. When its result carries data,
 * it makes sure userMeta is filled, fetching it from userMetaUrl through MetaUserClient when the
 * server left it out, then stores it in that same result object and emits it. The object has no
 * fields, so calls can be made in any order.
 */
package app.api2

import android.util.Log
import cn.quarolor.android.nawa.model.ActiveResultMo
import cn.quarolor.android.nawa.model.ApplyMemberBenefitsMo
import cn.quarolor.android.nawa.model.AvatarMemberBenefitsMo
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.model.BoardMsgCheckMo
import cn.quarolor.android.nawa.model.CoolResultMo
import cn.quarolor.android.nawa.model.GifAvatarSourceMo
import cn.quarolor.android.nawa.model.MessageBoardUnReadMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.MetaHumanShareMo
import cn.quarolor.android.nawa.model.MetaHumanTemplateMo
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.quarolor.android.nawa.model.MetaPlazaFriendsMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.model.RingMetaSayHiModel
import cn.quarolor.android.nawa.model.SaveTemplateResultMo
import cn.quarolor.android.nawa.model.StarTaskResultMo
import cn.quarolor.android.nawa.net.IMetaPlazaApi
import cn.quarolor.android.nawa.request.AddCoolRequest
import cn.quarolor.android.nawa.request.BoardMsgCheckRequest
import cn.quarolor.android.nawa.request.MessageBoardAddRequest
import cn.quarolor.android.nawa.request.MessageBoardDelRequest
import cn.quarolor.android.nawa.request.MetaHumanShareRequest
import cn.quarolor.android.nawa.response.MessageBoardResponse
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.interfaces.IHttpResult
import com.walid.rxretrofit.obserable.DataCheckFunction
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object MetaPlazaRepository {

    /**
     * This is the only method here that swallows errors. Any failure in the chain, including one
     * raised at the DataCheckFunction step, is replaced by a new default HttpResult, so
     * subscribers get a normal emission instead of onError.
     */
    fun fetchMetaPlazaFriends(): Observable<IHttpResult<MetaPlazaFriendsMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaPlazaFriend()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
            .onErrorReturn { HttpResult() }
    }

    fun fetchTemplates(): Observable<IHttpResult<ArrayList<MetaHumanTemplateMo>>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaQueryTemplate()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun saveHuman(templateId: String): Observable<IHttpResult<SaveTemplateResultMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaSaveHuman(templateId)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Goes to the USER endpoint rather than APIA, as do applyMemberBenefits2,
     * fetchGifAvatarSource, fetchAvatarSettings and shareMetaHuman.
     */
    fun fetchMemberBenefits(): Observable<IHttpResult<AvatarMemberBenefitsMo>> {
        return ApiConstants.USER.service(IMetaPlazaApi::class.java)
            .queryMemberBenefits()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * The three nullable values are passed to applyMemberBenefits unchanged, and no defaults are
     * substituted here.
     */
    fun applyMemberBenefits2(
        interestType: Int?,
        autoSubscribe: Int?,
        subType: Int?
    ): Observable<IHttpResult<ApplyMemberBenefitsMo>> {
        return ApiConstants.USER.service(IMetaPlazaApi::class.java)
            .applyMemberBenefits(interestType, autoSubscribe, subType)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun checkBoardMsg2(boardMsgCheckRequest: BoardMsgCheckRequest): Observable<IHttpResult<BoardMsgCheckMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .checkBoardMsg(boardMsgCheckRequest)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun fetchExploreEntrance(): Observable<IHttpResult<StarTaskResultMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .getExploreEntrance()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun fetchGifAvatarSource(): Observable<IHttpResult<GifAvatarSourceMo>> {
        return ApiConstants.USER.service(IMetaPlazaApi::class.java)
            .getGifSelectMo()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * A null sid is replaced with the string "-1" before the call, and the third argument is
     * always 20, so callers cannot change it.
     */
    fun fetchMessageBoard(
        boardUserIdEcpt: String,
        sid: String?
    ): Observable<IHttpResult<MessageBoardResponse>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .getMessageBoardList(boardUserIdEcpt, sid ?: "-1", 20)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun fetchUnReadInfo(targetIdEcpt: String): Observable<IHttpResult<MessageBoardUnReadMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .getUnReadInfo(targetIdEcpt)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun addMessage(addMessageRequest: MessageBoardAddRequest): Observable<IHttpResult<MetaMessageBoardItemMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .messageBoardAdd(addMessageRequest)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun deleteMessage(delMessageRequest: MessageBoardDelRequest): Observable<IHttpResult<Void>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .messageBoardDel(delMessageRequest)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Builds a fresh AddCoolRequest with only coolUserIdEcpt set from the argument, and every
     * other request field keeps its default.
     */
    fun addCool(coolUserIdEcpt: String): Observable<IHttpResult<CoolResultMo>> {
        val addCoolRequest = AddCoolRequest()
        addCoolRequest.coolUserIdEcpt = coolUserIdEcpt
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaAddCool(addCoolRequest)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun fetchAvatarSettings(): Observable<IHttpResult<AvatarSettingMo>> {
        return ApiConstants.USER.service(IMetaPlazaApi::class.java)
            .metaAvatarSettings()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Queries the BUZZ endpoint with fixed arguments "-99", "meta", "0" and "5", so only the user
     * id varies between calls.
     */
    fun fetchMetaSayHi(userIdEcpt: String): Observable<IHttpResult<RingMetaSayHiModel>> {
        return ApiConstants.BUZZ.service(IMetaPlazaApi::class.java)
            .getBuzz("-99", "meta", userIdEcpt, "0", "5")
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    /**
     * DataCheckFunction runs before the flatMap, so the user-meta step only sees results that
     * passed it. subscribeOn sits at the end of the chain yet still moves the whole chain,
     * including that step, onto the io scheduler.
     */
    fun fetchHomePage(userIdEcpt: String?): Observable<IHttpResult<MetaPlazaUserMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaHomePage(userIdEcpt)
            .map(DataCheckFunction())
            .flatMap { loadUserMetaIfPresent(it) }
            .subscribeOn(Schedulers.io())
    }


    /**
     * A result with null data is emitted as is, which keeps getUserData from ever mapping to null.
     * For example, an empty home page skips the user-meta lookup entirely.
     */
    private fun loadUserMetaIfPresent(it: IHttpResult<MetaPlazaUserMo>) =
        if (it.data != null) loadUserMeta(it)
        else Observable.just(it)

    /**
     * Rewraps the result so the steps run as operators: read data, obtain a MetaHumanMo, then
     * store it back. doOnError only logs, so an error such as both userMeta and userMetaUrl being
     * null still reaches the subscriber of fetchHomePage as onError.
     */
    private fun loadUserMeta(
        userResult: IHttpResult<MetaPlazaUserMo>
    ): Observable<IHttpResult<MetaPlazaUserMo>> {
        return Observable.just(userResult)
            .map { getUserData(it) }
            .flatMap { resolveUserMeta(it) }
            .flatMap { attachUserMeta(userResult, it) }
            .doOnError { logLoadError(it) }
    }

    private fun getUserData(it: IHttpResult<MetaPlazaUserMo>) = it.data

    /**
     * Uses the server-supplied userMeta when present. Data with userMeta null and a url set goes
     * to MetaUserClient.fetchMetaUser, while data with both null throws in metaUrl.
     */
    private fun resolveUserMeta(it: MetaPlazaUserMo) =
        if (it.userMeta == null)
            metaUrl(it).let(MetaUserClient::fetchMetaUser)
        else
            Observable.just(it.userMeta)

    /**
     * The exception is thrown inside a flatMap lambda, so RxJava delivers it downstream as onError
     * instead of letting it escape the caller.
     */
    private fun metaUrl(it: MetaPlazaUserMo) =
        it.userMetaUrl ?: throw IllegalArgumentException("userMeta和userMetaUrl都为空")

    /**
     * Mutates the data object inside userResult and re-emits that same instance. Any other holder
     * of this result object therefore also sees the resolved userMeta.
     */
    private fun attachUserMeta(
        userResult: IHttpResult<MetaPlazaUserMo>,
        it: MetaHumanMo
    ): Observable<IHttpResult<MetaPlazaUserMo>> {
        userResult.data.userMeta = it
        return Observable.just(userResult)
    }

    /**
     * Logs the full stack trace as a warning under the tag loadUserMeta, and the error itself
     * continues downstream.
     */
    private fun logLoadError(e1: Throwable) {
        SLogHolder.logger.w("loadUserMeta", Log.getStackTraceString(e1))
    }

    fun shareMetaHuman(bundleIdListRequest: MetaHumanShareRequest): Observable<IHttpResult<MetaHumanShareMo>> {
        return ApiConstants.USER.service(IMetaPlazaApi::class.java)
            .metaHumanShare(bundleIdListRequest)
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }

    fun checkActive(): Observable<IHttpResult<ActiveResultMo>> {
        return ApiConstants.APIA.service(IMetaPlazaApi::class.java)
            .metaIsActive()
            .map(DataCheckFunction())
            .subscribeOn(Schedulers.io())
    }
}
