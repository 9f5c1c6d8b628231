/*
 * Static helpers that each create an IRoomApi service from a shared client in ApiConstants and
 * pass that call, along with the caller's callback, to the same client's subscribe2. Most calls
 * use APIA; the classify-tag query and the batch status query use LIVE_API. The class keeps no
 * state, and the methods do not depend on one another or on call order. Results reach the caller
 * only through the callback passed in.
 */
package app.nearby;

import cn.syvefen.android.chatroom.api.IRoomApi;
import cn.syvefen.android.chatroom.bean.InviteInfo;
import cn.syvefen.android.chatroom.bean.RoomDismissFollow;
import cn.syvefen.android.chatroom.bean.RoomTypeModel;
import cn.syvefen.android.chatroom.bean.SetRemindResult;
import cn.syvefen.android.chatroom.bean.SimpleRoomModel;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public class RoomRequests {

    /**
     * Passes type and userIdEcpt straight to getCreateRoomSimpleList; the callback is typed as a
     * list of SimpleRoomModel.
     */
    public static void loadCreateRoomList(String type, int userIdEcpt, SimpleHttpCallback<List<SimpleRoomModel>> callBack) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IRoomApi.class).getCreateRoomSimpleList(type, userIdEcpt), callBack);
    }

    /**
     * The callback is a raw SimpleHttpCallback, so nothing here checks the result type.
     */
    public static void loadMusicListRandom(long id, String idEcpt, SimpleHttpCallback listener) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IRoomApi.class).getMusicListRandomByStationId(id, idEcpt), listener);
    }

    // 查询房间状态
    public static void loadRoomStatus(String ownerIdEcpt, SimpleHttpCallback listener) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IRoomApi.class).judgeRoomStatus(ownerIdEcpt), listener);
    }

    /**
     * The six match filters are passed positionally to joinRandomV2, so the argument order must
     * match that API method.
     */
    public static void joinRandomRoom(int sex, int perfectMatchSex, int minAge, int maxAge, String type, String clientType, SimpleHttpCallback listener) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IRoomApi.class).joinRandomV2(sex, perfectMatchSex, minAge, maxAge, type, clientType), listener);
    }

    public static void loadRealNameVerify(int type, SimpleHttpCallback callBack) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IRoomApi.class).getRealNameVerify(type), callBack);
    }

    public static void loadRoomerRelation(String toUserId, SimpleHttpCallback<Boolean> listener) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IRoomApi.class).getRoomerRelationInfo(toUserId), listener);
    }

    public static void loadShareInviteCode(String toUserId, SimpleHttpCallback<InviteInfo> listener) {
        // The share-code kind is fixed to "ROOM_INVITE", so this helper can only request room
        // invite codes.
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IRoomApi.class).getShareCode(toUserId, "ROOM_INVITE"), listener);
    }

    public static void loadFollowedStatus(String targetIdEcpt, SimpleHttpCallback<List<RoomDismissFollow>> callBack) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IRoomApi.class).getFollowedStatus(targetIdEcpt), callBack);
    }

    public static void loadRoomClassifyTags(boolean content, int uiType, String first, String second, String third, SimpleHttpCallback<RoomTypeModel> callBack) {
        // Goes through LIVE_API rather than APIA, so this request uses the other client.
        ApiConstants.LIVE_API.subscribe2(ApiConstants.LIVE_API.createService(IRoomApi.class).getRoomClassifyTag(content, uiType, first, second, third), callBack);
    }

    /**
     * Wraps IRoomApi.setReminder, passing owner, name and url unchanged.
     */
    public static void setReminder2(String ownerIdEcpt, String name, String url, SimpleHttpCallback<SetRemindResult> listener) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IRoomApi.class).setReminder(ownerIdEcpt, name, url), listener);
    }

    // 根据房间主id批量查询房间状态
    public static void loadRoomStatusByOwners(List<String> idEcpts, SimpleHttpCallback listener) {
        // The whole owner list is sent in one LIVE_API request instead of one call per owner.
        ApiConstants.LIVE_API.subscribe2(ApiConstants.LIVE_API.createService(IRoomApi.class).judgeRoomStatusByOwnerId(idEcpts), listener);
    }
}
