/*
 * Wraps the party-group endpoints of the live API. Each method reads ApiConstants.LIVE_API at call
 * time and creates an ILiveApi service from it. It passes its arguments straight through and
 * returns the Observable after the shared RxSchedulers transformer. Nothing is cached, and the
 * object keeps no state.
 */
package app.group.api

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.PartyGroupCountModel
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.component.group.api.ILiveApi
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import java.util.ArrayList

/**
 * 派对仓库
 */
object PartyGroupRepository {

    /**
     * roomId and targetIds are nullable and passed as given. The add, create, remind and remove
     * methods all return PartyGroupOperateModel.
     */
    fun addPartyGroup(roomId: String?, targetIds: String?): Observable<HttpResult<PartyGroupOperateModel>> {
        return ApiConstants.LIVE_API.createService(ILiveApi::class.java)
            .addPartyGroup(roomId, targetIds)
            .compose(RxSchedulers.observableToMain())
    }

    fun createPartyGroup(roomId: String?): Observable<HttpResult<PartyGroupOperateModel>> {
        return ApiConstants.LIVE_API.createService(ILiveApi::class.java)
            .createPartyGroup(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Takes no arguments, unlike getPartySquareList, which sends an owner and a room. Both return
     * an ArrayList, which through the java.util import is the same class as Kotlin's ArrayList.
     */
    fun getAllSquareList(): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>> {
        return ApiConstants.LIVE_API.createService(ILiveApi::class.java)
            .getAllSquareList()
            .compose(RxSchedulers.observableToMain())
    }

    fun getPartySquareList(ownerId: String?, roomId: String?): Observable<HttpResult<ArrayList<GroupClassifyDetailBean>>> {
        return ApiConstants.LIVE_API.createService(ILiveApi::class.java)
            .getPartySquareList(ownerId, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * The Kotlin name differs from the endpoint it calls, getUserGroupCnt.
     */
    fun getUserGroupCount(): Observable<HttpResult<PartyGroupCountModel>> {
        return ApiConstants.LIVE_API.createService(ILiveApi::class.java)
            .getUserGroupCnt()
            .compose(RxSchedulers.observableToMain())
    }

    fun remindCreatePartyGroup(roomId: String?): Observable<HttpResult<PartyGroupOperateModel>> {
        return ApiConstants.LIVE_API.createService(ILiveApi::class.java)
            .remindCreatePartyGroup(roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 移除群
     *
     * @param roomId   房间ID
     * @param groupIds 群ID
     */
    fun removePartyGroup(roomId: String?, groupIds: String?): Observable<HttpResult<PartyGroupOperateModel>> {
        // groupIds is one string and is sent unchanged alongside roomId.
        return ApiConstants.LIVE_API.createService(ILiveApi::class.java)
            .removePartyGroup(roomId, groupIds)
            .compose(RxSchedulers.observableToMain())
    }
}
