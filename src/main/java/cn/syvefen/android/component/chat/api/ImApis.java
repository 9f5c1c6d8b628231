/*
 * Static helpers that pair one ImApi call with a host and a subscribe helper, so callers pass only
 * arguments and a callback. The meeting calls and the v2 gift list use the chat host from
 * ChatApiProvider, dice rules use USER, switch status uses INCREASE and gift unpacking uses PAY.
 * Each call creates a fresh service with createService before subscribing.
 */
package cn.syvefen.android.component.chat.api;

import cn.syvefen.android.chat.bean.ChatIncreaseSettingBean;
import cn.syvefen.android.client.component.middle.platform.bean.DicePointSum;
import cn.syvefen.android.component.chat.bean.LimitGiftListInfo;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;
import cn.syvefen.android.component.chat.utils.ChatApiProvider;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;
import java.util.Map;

public class ImApis {

    public static void loadMeetUserInfo(SimpleHttpCallback<MeetingDataBean> callback) {
        ChatApiProvider.getChatHost().subscribe2(ChatApiProvider.getChatHost().createService(ImApi.class).getMeetUserInfo(), callback);
    }

    public static void missAgainMeet2(SimpleHttpCallback<Object> callback) {
        ChatApiProvider.getChatHost().subscribe2(ChatApiProvider.getChatHost().createService(ImApi.class).missAgainMeet(), callback);
    }

    /**
     * userId goes out unchanged as the long targetUserId form field.
     */
    public static void recordAgainMeet2(long userId, int type, SimpleHttpCallback<Object> callback) {
        ChatApiProvider.getChatHost().subscribe2(ChatApiProvider.getChatHost().createService(ImApi.class).recordAgainMeet(userId, type), callback);
    }

    /**
     * Uses subscribeWithNetworkCheck with false as its last argument instead of subscribe2, as
     * unpackGift and loadV2GiftsList also do.
     */
    public static void loadDiceRoles(SimpleHttpCallback<List<DicePointSum>> callback) {
        ApiConstants.USER.subscribeWithNetworkCheck(ApiConstants.USER.createService(ImApi.class).getDiceRole(), callback, false);
    }

    public static void loadUserExtInfoMap(String[] userIdList, SimpleHttpCallback<Map<String, UserExtInfoBean>> callback) {
    }

    /**
     * Reading and saving the chat switches both use the INCREASE host, which matches ImApi's
     * increase/setting paths.
     */
    public static void loadChatSwitchStatus(SimpleHttpCallback<ChatIncreaseSettingBean> callback) {
        ApiConstants.INCREASE.subscribe2(ApiConstants.INCREASE.createService(ImApi.class).getChatQuerySwitchStatus(), callback);
    }

    public static void saveChatSwitchStatus(String bizName, String status, SimpleHttpCallback<Object> callback) {
        ApiConstants.INCREASE.subscribe2(ApiConstants.INCREASE.createService(ImApi.class).saveSwitchStatus(bizName, status), callback);
    }

    /**
     * state is sent unchanged as the form field of the same name.
     */
    public static void unpackGift(String orderId, int state, SimpleHttpCallback<Object> callback) {
        ApiConstants.PAY.subscribeWithNetworkCheck(ApiConstants.PAY.createService(ImApi.class).unpackingGift(orderId, state), callback, false);
    }

    public static void loadV2GiftsList(String userIdEcpt, IHttpCallback<LimitGiftListInfo> callback) {
        ChatApiProvider.getChatHost().subscribeWithNetworkCheck(ChatApiProvider.getChatHost().createService(ImApi.class).getV2GiftsList(userIdEcpt), callback, false);
    }
}
