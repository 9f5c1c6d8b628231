/*
 * Gives the group chat screens one object for calling the group server. Most methods build a
 * service from the shared client, pick one endpoint and pass the caller's arguments straight
 * through. They return the Observable after the shared RxSchedulers transformer, and the caller
 * subscribes to it. Two loaders instead hand their request to the client's cached path, together
 * with a Gson type token and a one-day lifetime, and report through an HttpCallback.
 * loadGroupsWithSettings sends two requests, pairs their responses and merges each group with its
 * setting before calling back on the main thread. The object holds no mutable state of its own.
 */
package app.group.api

import app.http.ApiClient
import app.http.HttpCallback
import cn.syvefen.android.chat.bean.GroupMessageParentModel
import cn.syvefen.android.chat.bean.GroupUserInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.chatroom.api.IGroupApi
import cn.syvefen.android.chatroom.bean.GroupChatEnterBean
import cn.syvefen.android.component.cg.bean.GroupChatImageBean
import cn.syvefen.android.component.group.api.IGroupChatApi
import cn.syvefen.android.component.group.bean.GmNoticeBoard
import cn.syvefen.android.component.group.bean.GroupCloseFriendListModel
import cn.syvefen.android.component.group.bean.GroupRemarkList
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.group.bean.GroupUserPartyCard
import cn.syvefen.android.component.group.bean.HttpCommonResult
import cn.syvefen.android.component.group.bean.MyGroupSettingModelList
import cn.syvefen.android.component.group.bean.SetSchoolResult
import cn.syvefen.android.component.group.bean.UnReviewApplyCountBean
import cn.syvefen.android.component.group.bean.UserEducationInfo
import cn.syvefen.android.component.utils.GroupUserConverter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import com.google.gson.reflect.TypeToken
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type

/**
 * 群聊仓库
 */
object GroupChatRepository {
    
    /**
     * Every request in this object goes through this one client. reportUserEnterGroup builds its
     * service from IGroupApi, and all the others use IGroupChatApi. Read on each request, so a
     * switch of the server environment (ApiConstants makes new clients) takes effect at once.
     */
    private val groupMsg: ApiClient get() = ApiConstants.GROUP_MSG
    
    // 缓存时间（秒）
    private val cacheSeconds = 60 * 60 * 24L
    
    /**
     * 合并群列表和群设置信息
     */
    private fun mergeGroupsWithSettings(
        groups: HttpResult<*>,
        settings: HttpResult<*>
    ): List<ImGroupBean> {
        // Both responses are expected to carry data of exactly these types. A null or different
        // payload is treated as missing data.
        val groupMessageModel = groups.data as? GroupMessageParentModel
        // The safe cast means a response whose data is some other class yields an empty settings
        // map rather than an exception, so groups still come back unmerged.
        val groupSettingsResult = settings.data as? MyGroupSettingModelList
        
        // 将设置映射为Map便于查询
        val settingsMap = groupSettingsResult?.data?.associate { 
            // Only the first member model of each setting is kept. A null or empty list maps to
            // null. When two settings share a groupId, the later one wins.
            it.groupId to it.gmUserModelList?.firstOrNull() 
        }
        
        // 合并群信息和设置
        return groupMessageModel?.data?.map { group ->
            GroupUserConverter.mergeGroupSetting(group, settingsMap?.get(group.groupId))
        }?.toMutableList() ?: arrayListOf()
    }
    
    /**
     * 类型令牌定义
     */
    class GroupMessageTypeToken : TypeToken<GroupMessageParentModel>()
    /**
     * Subclassing TypeToken fixes the type argument in the class signature, so getType() can
     * return it at run time, as with the class above. loadGroupList and loadGroupMembers pass
     * these to requestWithCache as its Type argument.
     */
    class GroupUserListTypeToken : TypeToken<GroupUserListModel>()
    
