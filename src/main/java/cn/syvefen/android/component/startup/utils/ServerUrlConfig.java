/*
 * Holds a fixed table of base URLs, four per service key, and turns it into one service-to-URL map
 * for a chosen index. The static block fills serviceUrls once, when the class is initialized, and
 * reads a shared preference only for the api-smp entries. selectUrls then picks element flag from
 * every list and caches the result in selectedUrls. The first successful call fixes the map for
 * the life of the class, and later calls return that same instance without looking at their flag.
 * selectUrls is synchronized, so concurrent first calls still build the map only once.
 */
package cn.syvefen.android.component.startup.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.SharedPrefs;

public class ServerUrlConfig {
    /**
     * Null until the first selectUrls call gets past the range check. From then on every call
     * returns it, and all callers share this one mutable HashMap.
     */
    private static Map<String, String> selectedUrls = null;
    // 每个服务对应 0~3 四个环境的地址，按下标选取
    private static final Map<String,List<String>> serviceUrls = new HashMap<String,List<String>>();
    static {
        // Each list is a new ArrayList of exactly four entries, so flag 0 to 3 maps straight to a
        // position. Putting the same key twice would silently replace its earlier list, because
        // HashMap.put raises no error on duplicates.
        serviceUrls.put("api-ucc", new ArrayList<>(Arrays.asList(
                "https://api-ucc.main.example",
                "https://pre-ucc.internal.example",
                "https://ucc.main.example",
                "https://ucc-ct.internal.example"
        )));

        // Where neighbouring indexes repeat an address, as here for 0 and 1 and for 2 and 3, those
        // flags resolve to the same URL for this service.
        serviceUrls.put("fingerprint", new ArrayList<>(Arrays.asList(
                "https://fingerprint.service.example",
                "https://fingerprint.service.example",
                "https://star-fingerprint.corp.example",
                "https://star-fingerprint.corp.example"
        )));

        serviceUrls.put("api-a", new ArrayList<>(Arrays.asList(
                "https://api-a.service.example",
                "https://api-a.service.example",
                "https://star-openapi.corp.example",
                "https://star-openapi.corp.example"
        )));

        serviceUrls.put("api-user", new ArrayList<>(Arrays.asList(
                "https://api-user.service.example",
                "https://api-user.service.example",
                "https://star-user-openapi.corp.example",
                "https://star-user-openapi.corp.example"
        )));

        serviceUrls.put("api-account", new ArrayList<>(Arrays.asList(
                "https://api-account.service.example",
                "https://pre-account.main.example",
                "https://account-openapi.c.d.internal.example",
                "https://star-account-openapi.corp.example"
        )));

        serviceUrls.put("api-pay", new ArrayList<>(Arrays.asList(
                "https://api-pay.service.example",
                "https://pre-pay.main.example",
                "https://star-pay-openapi.corp.example",
                "https://star-pay-openapi.corp.example"
        )));

        serviceUrls.put("api-guest", new ArrayList<>(Arrays.asList(
                "https://api-guest.main.example",
                "https://pre-guest.main.example",
                "https://guest-openapi.c.d.internal.example",
                "https://guest-openapi-ct.internal.example"
        )));

        serviceUrls.put("gateway", new ArrayList<>(Arrays.asList(
                "https://gateway-mobile-gray.main.example",
                "http://10.30.8.253:8284",
                "https://play-openapi.c.t.internal.example",
                "https://mobile-app-ct.internal.example"
        )));
        // Indexes 1, 2 and 3 share one address here, so only flag 0 gives a different werewolf
        // URL.
        serviceUrls.put("werewolf", new ArrayList<>(Arrays.asList(
                "https://dreamcore-werewolf-api.service.example",
                "https://qa-dreamcore-werewolf.qa.example",
                "https://qa-dreamcore-werewolf.qa.example",
                "https://qa-dreamcore-werewolf.qa.example"
        )));

        serviceUrls.put("api-promoter", new ArrayList<>(Arrays.asList(
                "https://ssp.main.example",
                "https://ssp.main.example",
                "https://ad-ssp-engine-qa-ct.internal.example",
                "https://ad-ssp-engine-qa-ct.internal.example"
        )));

        serviceUrls.put("ad-track", new ArrayList<>(Arrays.asList(
                "https://ad-r.main.example",
                "https://ad-r.main.example",
                "https://ad-r-t.internal.example",
                "https://ad-r-t.internal.example"
        )));

        serviceUrls.put("ad-reward", new ArrayList<>(Arrays.asList(
                "https://ad-reward.main.example",
                "https://ad-reward.main.example",
                "https://qa-ad-admin.internal.example",
                "https://qa-ad-admin.internal.example"
        )));

        serviceUrls.put("api-group-message", new ArrayList<>(Arrays.asList(
                "https://group-message.main.example",
                "https://pre-group-message.main.example",
                "https://pre-group-message.main.example",
                "https://group-message-openapi-ct.internal.example"
        )));

        serviceUrls.put("new-api-a", new ArrayList<>(Arrays.asList(
                "https://api-post.service.example",
                "https://api-post.service.example",
                "https://star-post-openapi.corp.example",
                "https://star-post-openapi.corp.example"
        )));

        serviceUrls.put("game-api", new ArrayList<>(Arrays.asList(
                "https://dreamcore-game-entrance.service.example",
                "https://pre-game-entrance.main.example",
                "https://pre-game-entrance.main.example",
                "https://dreamcore-game-entrance.corp.example"
        )));

        serviceUrls.put("open-platform", new ArrayList<>(Arrays.asList(
                "https://openplatform-openapi.main.example",
                "https://openplatform-openapi.main.example",
                "https://openplatform-ct.internal.example",
                "https://openplatform-ct.internal.example"
        )));

        serviceUrls.put("ad-audit", new ArrayList<>(Arrays.asList(
                "https://ad-audit-provider.main.example",
                "https://ad-audit-provider.main.example",
                "https://qa-ad-audit-webapp.internal.example",
                "https://qa-ad-audit-webapp.internal.example"
        )));

        serviceUrls.put("api-exp", new ArrayList<>(Arrays.asList(
                "https://photon-open-api.main.example",
                "https://pre-photon-open-api.internal.example",
                "https://photon-open-api-ct.internal.example",
                "https://photon-open-api-ct.internal.example"
        )));

        // GAME_ENV_PROD 为 test 时，后两个环境使用 QA 地址
        String prod = SharedPrefs.getStringOr("GAME_ENV_PROD", "");
        // A stored "test" makes isProd false, which sends both index 2 and index 3 of api-smp to
        // the QA portal. Any other stored value, or the default when nothing is stored, leaves the
        // main portal at all four indexes. The preference is read only here, during class
        // initialization, so changing it afterwards does not change this list.
        boolean isProd = !prod.equals("test");
        // The third entry tests isProd and the fourth tests !isProd with its branches swapped. As
        // a result, both entries land on the same address for any given preference value.
        serviceUrls.put("api-smp", new ArrayList<>(Arrays.asList(
                "https://open-platform-portal.main.example",
                "https://open-platform-portal.main.example",
                isProd
                        ? "https://open-platform-portal.main.example"
                        : "https://open-platform-portal-qa.internal.example",
                !isProd
                        ? "https://open-platform-portal-qa.internal.example"
                        : "https://open-platform-portal.main.example"
        )));

        serviceUrls.put("live-api", new ArrayList<>(Arrays.asList(
                "https://chat-live.service.example",
                "https://pre-chat-live-gray-edas-k8s.internal.example",
                "https://pre-chat-live-gray-edas-k8s.internal.example",
                "https://star-chat-live.corp.example"
        )));

        serviceUrls.put("commercial-api", new ArrayList<>(Arrays.asList(
                "https://commercial.main.example",
                "https://pre-commercial.internal.example",
                "https://pre-commercial.internal.example",
                "https://commercial-openapi-ct.internal.example"
        )));

        serviceUrls.put("activity-openapi", new ArrayList<>(Arrays.asList(
                "https://activity.main.example",
                "https://pre-activity.internal.example",
                "https://pre-activity.internal.example",
                "https://activity-openapi-ct.internal.example"
        )));

        serviceUrls.put("activate-api", new ArrayList<>(Arrays.asList(
                "https://activate-user.main.example",
                "https://pre-activate-user.internal.example",
                "https://pre-activate-user.internal.example",
                "https://chat-live-openapi-ct.internal.example"
        )));

        serviceUrls.put("search-api", new ArrayList<>(Arrays.asList(
                "https://search.internal.example",
                "https://pre-search.internal.example",
                "https://ssearch-openapi-ct.internal.example",
                "https://ssearch-openapi-ct.internal.example"
        )));

        serviceUrls.put("report-api", new ArrayList<>(Arrays.asList(
                "https://report.main.example",
                "https://pre-report.main.example",
                "https://report-openapi-ct.internal.example",
                "https://report-openapi-ct.internal.example"
        )));
        serviceUrls.put("discern", new ArrayList<>(Arrays.asList(
                "https://dicern-biz-code.main.example",
                "https://pre-discern-biz-code.internal.example",
                "https://pre-discern-biz-code.internal.example",
                "https://discern-code-openapi-ct.internal.example"
        )));

        serviceUrls.put("increase", new ArrayList<>(Arrays.asList(
                "https://increase-openapi.main.example",
                "https://pre-increase-openapi.internal.example",
                "https://pre-increase-openapi.internal.example",
                "https://increase-openapi-ct.internal.example"
        )));

        serviceUrls.put("base-growth", new ArrayList<>(Arrays.asList(
                "https://base-growth.main.example",
                "https://pre-base-growth.internal.example",
                "https://pre-base-growth.internal.example",
                "https://qa-base-growth-ct.internal.example"
        )));

        serviceUrls.put("buzz", new ArrayList<>(Arrays.asList(
                "https://star-prod-buzz-openapi.partner.example",
                "https://buzz-openapi-ct.corp.example",
                "https://buzz-openapi-ct.corp.example",
                "https://buzz-openapi-ct.corp.example"
        )));

        serviceUrls.put("chat", new ArrayList<>(Arrays.asList(
                "https://api-chat.service.example",
                "https://pre-chat.internal.example",
                "https://pre-chat.internal.example",
                "https://star-chat-openapi.corp.example"
        )));

        serviceUrls.put("video-party-openapi", new ArrayList<>(Arrays.asList(
                "https://video-party.main.example",
                "https://pre-video-party.internal.example",
                "https://pre-video-party.internal.example",
                "https://video-party-openapi-ct.internal.example"
        )));

        serviceUrls.put("api-play", new ArrayList<>(Arrays.asList(
                "https://api-play.main.example",
                "https://pre-play.internal.example",
                "https://pre-play.internal.example",
                "https://play-openapi-ct.internal.example"
        )));

        serviceUrls.put("bratro", new ArrayList<>(Arrays.asList(
                "https://bratro.main.example",
                "https://gray-bratro.main.example",
                "https://gray-bratro.main.example",
                "https://oss-guard-ct.internal.example"
        )));

        // Unlike the other services, these values end with a slash, so the selected route URL
        // keeps that trailing '/'.
        serviceUrls.put("route", new ArrayList<>(Arrays.asList(
                "https://route-service.main.example/",
                "https://gray-route-service.main.example/",
                "https://gray-route-service.main.example/",
                "https://route-service-ct.internal.example/"

        )));
        // All four entries are the same, so the flag has no effect on the chat-remark URL.
        serviceUrls.put("chat-remark", new ArrayList<>(Arrays.asList(
                "https://chat-remark.main.example",
                "https://chat-remark.main.example",
                "https://chat-remark.main.example",
                "https://chat-remark.main.example"

        )));

        // 语音转文字
        serviceUrls.put("asr", new ArrayList<>(Arrays.asList(
                "https://asr-server.main.example",
                "https://pre-asr-server.main.example",
                "https://qa-asr-server.internal.example",
                "https://qa-asr-server.internal.example"
        )));

        serviceUrls.put("west-world", new ArrayList<>(Arrays.asList(
                "https://api-west.partner.example",
                "https://api-west.partner.example",
                "https://west-world-openapi.corp.example",
                "https://west-world-openapi.corp.example"

        )));

        // DreamCore地址
        serviceUrls.put("dream-core", new ArrayList<>(Arrays.asList(
                "https://dreamcore-game-api.service.example",
                "https://dreamcore-game-api.service.example",
                "https://qa-dreamcore-aggregation.corp.example",
                "https://qa-dreamcore-aggregation.corp.example"
        )));
    }

