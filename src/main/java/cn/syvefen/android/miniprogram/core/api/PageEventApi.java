/*
 * Exposes page-level commands to the mini app's JavaScript bridge. Scroll, canvas export and
 * pull-to-refresh requests go to the OnServiceListener, menu buttons are toggled through
 * ShareboardConfigManager, and permissions are queried and requested through PermissionManager.
 * Sharing, in-app posting, deep-link navigation and analytics are started straight from the
 * payload. Most methods cast the message to JSONObject and read it with opt getters, so absent
 * fields become empty strings, zeros or null rather than errors. The host activity is looked up on
 * each use with MiniAppPageHelper.getActivity, keyed by the app id from AppConfig.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.core.app.NotificationManagerCompat;

import permission.ArrayUtils;

import app.context.AppHolder;
import app.profile.UserSession;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.share.ShareAction;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLWebPage;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.api.model.AppIcon;
import cn.syvefen.android.miniprogram.core.activity.MiniAppPageHelper;
import cn.syvefen.android.miniprogram.core.bean.SMPAttachment;
import cn.syvefen.android.miniprogram.core.bean.SMPChatShareInfo;
import cn.syvefen.android.miniprogram.core.bean.SMPPost;
import cn.syvefen.android.miniprogram.core.bean.SMPPostExtModel;
import cn.syvefen.android.miniprogram.core.bean.SMPPostJumpModel;
import cn.syvefen.android.miniprogram.core.bean.SMPSmpModel;
import cn.syvefen.android.miniprogram.core.bean.SMPTag;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;
import cn.syvefen.android.miniprogram.core.utils.MeasureRouterUtils;
import cn.syvefen.android.miniprogram.core.utils.ShareboardConfigManager;
import cn.syvefen.android.miniprogram.game.OpenPlatformShareBoard;
import cn.syvefen.android.miniprogram.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionCallback;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionManager;
import cn.cynevel.android.component.RouteRequest;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.ToastUtils;

public class PageEventApi {

    /**
     * Hold the most recent handler passed to pageScrollTo and canvasToTempFilePath; being static,
     * each new call replaces the previous one for every instance of this class.
     */
    public static CompletionHandler scrollHandler, canvasHandler;

    private OnServiceListener onServiceListener;
    private AppConfig appConfig;

    public PageEventApi(OnServiceListener onServiceListener, AppConfig appConfig) {
        this.onServiceListener = onServiceListener;
        this.appConfig = appConfig;
    }

    public void bindScrollEvent() {
    }

    @JavascriptInterface
    public void pageScrollTo(Object message, final CompletionHandler handler) {
        // The handler is both passed along with the event and stored, so it can be reached later
        // through the static field.
        onServiceListener.onPageEvent("pageScrollTo", (JSONObject) message, handler);
        scrollHandler = handler;
    }

    @JavascriptInterface
    public void canvasToTempFilePath(Object message, final CompletionHandler handler) {
        onServiceListener.onPageEvent("canvasToTempFilePath", (JSONObject) message, handler);
        canvasHandler = handler;
    }

    @JavascriptInterface
    public void stopPullDownRefresh(Object message, CompletionHandler handler) {
        // Completes right after dispatching, without waiting for the refresh to actually stop.
        onServiceListener.onPageEvent("stopPullDownRefresh", (JSONObject) message, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void startPullDownRefresh(Object message, CompletionHandler handler) {
        // As with stopPullDownRefresh, completion does not wait for the refresh to start.
        onServiceListener.onPageEvent("startPullDownRefresh", (JSONObject) message, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void showMainMenuBtn(Object message, CompletionHandler handler) {
        // Menu state is keyed by this mini app's id from AppConfig, which must parse as an int or
        // Integer.parseInt throws NumberFormatException.
        ShareboardConfigManager.getInstance().showMainBtn(Integer.parseInt(appConfig.getAppId()), ((JSONObject) message));
    }

    @JavascriptInterface
    public void showMenuBtn(Object message, CompletionHandler handler) {
        ShareboardConfigManager.getInstance().showMenuBtn(Integer.parseInt(appConfig.getAppId()), ((JSONObject) message));
    }

    @JavascriptInterface
    public void showShareMenu(Object message, CompletionHandler handler) {
        // Unlike the main and menu buttons, the share menu is keyed by Constants.APPID rather than
        // by AppConfig's id; the same holds for hideShareMenu.
        ShareboardConfigManager.getInstance().showShareMenu(Integer.parseInt(Constants.APPID), ((JSONObject) message));
    }

    @JavascriptInterface
    public void hideMainMenuBtn(Object message, CompletionHandler handler) {
        ShareboardConfigManager.getInstance().hideMainBtn(Integer.parseInt(appConfig.getAppId()), ((JSONObject) message));
    }

    @JavascriptInterface
    public void hideMenuBtn(Object message, CompletionHandler handler) {
        ShareboardConfigManager.getInstance().hideMenuBtn(Integer.parseInt(appConfig.getAppId()), ((JSONObject) message));
    }

    @JavascriptInterface
    public void hideShareMenu(Object message, CompletionHandler handler) {
        ShareboardConfigManager.getInstance().hideShareMenu(Integer.parseInt(Constants.APPID), ((JSONObject) message));
    }

    /**
     * Reports each scope as whether its permissions are held now. Album checks the whole set from
     * ArrayUtils.getPermissions, userLocation checks only coarse location, and notification reads
     * the system notification switch.
     */
    @JavascriptInterface
    public void getSetting(Object message, CompletionHandler handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scope.camera", PermissionManager.getInstance().hasPermission(AppHolder.getContext(), Manifest.permission.CAMERA));
            jsonObject.put("scope.album", PermissionManager.getInstance().hasPermissions(AppHolder.getContext(), ArrayUtils.getPermissions(AppHolder.getContext())));
            jsonObject.put("scope.record", PermissionManager.getInstance().hasPermission(AppHolder.getContext(), Manifest.permission.RECORD_AUDIO));
            jsonObject.put("scope.contacts", PermissionManager.getInstance().hasPermission(AppHolder.getContext(), Manifest.permission.READ_CONTACTS));
            jsonObject.put("scope.userLocation", PermissionManager.getInstance().hasPermission(AppHolder.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION));
            jsonObject.put("scope.notification", NotificationManagerCompat.from(AppHolder.getContext()).areNotificationsEnabled());
        } catch (JSONException e) {
            // put with a literal key and a boolean value does not throw, so the handler is
            // completed with all six scopes.
            e.printStackTrace();
        }

        handler.complete(jsonObject);
    }

    /**
     * Requests the permissions behind one scope on the mini app's activity; the callback completes
     * on grant and fails when a denial is reported.
     */
    @JavascriptInterface
    public void authorize(Object message, final CompletionHandler handler) {
        // optString yields an empty string when scope is absent, so the switch never sees null;
        // such a request falls to the default branch and fails.
        String auth = ((JSONObject) message).optString("scope");
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onDenied(String permission) {
                handler.fail();
            }

            @Override
            public void onGranted() {
                handler.complete();
            }
        };
        switch (auth) {
            case "scope.camera":
                PermissionManager.getInstance().requestPermissions(MiniAppPageHelper.getActivity(appConfig.getAppId()), new String[]{Manifest.permission.CAMERA}, callback);
                break;
            case "scope.album":
                PermissionManager.getInstance().requestPermissions(MiniAppPageHelper.getActivity(appConfig.getAppId()), ArrayUtils.getPermissions(AppHolder.getContext()), callback);
                break;
            case "scope.record":
                PermissionManager.getInstance().requestPermissions(MiniAppPageHelper.getActivity(appConfig.getAppId()), new String[]{Manifest.permission.RECORD_AUDIO}, callback);
                break;
            case "scope.contacts":
                PermissionManager.getInstance().requestPermissions(MiniAppPageHelper.getActivity(appConfig.getAppId()), new String[]{Manifest.permission.READ_CONTACTS}, callback);
                break;
            case "scope.userLocation":
                // Location asks for both fine and coarse permissions, while getSetting reports
                // only coarse.
                PermissionManager.getInstance().requestPermissions(MiniAppPageHelper.getActivity(appConfig.getAppId()), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, callback);
                break;
            default:
                handler.fail();
        }
    }

    @JavascriptInterface
    public void getUserInfo(Object message, CompletionHandler handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id comes from UserSession.getCurrentUserIdEcpt, not from the getCurrentUserId
            // used in toNativePage.
            jsonObject.put("userId", UserSession.getCurrentUserIdEcpt());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(jsonObject);
    }

    /**
     * Flattens the message into key=value pairs joined by commas and logs them at error level
     * under the tag smpError; for example {"code":1,"msg":"x"} becomes code=1,msg=x, with pairs in
     * the JSONObject's key order.
     */
    @JavascriptInterface
    public void traceLog(Object message, CompletionHandler handler) {
        try {
            JSONObject jsonObject = (JSONObject) message;
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                stringBuilder.append(key).append("=").append(jsonObject.get(key)).append(",");
            }
            // Drops the trailing comma. On an empty object the builder is empty, so this call
            // throws and the catch swallows it, and nothing is logged.
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            SLogHolder.logger.e("smpError", stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OpenPlatformShareBoard shareBoard;

    /**
     * Shares to an external platform chosen by channel, or opens an in-app chat share or post
     * composer for the souler and square channels. Only the external path reports back through the
     * handler: it completes on a share result, and fails on error, on cancel or when the target
     * app is missing.
     */
    @JavascriptInterface
    public void invokeAction(Object message, final CompletionHandler handler) {
        final JSONObject jsonData = (JSONObject) message;
        String channel = jsonData.optString("channel");
        String title = jsonData.optString("title");
        String desc = jsonData.optString("desc");
        String url = jsonData.optString("url");
        String thumb = jsonData.optString("thumb");
        String type = jsonData.optString("type");
        String quickPostContent = jsonData.optString("content");
        String route = jsonData.optString("route");
        JSONArray tags = jsonData.optJSONArray("tags");
        JSONArray imgs = jsonData.optJSONArray("imgs");
        // QQ is the default, so an unrecognised channel shares to QQ.
        SharePlatform platform = SharePlatform.QQ;
        switch (channel) {
            case "wechat":
                platform = SharePlatform.WEIXIN;
                break;
            case "timeline":
                platform = SharePlatform.WEIXIN_CIRCLE;
                break;
            case "qq":
                platform = SharePlatform.QQ;
                break;
            case "qzone":
                platform = SharePlatform.QZONE;
                break;
            case "weibo":
                platform = SharePlatform.SINA;
                break;
            case "souler":
                SMPChatShareInfo shareInfo = new SMPChatShareInfo();
                shareInfo.type = MediaType.LINK;
                // Each blank field falls back to the mini app's own metadata: thumb to the first
                // icon's src, the description to the app description, and the title to the app
                // name.
                shareInfo.thumbUrl = StringUtils.isEmpty(thumb) ? ((AppIcon) appConfig.getAppProperty().getIcons().get(0)).getSrc() : thumb;
                shareInfo.shareType = 2;
                shareInfo.desc = StringUtils.isEmpty(quickPostContent) ? appConfig.getAppProperty().getDescription() : quickPostContent;
                shareInfo.title = StringUtils.isEmpty(title) ? appConfig.getAppProperty().getName() : title;
                // Uri.encode escapes the route so it stays a single query value; for example
                // pages/index?x=1 becomes pages%2Findex%3Fx%3D1.
                shareInfo.linkUrl = "anotherworld://ul.miniapp.example/smp?appid=" + Constants.APPID + "&route=" + Uri.encode(route) + "&lkaisource=3";
                SoulRouter.getInstance().build("/message/shareChatActivity")
                        .withString("chat_share_info_json", GsonUtils.entityToJson(shareInfo))
                        .withBoolean("isChoice", true)
                        .navigate();
                // Returns before the share-action code below, which serves only external
                // platforms.
                return;
            case "square":
                SMPPost smpPost = new SMPPost();
                smpPost.content = quickPostContent;
                smpPost.tags = new ArrayList<>();
                smpPost.sceneType = 9;
                smpPost.attachments = new ArrayList<>();
                // Each tag string becomes an SMPTag; a missing or empty tags array leaves the list
                // empty rather than null.
                if (tags != null && tags.length() > 0) {
                    for (int i = 0; i < tags.length(); i++) {
                        smpPost.tags.add(new SMPTag(tags.optString(i)));
                    }
                }
                if (imgs != null && imgs.length() > 0) {
                    for (int i = 0; i < imgs.length(); i++) {
                        SMPAttachment smpAttachment = new SMPAttachment();
                        smpAttachment.type = Media.IMAGE;
                        // Removes the local resource scheme and the asset host prefix so only the
                        // image's remaining path is posted; PageViewApi.getFileToTempPath adds
                        // that same prefix.
                        smpAttachment.fileUrl = imgs.optString(i).replace(Constants.RESOURCE_FILE_SCHEME, "")
                                .replace("https://smp.developer.example/assert/", "");
                        smpPost.attachments.add(smpAttachment);
                    }
                }
                // The post carries the mini app id and start route so it links back into this mini
                // app; the scene, jump and ext types are fixed values.
                SMPSmpModel smpModel = new SMPSmpModel();
                smpModel.smpStartPath = route;
                smpModel.smpId = appConfig.getAppProperty().getId();
                smpModel.title = StringUtils.isEmpty(title) ? appConfig.getAppProperty().getName() : title;
                smpPost.smpModel = smpModel;
                SMPPostJumpModel smpPostJumpModel = new SMPPostJumpModel();
                smpPostJumpModel.setJumpType(2);
                smpPostJumpModel.setSmpModel(smpModel);
                SMPPostExtModel smpPostExtModel = new SMPPostExtModel();
                smpPostExtModel.setExtType(9);
                smpPost.postJumpModel = smpPostJumpModel;
                smpPost.postExtModel = smpPostExtModel;
                SoulRouter.getInstance().build("/post/postMoment")
                        .withString("quickPostJson", GsonUtils.entityToJson(smpPost))
                        .navigate();
                return;
            default:
        }

        // Reached only for the five external channels and for unrecognised channels.
        ShareAction shareAction = new ShareAction(MiniAppPageHelper.getActivity(appConfig.getAppId()));
        shareAction.setPlatform(platform);
        // IMAGE uses the image as its own thumbnail. AUDIO, VIDEO and LINK are all shared as a web
        // page with title, description and thumb, and any other type attaches no media.
        switch (type) {
            case "IMAGE":
                SLImage image = new SLImage(url);
                image.setThumb(image);
                shareAction.withMedia(image);
                break;
            case "AUDIO":
            case "VIDEO":
            case "LINK":
                SLWebPage webPage = new SLWebPage();
                webPage.setUrl(url);
                webPage.setThumb(new SLImage(thumb));
                webPage.setTitle(title);
                webPage.setDescription(desc);
                shareAction.withMedia(webPage);
                break;
            default:
        }

        shareAction.setCallBack(new SLShareListener() {
            @Override
            public void onStart(SharePlatform platform) {

            }

            @Override
            public void onResult(SharePlatform platform) {
                handler.complete();
            }

            @Override
            public void onError(SharePlatform platform, Throwable error) {
                handler.fail();
            }

            @Override
            public void onCancel(SharePlatform platform) {
                handler.fail();
            }
        });


        // Weibo skips the install check. Every other platform needs its app installed, or the
        // handler fails and a toast asks the user to install it and retry.
        if (SharePlatform.SINA == platform || SLShareAPI.get().isInstall(MiniAppPageHelper.getActivity(appConfig.getAppId()), platform)) {
            shareAction.share();
        } else {
            handler.fail();
            ToastUtils.showText("未安装目标app，请安装后重试");
        }

    }

    @JavascriptInterface
    public void exitMiniProgram(Object message, CompletionHandler handler) {
        try {
            // Any exception from the activity lookup or from finish is printed and ignored.
            MiniAppPageHelper.getActivity(appConfig.getAppId()).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getImageInfo(Object message, CompletionHandler handler) {
        String src = ((JSONObject) message).optString("src");
    }

    /**
     * Navigates to a native page described by route, canBack and query, and finishes the mini
     * app's activity first when canBack is false.
     */
    @JavascriptInterface
    public void toNativePage(Object message, CompletionHandler handler) {
        JSONObject jsonData = (JSONObject) message;
        String route = jsonData.optString("route");
        boolean canBack = jsonData.optBoolean("canBack");
        JSONObject query = jsonData.optJSONObject("query");
        // An empty query keeps the opt getters below working: they give 0 for period, step and
        // appid and an empty string for the nested route.
        if (query == null) query = new JSONObject();

        int period = query.optInt("period");
        int step = query.optInt("step");
        String routerUrl = query.optString("route");
        if (!canBack) {
            MiniAppPageHelper.getActivity(appConfig.getAppId()).finish();
        }
        // Opens another mini app given by query.appid at query.route, for the current user and in
        // the current night mode.
        if (route.equals("smp")) {//小程序内部跳转
            SMPManager.getInstance().loadMiniApp(UserSession.getCurrentUserId(), query.optInt("appid"), routerUrl, SMPManager.isNightMode(), null);
        } else {
            // Measure routes take only the period and step numbers from the query.
            if (MeasureRouterUtils.isMeasureRouter(route)) {
                MeasureRouterUtils.toMeasure(period, step);
            } else if (route.contains("square/location")) {
                // Missing coordinates come back from optDouble as NaN and are cast to float
                // unchanged.
                SoulRouter.getInstance()
                        .build("/square/location")
                        .withFloat("longitude", (float) query.optDouble("longitude"))
                        .withString("locationName", query.optString("locationName"))
                        .withLong("postId", query.optLong("postId"))
                        .withFloat("latitude", (float) query.optDouble("latitude"))
                        .navigateFrom(MiniAppPageHelper.getActivity(appConfig.getAppId()));
            } else {
                Uri.Builder builder = Uri.parse("anotherworld://ul.miniapp.example" + "/" + route).buildUpon();
                Iterator<String> keys = query.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.appendQueryParameter(key, query.optString(key));
                }
                String url = builder.toString();
                RouteRequest routeRequest = SoulRouter.getInstance().buildFromUrl(url);
                // For the home page, the tab type is passed as a string and ads are turned off.
                // SINGLE_TOP with CLEAR_TOP brings an existing home instance to the front and
                // closes the activities above it, instead of stacking a new one.
                if (route.contains("common/homepage")) {
                    if (query.has("tabType")) {
                        routeRequest.withString("tabType", String.valueOf(query.optInt("tabType")));
                    }
                    routeRequest.withBoolean("display_ad", false).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                routeRequest.navigateFrom(MiniAppPageHelper.getActivity(appConfig.getAppId()));
            }
        }
    }

    /**
     * A pv type starts a page view whose id and params are read from the payload when the
     * analytics library asks for them. Any other type is sent as an event with that type, its
     * eventId and params, and the handler is completed in both cases.
     */
    @JavascriptInterface
    public void trackEvent(Object message, CompletionHandler handler) {
        final JSONObject jsonData = (JSONObject) message;
        String type = jsonData.optString("type");
        if (type.equals("pv")) {
            RingAnalyticsV2.getInstance().onPageStart(new IPageParams() {
                @Override
                public String id() {
                    return jsonData.optString("pageId");
                }

                @Override
                public Map<String, Object> params() {
                    Map<String, Object> map = new HashMap<>();
                    // A missing params object makes optJSONObject return null; the exception that
                    // follows is swallowed and an empty map is returned.
                    try {
                        JSONObject params = jsonData.optJSONObject("params");
                        Iterator<String> keys = params.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            map.put(key, params.get(key));
                        }
                    } catch (Exception e) {
                    }
                    return map;
                }
            });
        } else {
            // params is turned into a JSON string and parsed back into a map by GsonUtils.
            RingAnalyticsV2.getInstance().onEvent(type, jsonData.optString("eventId"), GsonUtils.stringToMapObj(String.valueOf(jsonData.optJSONObject("params"))));
        }
        handler.complete();
    }
}