    /**
     * 添加校园
     */
    fun addSchool(map: Map<String, Any?>): Observable<HttpResult<SetSchoolResult>> {
        /**
         * Methods of this shape create a fresh service from groupMsg on every call, map their
         * arguments one-to-one onto the endpoint and apply the same RxSchedulers transformer last.
         */
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .addUserSchool(map)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 校验用户是否可以上传图片
     */
    fun canUploadImage(map: Map<String, Any?>): Observable<HttpResult<HttpCommonResult>> {
        // The map is sent exactly as given, and no keys are checked here; the result type is the
        // same HttpCommonResult that uploadGroupImage returns.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .checkUserCanUpLoadImage(map)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 删除校园
     */
    fun deleteSchool(id: String): Observable<HttpResult<SetSchoolResult>> {
        // Takes only an id string, while addSchool and updateSchool send a whole map.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .deleteUserSchool(id)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 群聊-进入群聊
     */
    fun enterGroup(groupId: String?): Observable<HttpResult<GmNoticeBoard>> {
        // groupId may be null and is passed on unchecked.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .enterGroup(groupId)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 获取群亲密好友列表页面
     */
    fun getCloseFriendList(queryMap: Map<String, Any?>): Observable<HttpResult<GroupCloseFriendListModel?>> {
        // The data type is nullable, so subscribers must handle a response with no payload.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .getGMCloseFriendList(queryMap)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 获取群列表（带缓存）
     */
    fun loadGroupList(groupIdList: String, callback: HttpCallback<GroupMessageParentModel>) {
        // A fresh token instance yields GroupMessageParentModel as a java.lang.reflect.Type,
        // matching the callback's type parameter.
        val cacheType: Type = GroupMessageTypeToken().getType()
        // Unlike the Observable methods, this returns nothing and applies no transformer. The
        // request, the type, the lifetime of 86400 seconds (60 * 60 * 24, one day) and the
        // callback all go to requestWithCache on the same client.
        groupMsg.requestWithCache(
            groupMsg
                .createService(IGroupChatApi::class.java)
                .getGroupList(groupIdList),
            cacheType,
            cacheSeconds,
            callback
        )
    }
    
    /**
     * 获取群派对卡片信息
     */
    fun getGroupPartyInfo(groupId: String?): Observable<HttpResult<List<GroupUserPartyCard>>> {
        // The data is a list of party cards, not a single card.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .getGroupPartyInfo(groupId)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 获取群列表和群设置信息
     */
    fun loadGroupsWithSettings(groupIdList: String, callback: HttpCallback<List<ImGroupBean>>) {
        // zip waits for one response from each request and passes the pair to the merge lambda.
        // This path calls getGroupList2 rather than getGroupList and does not use the cache. A
        // failure in either request ends the zip with that error, which goes to
        // CallbackObserver.onError rather than onNext. The merged list is then delivered on the
        // Android main thread.
        Observable.zip(
            groupMsg.createService(IGroupChatApi::class.java).getGroupList2(groupIdList),
            groupMsg.createService(IGroupChatApi::class.java).getMyGroupSetting(groupIdList)
        ) { groups: HttpResult<*>, settings: HttpResult<*> ->
            mergeGroupsWithSettings(groups, settings)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(callback))
    }
    
    /**
     * 将合并结果转发给回调，错误不处理
     */
    private class CallbackObserver(private val callback: HttpCallback<List<ImGroupBean>>) :
        Observer<List<ImGroupBean>> {
        
        /**
         * The Disposable is not kept, so the caller has no handle for cancelling the two requests
         * once they start.
         */
        override fun onSubscribe(d: Disposable) {
        }
        
        /**
         * The list handed on can be empty when the group response carried no data. A group with no
         * matching setting is still included, merged with null.
         */
        override fun onNext(t: List<ImGroupBean>) {
            callback.onNext(t)
        }
        
        override fun onError(e: Throwable) {
        }
        
        override fun onComplete() {
        }
    }
    
    /**
     * 群聊-获取群成员信息
     */
    fun getGroupUserInfo(groupId: String?, targetUserIdEcpt: String?): Observable<HttpResult<GroupUserInfo>> {
        // Both ids are passed through unchanged and may be null.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .getGroupUserInfo(groupId, targetUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 加载群成员列表
     */
    fun loadGroupMembers(queryMap: Map<String, Any?>, callback: HttpCallback<GroupUserListModel>) {
        // Follows the same cached path as loadGroupList, but with the member-list token. The
        // explicit type argument ties requestWithCache to the callback's GroupUserListModel.
        val cacheType: Type = GroupUserListTypeToken().getType()
        groupMsg.requestWithCache<GroupUserListModel>(
            groupMsg
                .createService(IGroupChatApi::class.java)
                .getGroupMemberList(queryMap), cacheType, cacheSeconds, callback
        )
    }
    
    /**
     * 获取专业和入学年
     */
    fun getMajorAndYear(): Observable<HttpResult<UserEducationInfo?>> {
        // majorAndYear is Kotlin property syntax for the interface's no-argument getter, so the
        // request is built with no parameters.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .majorAndYear
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 获取官方群图
     */
    fun getOfficialGroupImage(): Observable<HttpResult<GroupChatImageBean?>> {
        // Also a getter read as a property; the data is nullable.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .officialImage
            .compose(RxSchedulers.observableToMain())
    }
    
    
    /**
     * 搜索学校
     */
    fun searchSchools(searchKey: String, size: Int, pageNum: Int): Observable<HttpResult<UserEducationInfo>> {
        // The three arguments reach the endpoint in the same order: search key, size, page number.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .getSchoolList(searchKey, size, pageNum)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 获取群未审核申请数量
     */
    fun getUnReviewApplyCount(groupId: String?): Observable<HttpResult<UnReviewApplyCountBean>> {
        // groupId is nullable and is not checked here.
        return groupMsg.createService(IGroupChatApi::class.java)
            .getUnReviewApplyCount(groupId)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 按用户列表获取群用户信息
     */
    fun getUserModels(
        groupId: String?,
        userIdEcptList: String?
    ): Observable<HttpResult<Map<String, GroupUserModel>>> {
        // userIdEcptList is one string, not a collection, and is sent as is. The response maps
        // String keys to group user models.
        return groupMsg.createService(IGroupChatApi::class.java)
            .getUserModelByUserList(groupId, userIdEcptList)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 上报-进入群聊
     */
    fun reportUserEnterGroup(
        groupId: String?,
        sceneId: Int?
    ): Observable<HttpResult<GroupChatEnterBean>> {
        // sceneId is nullable. The result is the chatroom package's GroupChatEnterBean.
        return groupMsg.createService(IGroupApi::class.java)
            .reportUserEnterGroup(groupId, sceneId)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 群聊-搜索群成员
     */
    fun searchGroupUser(groupId: String?, searchKey: String?): Observable<HttpResult<GroupUserListModel>> {
        // Returns the same GroupUserListModel type as loadGroupMembers, but through an Observable
        // and without the cache.
        return groupMsg.createService(IGroupChatApi::class.java)
            .searchGroupUser(groupId, searchKey)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 漂浮窗的运营接口
     */
    fun sendLevitateOperation(name: String?, operation: String): Observable<HttpResult<Any>> {
        // name may be null but operation may not. The payload is typed Any, so callers get untyped
        // data.
        return groupMsg.createService(IGroupChatApi::class.java)
            .sendLevitateOperator(name, operation)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 给群成员设置群管理
     */
    fun setupManager(
        groupId: Long,
        targetUserIds: String,
        optCode: Int
    ): Observable<HttpResult<SetCommonResult>> {
        // groupId is a Long here, unlike the String? used by most methods, and targetUserIds is a
        // single string passed unchanged.
        return groupMsg.createService(IGroupChatApi::class.java)
            .setupManager(groupId, targetUserIds, optCode)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 获取群备注
     */
    fun getAllRemarks(groupId: Long): Observable<HttpResult<GroupRemarkList>> {
        // Also keyed by a Long group id.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .getGroupAllRemark(groupId)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 上传群图片
     */
    fun uploadGroupImage(map: Map<String, Any?>): Observable<HttpResult<HttpCommonResult>> {
        // The map goes out as given; nothing here calls canUploadImage first.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .upLoadGroupImage(map)
            .compose(RxSchedulers.observableToMain())
    }
    
    /**
     * 更新校园
     */
    fun updateSchool(map: Map<String, Any?>): Observable<HttpResult<SetSchoolResult>> {
        // Returns the same SetSchoolResult as addSchool and deleteSchool.
        return groupMsg
            .createService(IGroupChatApi::class.java)
            .updateUserSchool(map)
            .compose(RxSchedulers.observableToMain())
    }
}
