/*
 * Keeps the H5 page hosts as mutable static strings and builds the app's web page URLs from them.
 * replaceEnvHost and refreshBaseUrl both read the integer BuildConfig_ENV_TYPE from
 * KeyValueStoreProvider and rewrite the shared appBaseUrl to the matching host. replaceEnvHost
 * also swaps the production host inside a given url, unless the one-shot envReplaceSkipped flag is
 * set. The nested H5URL constants join these hosts with page paths once, when H5URL is first
 * initialized, so a host switch only reaches them if it runs before that first access.
 */
package cn.syvefen.android.client.component.middle.platform.cons.h5;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import storage.KeyValueStoreProvider;

import app.util2.SharedPrefs;

public class Const {

    /**
     * Host used only by the Dreamyland entries in H5URL. Neither environment switch assigns it, so
     * those entries keep this test host in every environment unless code reassigns the field
     * before H5URL is initialized.
     */
    public static String testAppUrl = "http://test-web.example/";
    /**
     * Shared base host that both switch methods overwrite. It starts as the production host, and
     * most H5URL entries are built from whatever value it holds when H5URL is initialized.
     */
    public static String appBaseUrl = "https://web.example/";
    public static String drawGameUrl = "https://draw.example/";
    /**
     * Base of the five themisPage entries; neither environment switch changes it.
     */
    public static String themisUrl = "https://themis.example/";//安全验证页面
    // 为true时下一次调用replaceEnvHost跳过替换
    public static boolean envReplaceSkipped;

    /**
     * Returns url with the production host rewritten for the current environment, and as a side
     * effect sets appBaseUrl to that environment's host. The checks run in order: empty url, then
     * needReplace, then the skip flag, and only a call that passes all three reaches the switch.
     * String.replace swaps every literal occurrence of the production host, so a url that lacks it
     * comes back unchanged while appBaseUrl is still updated.
     */
    public static String replaceEnvHost(String url,boolean needReplace) {
        // A null or empty url is returned as is before anything else, so it neither consumes the
        // skip flag nor touches appBaseUrl.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // With needReplace false the url also comes back untouched, and envReplaceSkipped stays
        // set for a later call.
        if (!needReplace) {
            return url;
        }

        // The flag is cleared here, so one set skips exactly one call that gets this far; that
        // call also leaves appBaseUrl as it was.
        if(envReplaceSkipped) {
            envReplaceSkipped = false;
            return url;
        }

        // The key defaults to 0, so an unset environment counts as production. Values not listed
        // send url and appBaseUrl to the pre-release host, as refreshBaseUrl does.
        switch (KeyValueStoreProvider.get().getInt("BuildConfig_ENV_TYPE",0)) {
            case 3:
            case 4:
                //测试环境
                url = url.replace("https://web.example/","http://test-web.example/");
                appBaseUrl = "http://test-web.example/";
                break;
            case 5:
                //本地环境
                appBaseUrl = "http://" + SharedPrefs.getString("sp_key_local_test_ip") + "/";
                url = url.replace("https://web.example/",appBaseUrl);
                break;
            // Production leaves url as passed but still resets appBaseUrl, undoing any host an
            // earlier call had set.
            case 0:
                //生产环境
                appBaseUrl = "https://web.example/";
                break;
            default:
                //默认为预发域名
                url = url.replace("https://web.example/","https://pre-web.example/");
                appBaseUrl = "https://pre-web.example/";
                break;
        }

        return url;
    }

