/*
 * Keeps a static in-memory cache of special concerns in concernList. The cache is filled from the
 * network by loadConcernList, or set directly by updateConcernList, which then notifies a weakly
 * held callback. Lookups scan that cache and compare user ids, either after decrypting or after
 * encrypting the argument. Other helpers convert between push-type strings, display names and
 * NoticeSoundPlayer sound indices, build the alert option list, and open an H5 page tagged with a
 * source code.
 */
package cn.syvefen.android.component.chat.utils;

import static app.sound.NoticeSoundPlayer.SOUND_NONE;
import static app.sound.NoticeSoundPlayer.SOUND_PUSH_VAPOR;
import static app.sound.NoticeSoundPlayer.SOUND_PUSH_BICYCLE;
import static app.sound.NoticeSoundPlayer.SOUND_PUSH_ARRIVAL;
import static app.sound.NoticeSoundPlayer.SOUND_PUSH_BLING;

import cn.syvefen.android.chat.utils.VipRightHelper;
import cn.syvefen.android.client.component.middle.platform.bean.ConcernAlert;
import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.concern.SuperStarRequests;
import app.profile.UserSession;
import app.util2.CollectionUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@ClassExposed
public class ConcernAlertUtils {
    /**
     * Shared by all lookups. updateConcernList replaces the whole list, so after any update it is
     * never null.
     */
    public static List<SpecialConcern> concernList = new ArrayList<>();
    /**
     * Held weakly so that registering does not keep the listener alive. A cleared reference is
     * skipped.
     */
    public static WeakReference<UpdateConcernListCallBack> updateCallBack;

    /**
     * 生成提示音选项列表，所有选项均未选中
     */
    public static List<ConcernAlert> createDefaultAlerts() {
        // Five options in display order: 默认, 空气波, 自行车, 到账, bing. Each option starts unselected, so
        // the caller marks the chosen one.
        List<ConcernAlert> concernAlertList = new ArrayList<>();

        ConcernAlert tmpAlert = new ConcernAlert();
        tmpAlert.setSelected(false);
        tmpAlert.setAlertName("默认");
        tmpAlert.setIndexMusic(SOUND_NONE);
        ConcernAlert tmpAlert1 = new ConcernAlert();
        tmpAlert1.setSelected(false);
        tmpAlert1.setAlertName("空气波");
        tmpAlert1.setIndexMusic(SOUND_PUSH_VAPOR);
        ConcernAlert tmpAlert2 = new ConcernAlert();
        tmpAlert2.setSelected(false);
        tmpAlert2.setAlertName("自行车");
        tmpAlert2.setIndexMusic(SOUND_PUSH_BICYCLE);
        ConcernAlert tmpAlert3 = new ConcernAlert();
        tmpAlert3.setSelected(false);
        tmpAlert3.setAlertName("到账");
        tmpAlert3.setIndexMusic(SOUND_PUSH_ARRIVAL);
        ConcernAlert tmpAlert4 = new ConcernAlert();
        tmpAlert4.setSelected(false);
        tmpAlert4.setAlertName("bing");
        tmpAlert4.setIndexMusic(SOUND_PUSH_BLING);

        concernAlertList.add(tmpAlert);
        concernAlertList.add(tmpAlert1);
        concernAlertList.add(tmpAlert2);
        concernAlertList.add(tmpAlert3);
        concernAlertList.add(tmpAlert4);
        return concernAlertList;
    }

    /*
     * 返回对应userIdEcpt的提示音索引
     *
     * @return: 提示音索引
     */
    public static int getMusicIndexForUser(String concernedUserIdEcpt) {
        // The first concern whose plain id string equals the decrypted argument decides the
        // result, through its notice voice name. If nothing matches, the result is SOUND_NONE.
        for (SpecialConcern concern : concernList) {
            if (UserSession.decryptUserId(concernedUserIdEcpt).equals(concern.getConcernedUserId().toString())) {
                return getMusicIndexByPushType(concern.getNoticeVoiceName());
            }
        }
        return SOUND_NONE;
    }

    /*
     * 按来源设置 sourceCode
     *
     * @param source： 来源
     */
    public static void reportSourceCode(String source) {
        // A source with no case keeps "000000". A null source throws NullPointerException from the
        // string switch.
        String sourceCode = "000000";
        switch (source) {
            case "concern":
                sourceCode = "020001";
                break;
            case "concern2":
                sourceCode = "020002";
                break;
            case "backup":
                sourceCode = "040001";
                break;
            case "bubble":
                sourceCode = "130001";
                break;
            case "soulmate":
                sourceCode = "010001";
                break;
            case "chat_limit_dialog":
                sourceCode = "120001";
                break;
            default:
                break;
        }
        // For example, "bubble" sends the pair "sourceCode" and "130001".
        VipRightHelper.openH5Page("sourceCode", sourceCode);
    }

