package nearby

import cn.syvefen.android.chatroom.api.ILiveApi
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import com.walid.rxretrofit.obserable.RxSchedulers

/**
 * Room codes ("口令") a party room's share panel copies: the server makes the code for a room
 * (share/passphrase/copy); ShareLinkUtils resolves a pasted code back to its room.
 */
object PassPhraseRepository {

    /** The copyable code of room [roomId], answered on the main thread. */
    fun fetchPassPhrase(roomId: String?): Observable<HttpResult<PassPhraseBean>> =
        ApiConstants.LIVE_API.createService(ILiveApi::class.java)
            .copyPassphrase(roomId)
            .compose(RxSchedulers.observableToMain())
}
