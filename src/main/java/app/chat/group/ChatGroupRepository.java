/*
 * Wraps the chat-group endpoints of IChatGroupApi in static calls that share one ApiClient,
 * fetched from ApiManager when the class loads. The two list queries build a Gson TypeToken for
 * their result type and go through requestWithCache with a cache-time argument. saveGroup goes
 * through subscribe2 with no cache.
 */
package app.chat.group;

import cn.syvefen.android.chat.bean.FollowGroupModel;
import cn.syvefen.android.chat.bean.MyGroupModel;
import cn.syvefen.android.component.home.api.group.IChatGroupApi;

import com.google.gson.reflect.TypeToken;
import com.walid.rxretrofit.interfaces.IHttpCallback;

import app.http.ApiClient;
import app.http.ApiManager;
import app.http.HttpCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ChatGroupRepository {

    private static ApiClient api = ApiManager.getInstance().getClientFor(IChatGroupApi.class);


    public static void getMyGroupList(int searchType, int type, int status,  HttpCallback<MyGroupModel> httpCallback){
        // The anonymous TypeToken subclass keeps the generic result type at runtime, so the
        // response can be parsed into MyGroupModel.
        Type tClass = new TypeToken<MyGroupModel>() {
        }.getType();


        // 60 * 60 * 24 = 86400 is the cache-time argument; getMyGroupFollows passes the same
        // value.
        api.requestWithCache(api.createService(IChatGroupApi.class).getMyGroupListV2(searchType,type,status),
                tClass, 60 * 60 * 24,
                httpCallback);
    }

    public static void saveGroup(long fromid, int type, IHttpCallback<Boolean> iHttpCallback) {
        api.subscribe2(api.createService(IChatGroupApi.class).groupSave(fromid, type), iHttpCallback);
    }

    public static void getMyGroupFollows(long groupId, int pageNow, HttpCallback<ArrayList<FollowGroupModel>> httpCallback) {
        // A TypeToken is needed here because the element type of the list is erased at runtime.
        Type tClass = new TypeToken<ArrayList<FollowGroupModel>>() {
        }.getType();

        api.requestWithCache(api.createService(IChatGroupApi.class).myGroupFollows(groupId,pageNow),
                tClass, 60 * 60 * 24,
                httpCallback);
    }
}