    // flag为0~3，按下标选取各服务的地址，结果只计算一次
    public static synchronized Map<String, String> selectUrls(int flag) {
        // The cache check runs before the range check. Once a map exists, even an out-of-range
        // flag returns it without an exception, and a call with flag 2 after an earlier call with
        // flag 0 still gets the index-0 map.
        if (selectedUrls != null) {
            return selectedUrls;
        }
        // Only a call made before any map exists reaches this check. Flag 4 or -1 then throws a
        // RuntimeException and leaves selectedUrls null, so a later call can try again with a
        // valid flag.
        if (flag < 0 || flag > 3) {
            throw new RuntimeException("环境变量超出范围 0~3");
        }
        // Assigned before the loop fills it. Because the method is synchronized, no other
        // selectUrls call can obtain the map while this loop is still filling it.
        selectedUrls = new HashMap<>();
        // Every key in serviceUrls gets exactly one entry, so a completed result has the same key
        // set as the table.
        for (String key : serviceUrls.keySet()) {
            // A key mapped to null or to an empty list stops the whole selection with a
            // RuntimeException naming that key. Every list in the static block as shown has four
            // entries, so this check does not fire for them.
            if (serviceUrls.get(key) == null || serviceUrls.get(key).size() == 0) {
                throw new RuntimeException(key + " 初始化列表为空，请检查初始化静态代码");
            }
            final int index;
            // A list shorter than flag + 1 falls back to its first entry: a two-entry list with
            // flag 3 would give index 0 rather than an IndexOutOfBoundsException. Because every
            // list here has four entries, flag itself is used for each of them.
            if (flag >= serviceUrls.get(key).size()) {
                index = 0;
            } else {
                index = flag;
            }
            // Only the selected string goes into the result, and the lists in serviceUrls stay
            // unchanged.
            selectedUrls.put(key, serviceUrls.get(key).get(index));
        }
        // The caller receives the cached map itself, not a copy, so a put or remove on it shows up
        // in the result of every later call.
        return selectedUrls;
    }
}