    /**
     * Runs the same environment switch as replaceEnvHost but only assigns appBaseUrl. It takes no
     * url, ignores envReplaceSkipped and consults the stored type on every call. It does not
     * recompute values already built in H5URL.
     */
    public static void refreshBaseUrl() {
        switch (KeyValueStoreProvider.get().getInt("BuildConfig_ENV_TYPE",0)) {
            case 3:
            case 4:
                //测试环境
                appBaseUrl = "https://test-web.example/";
                break;
            case 5:
                //本地环境
                appBaseUrl = "http://" + SharedPrefs.getString("sp_key_local_test_ip") + "/";
                break;
            case 0:
                //生产环境
                appBaseUrl = "https://web.example/";
                break;
            default:
                //默认为预发域名
                appBaseUrl = "https://pre-web.example/";
                break;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface H5URL {

        /**
         * 身份认证
         */
        String idVerificationDreamyland = testAppUrl + "dreamyland-account/id-verification?viewport=cover&fullScreen=true";
        String idVerification = appBaseUrl + "account/id-verification?viewport=cover&fullScreen=true";

        /**
         * 身份认证结果页
         */
        String idVerificationResultDreamyland = testAppUrl + "dreamyland-account/id-verification/result?viewport=cover&fullScreen=true";
        String idVerificationResult = appBaseUrl + "account/id-verification/result?viewport=cover&fullScreen=true";
        /**
         * 关于
         */
        String aboutDreamyland = testAppUrl + "dreamyland-setting/about?viewport=cover&fullScreen=true";
        String about = appBaseUrl + "setting/about?viewport=cover&fullScreen=true";
        /**
         * 帮助与反馈
         */
        String helpDreamyland = testAppUrl + "dreamyland-account/help?viewport=cover&fullScreen=true";
        String help = appBaseUrl + "account/help?viewport=cover&fullScreen=true";
        /**
         * 举报
         */
        String reportDreamyland = testAppUrl + "dreamyland-account/report?viewport=cover&fullScreen=true";
        String report = appBaseUrl + "account/report?viewport=cover&fullScreen=true";

        /**
         * The themis pages are themisUrl plus a fixed m/ path ending in .html, so they keep the
         * same host in every environment.
         */
        String themisPage1 = themisUrl + "m/ExJgUgdN9wWmZP_UaSUHYA.html";
        String themisPage2 = themisUrl + "m/EcegwcsjcrwJbXwGSJBBTg.html";
        String themisPage3 = themisUrl + "m/_2tZWI6hapZb3VZOFbIjwQ.html";
        String themisPage4 = themisUrl + "m/pm6EPULnDAChxVLacX6DxQ.html";
        String themisPage5 = themisUrl + "m/zQKRNFYHcQxpWr3f-58Fng.html";

        /**
         * Both recharge entries carry the same four query parameters; the Dreamyland one differs
         * only by host and the dreamyland- path prefix.
         */
        String rechargeDreamyland = testAppUrl + "dreamyland-webview/recharge?viewport=cover&fullScreen=true&hiddenMsgBanner=1&pageAlpha=0";
        String recharge = appBaseUrl + "webview/recharge?viewport=cover&fullScreen=true&hiddenMsgBanner=1&pageAlpha=0";
        String backpackDreamyland = testAppUrl + "dreamyland-webview/mall/backpack?viewport=cover&fullScreen=true";
        String backpack = appBaseUrl + "webview/mall/backpack?viewport=cover&fullScreen=true";
        String mallDreamyland = testAppUrl + "dreamyland-webview/mall?viewport=cover&fullScreen=true";
        String mall = appBaseUrl + "webview/mall?viewport=cover&fullScreen=true";
        /**
         * From here on most paths contain #/. Everything after # is a URL fragment, so query text
         * placed after it, such as ?disableShare=true, stays in the fragment and is not sent to
         * the server in the HTTP request.
         */
        String aigcDeregister = appBaseUrl + "aigc-app-webview/#/docs/deregister";
        String intelligentSetting = appBaseUrl + "setting/#/intelligent";
        String interestQuestion = appBaseUrl + "question/#/interest";
        String testQuestion = appBaseUrl + "webview/#/question?type=test";
        String featureWebview = appBaseUrl + "webview/#/feature";
        String agreement = appBaseUrl + "webview/#/agreement";
        String avatarPreset = appBaseUrl + "avatar/#/preset";
        String reportWebview = appBaseUrl + "webview/#/report";
        String updatePhone2 = appBaseUrl + "account/#/update/phone2";
        String accountPage = appBaseUrl + "account/#/account";
        String feedbackEntry = appBaseUrl + "webview/#/feedback/entry";
        String aigcHelp = appBaseUrl + "aigc-app-webview/#/docs/help";
        /**
         * feedbackEntryPage holds the same string as feedbackEntry, and other pairs repeat each
         * other too, such as agreement and agreementPage or giftPost and giftPostEntry. Editing
         * one path leaves its twin unchanged.
         */
        String feedbackEntryPage = appBaseUrl + "webview/#/feedback/entry";
        String feedback = appBaseUrl + "webview/#/feedback";
        String updatePhone2Entry = appBaseUrl + "account/#/update/phone2";
        String updateEmail = appBaseUrl + "account/#/update/email";
        String hepaiResultApp = appBaseUrl + "app/#/hepai/hepai-result";
        String hepaiOwnResult = appBaseUrl + "account/#/hepai/own/result";
        String hepaiResult = appBaseUrl + "account/#/hepai/result";
        String hepaiOthers = appBaseUrl + "account/#/hepai/others";
        String hepaiOwn = appBaseUrl + "account/#/hepai/own";
        String updatePhone = appBaseUrl + "account/#/update/phone";
        String expression = appBaseUrl + "webview/#/expression";
        String complaints = appBaseUrl + "webview/#/complaints";
        String feedbackAccusation = appBaseUrl + "webview/#/feedback/accusation";
        String rechargeQuestion = appBaseUrl + "webview/#/recharge/question";
        String avatarOwnCreate = appBaseUrl + "avatar/#/own/create";
        String avatarTaCreate = appBaseUrl + "avatar/#/ta/create";
        String avatarTaPay = appBaseUrl + "avatar/#/ta/pay";
        String coin = appBaseUrl + "account/#/coin";
        /**
         * 标签申请通过 (push APPLY_TAG_PASS)
         */
        String applyTagPass = appBaseUrl + "account/#/tag/apply-pass";

        String interestCard = appBaseUrl + "question/#/interest/card";

        String awesomeOwn = appBaseUrl + "awesome/#/own";
        String awesomeTa = appBaseUrl + "awesome/#/ta";
        String agreementPage = appBaseUrl + "webview/#/agreement";
        String privacy = appBaseUrl + "webview/#/privacy";
        String behavior = appBaseUrl + "webview/#/behavior";
        String license = appBaseUrl + "webview/#/license";
        String chatroomReportRoom = appBaseUrl + "chatroom/#/report/room";
        String chatroomReportTextGroup = appBaseUrl + "chatroom/#/report/textGroup";
        String chatroomReport = appBaseUrl + "chatroom/#/report";
        String verified = appBaseUrl + "account/#/verified";
        String verifiedCustody = appBaseUrl + "account/#/verified/custody";
        String starVerifiedRoomOwner = appBaseUrl + "star-business/#/verified/room-owner?disableShare=true";
        String feedbackHome = appBaseUrl + "webview/#/feedback";
        String feedbackVerifyCode = appBaseUrl + "webview/#/feedback/verify-code?disableShare=true";
        String fbiQuestion = appBaseUrl + "webview/#/fbi/question";
        String fbiReport = appBaseUrl + "webview/#/fbi/report";
        String fbi = appBaseUrl + "webview/#/fbi";
        String coinInvite = appBaseUrl + "account/#/coin/invite";
        String drawGameHome = drawGameUrl;
        String drawGameWeb = drawGameUrl + "web";
        String profilePendant = appBaseUrl + "account/#/profile/pendant";
        String profileAvatarCard = appBaseUrl + "account/#/profile/avatarCard";
        String address = appBaseUrl + "webview/#/address";
        String profileBill = appBaseUrl + "account/#/profile/bill";
        String vip = appBaseUrl + "account/#/vip";
        /**
         * The vipSubscribe entries share the vip/subscribe route and differ in their fragment
         * query, chiefly the scene value and the opacity or pageAlpha settings.
         */
        String vipSubscribeMeeting = appBaseUrl + "account/#/vip/subscribe?viewport=cover&pageAlpha=0&scene=meetingInvisible";
        //真人任选
        String vipSubscribeChosen = appBaseUrl + "account/#/vip/subscribe?viewport=cover&pageAlpha=0&scene=chosenPrivilege&sourceCode=07008";
        // 开通超级会员 心动
        String vipSubscribeMeetingLike = appBaseUrl + "account/#/vip/subscribe?viewport=cover&opacity=0&scene=meetingLike&invisibleLoad=1";
        String vipQaDetail = appBaseUrl + "account/#/vip/qa/detail?id=2&disableShare=true";
        String matchActivity = appBaseUrl + "app/#/activity/match";
        String accusationWebview = appBaseUrl + "webview/#/feedback/accusation";
        String aigcCoin = appBaseUrl + "aigc-app-webview/#/coin";
        String billboardRoom = appBaseUrl + "chatroom/#/billboard/room";
        String billboardKtv = appBaseUrl + "chatroom/#/billboard/ktv";
        String giftPost = appBaseUrl + "webview/#/gift/post";

        String permission = appBaseUrl + "webview/#/permission";
        String intro = appBaseUrl + "webview/#/intro";
        String loveBellOption = appBaseUrl + "webview/#/lovebell/option";
        String billboardSoulpower = appBaseUrl + "chatroom/#/billboard/soulpower";
        /**
         * Unlike the other billboard entries, this one sits under webview/#/chatroom rather than
         * chatroom/#/, and it adds viewport and pageAlpha to the fragment.
         */
        String billboardOnline = appBaseUrl + "webview/#/chatroom/billboard-online?viewport=cover&pageAlpha=0";
        String ownerGuide = appBaseUrl + "chatroom/#/owner-guide";
        String notice = appBaseUrl + "chatroom/#/notice";
        /** Party-room horn barrage page (path chosen beside the other chatroom pages). */
        String HORN_BARRAGE = appBaseUrl + "chatroom/#/horn/barrage";
        String ssrJoinPublic = appBaseUrl + "account/#/ssr/join?from=public&disableShare=true";
        String ssrJoin = appBaseUrl + "account/#/ssr/join";
        String giftPostEntry = appBaseUrl + "webview/#/gift/post";
        String attention = appBaseUrl + "chatroom/#/attention?viewport=cover&pageAlpha=0";
        String profileLabel = appBaseUrl + "account/#/profile/label?origin=setting&disableShare=true";
        String board = appBaseUrl + "chatroom/#/board";
        String level = appBaseUrl + "chatroom/#/level";
        String bubble = appBaseUrl + "account/#/bubble?disableShare=true";
        String billboardWealth = appBaseUrl + "chatroom/#/billboard/wealth";
        String fraud = appBaseUrl + "webview/#/fraud";
        String fraudDesc = appBaseUrl + "webview/#/fraud/desc";
        String accusationPop = appBaseUrl + "webview/#/feedback/accusation/pop?viewport=cover&pageAlpha=0";
        String matchGame = appBaseUrl + "webview/#/match/game?disableShare=true";
        String mallRecord = appBaseUrl + "mall/#/record";
        String mallDetail = appBaseUrl + "mall/#/detail";
        /**
         * Same route as mallRecord, with an action value appended inside the fragment.
         */
        String mallRecordEvaluate = appBaseUrl + "mall/#/record?action=evalute";
        String mallExchangeApply = appBaseUrl + "mall/#/exchange/apply";
        String mallCongratsCard = appBaseUrl + "mall/#/congratscard";
        String mallExchangeReceiver = appBaseUrl + "mall/#/exchange/process/receiver";
        String faceIdEntry = appBaseUrl + "account/#/faceid/entry";

        String phoneThreeEntry = appBaseUrl + "account/#/phonethree/entry";
        String livingEntry = appBaseUrl + "account/#/living/entry";
        String hotChallenge = appBaseUrl + "chatroom/#/hot-challenge";
        String themeDay = appBaseUrl + "activity/#/themeDay";
        String gravitySign = appBaseUrl + "account/#/gravity-sign?viewport=cover&pageAlpha=0";
        String registerGuide = appBaseUrl + "webview/#/register-guide";
        String mallShop = appBaseUrl + "mall/#/shop?viewport=cover";
        String operation = appBaseUrl + "activity/#/operation?id=248";
        /**
         * The route here is the fragment root #/, with disableShare=true as its query.
         */
        String settingHome = appBaseUrl + "setting/#/?disableShare=true";
        String settingNotice = appBaseUrl + "setting/#/notice?disableShare=true";
        String aigcReport = appBaseUrl + "aigc-app-webview/#/report";
        String userAccountReport = appBaseUrl + "webview-v3/#/user-account-report";
        String privateChatQuestion = appBaseUrl + "webview/#/private-chat/question?disableShare=true";
        String privateChatQuestionList = appBaseUrl + "webview/#/private-chat/question/list?disableShare=true";

        String mallEntry = appBaseUrl + "mall/#/entry?full=0&viewport=cover";
        String cpStone = appBaseUrl + "webview/#/chatroom/cp-stone";
        String giftWall = appBaseUrl + "chatroom/#/gift/wall?disableShare=true";
        String faceIdEntryAccount = appBaseUrl + "account/#/faceid/entry";
        String helpWebview = appBaseUrl + "webview/#/help?disableShare=true";
        String frameHallRule = appBaseUrl + "activity/#/frame-hall/rule";
        String frameHallBillboard = appBaseUrl + "activity/#/frame-hall/billboard";

        String makeup = appBaseUrl + "chatroom/#/makeup";
        String heartBeat = appBaseUrl + "chatroom/#/heart-beat";
        String feeling = appBaseUrl + "feeling/#/";
        String brandInfo = appBaseUrl + "webview/#/brand-info";

        String flowCard = appBaseUrl + "chatroom/#/flow-card";
        String medalOwn = appBaseUrl + "account/#/medal/own?viewport=cover";
        String medalGuest = appBaseUrl + "account/#/medal/guest?viewport=cover";
        String spaceStationHome = appBaseUrl + "space-station/#/home?viewport=cover";

        /**
         * vipSubscribeOpacity is the only vip/subscribe entry without a scene value.
         */
        String vipSubscribeOpacity = appBaseUrl + "account/#/vip/subscribe?viewport=cover&opacity=0&invisibleLoad=1";
        String charmStore = appBaseUrl + "account/#/charm-store";


        /**
         * The four ashe entries share one path and query layout and differ only in their
         * activityIdEcpt and pageIdEcpt values, which are passed through verbatim.
         */
        String asheFirst = appBaseUrl + "ashe/?disableShare=true&activityIdEcpt=R2tZN1A1a3VJaTQ9&pageIdEcpt=TUZ0WjcxLzNDbVk9&pageType=3&off=1";
        String asheSecond = appBaseUrl + "ashe/?disableShare=true&activityIdEcpt=Rm9pVTNhN2o0NHc9&pageIdEcpt=OEdHZUVlY2luS289&pageType=3&off=1";
        String asheThird = appBaseUrl + "ashe/?disableShare=true&activityIdEcpt=TkxObnd2QjRES2c9&pageIdEcpt=dXFVUmN5T3R3cEk9&pageType=3&off=1";
        String nawaAvatarRights = appBaseUrl + "account-v3/#/nawa-avatar-material-rights?viewport=cover";
        String asheFourth = appBaseUrl + "ashe/?disableShare=true&activityIdEcpt=amZJM1Y2c2NNaDg9&pageIdEcpt=TkErWlRCTkU3eVk9&pageType=3&off=1";
        //AI 角色创建
        String aigcRoleStep1 = appBaseUrl + "aigc-app-webview/#/role/step1?viewport=cover&fullScreen=true";
    }

}