    /**
     * 判断是否关注
     */
    public static boolean isConcerned(String userIdEcpt) {
        boolean res = false;

        for (SpecialConcern concern : concernList) {
            // The argument is passed through encryptUserIdValue and compared with each concern's
            // encrypted id. The first match returns true.
            if (UserSession.encryptUserIdValue(userIdEcpt).equals(concern.getConcernedUserIdEcpt())) {
                res = true;
                break;
            }
        }
        return res;
    }

    /*
     * 该用户是否被关注且为当前聊天对象
     */
    public static boolean isSelfConcerned(String concernedUserIdEcpt) {
        boolean res = false;
        // An empty cache returns false before any id is encrypted.
        if (CollectionUtils2.isEmpty(concernList)) return res;
        for (SpecialConcern concern : concernList) {
            if (UserSession.encryptUserIdValue(concernedUserIdEcpt).equals(concern.getConcernedUserIdEcpt())) {
                res = true;
                // With no current chat user, the id becomes "" and the comparison below fails.
                String currentUserIdEcpt = ChatUtils.getCurrentChatUser() != null ? ChatUtils.getCurrentChatUser().userIdEcpt: "";

                // Returns true only when the user is in the cache and is also the current chat
                // partner. A cached user who is not the current partner gives false, and the loop
                // ends at that first match.
                if (UserSession.encryptUserIdValue(concernedUserIdEcpt).equals(currentUserIdEcpt)) {
                   return res;
                } else{
                    res = false;
                }
                break;
            }
        }
        return res;
    }

    /**
     * 从网络加载关注列表
     */
    public static void loadConcernList() {
        // The request runs asynchronously, and only onNext is handled, so a failed request leaves
        // the cache as it was.
        SuperStarRequests.getConcernUsers2(new SimpleHttpCallback<List<SpecialConcern>>() {
            @Override
            public void onNext(List<SpecialConcern> list) {
                updateConcernList(list);
            }
        });
    }

    /**
     * 更新本地缓存列表
     */
    public static void updateConcernList(List<SpecialConcern> concernList1) {
        // A null or empty result becomes a fresh empty list. The callback fires only after the new
        // list is in place.
        if (!CollectionUtils2.isEmpty(concernList1)) {
            concernList = concernList1;
        } else {
            concernList = new ArrayList<>();
        }
        if (updateCallBack != null && updateCallBack.get() != null) {
            updateCallBack.get().updateConcernListCallBack();
        }
    }

    /*
    pushtype 转 displayname
     */
    public static String toDisplayName(String pushType) {
        // Unknown types, including "PushDefault", map to 默认. A null type throws from the switch.
        switch (pushType) {
            default:
                return "默认";
            case "PushAir":
                return "空气波";
            case "PushBicycle":
                return "自行车";
            case "PushVapor":
                return "到账";
            case "PushBling":
                return "bing";
        }
    }

    // displayname 转 pushtype
    public static String toPushType(String displayname) {
        // 默认 and any unknown name both give "PushDefault". Each of the five names from
        // createDefaultAlerts survives a round trip through toDisplayName.
        switch (displayname) {
            case "默认":
            default:
                return "PushDefault";
            case "空气波":
                return "PushAir";
            case "自行车":
                return "PushBicycle";
            case "到账":
                return "PushVapor";
            case "bing":
                return "PushBling";
        }
    }

    /**
     * getMusicIndexForUser uses this with each concern's notice voice name. For example, "PushAir"
     * gives SOUND_PUSH_VAPOR, while "PushDefault" or any unknown type gives SOUND_NONE.
     */
    public static int getMusicIndexByPushType(String pushType) {
        switch (pushType) {
            default:
                return SOUND_NONE;
            case "PushAir":
                return SOUND_PUSH_VAPOR;
            case "PushBicycle":
                return SOUND_PUSH_BICYCLE;
            case "PushVapor":
                return SOUND_PUSH_ARRIVAL;
            case "PushBling":
                return SOUND_PUSH_BLING;
        }
    }

    @interface EventName {

    }

    /**
     * Called by updateConcernList after each cache replacement, on the thread that made that call.
     */
    public interface UpdateConcernListCallBack {
        void updateConcernListCallBack();
    }
}
