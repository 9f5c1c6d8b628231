/*
 * Holds the CDN domains in static fields, with defaults replaced by parseImgDomain from the remote
 * config, and builds urls from them. preHandleUrl turns a stored relative path into a full https
 * url on imgDomain; the processing methods then append one x-oss-process action to an http(s) url.
 * A relative path passed straight to a processing method comes back unchanged, so callers starting
 * from a stored path run preHandleUrl first, as processAvatarUrlByWidth and preHandlePendantUrl
 * do.
 */
package cn.syvefen.android.lib.common.utils.cdn;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Image and video CDN addresses: the image domains (switchable by the remote config), turning stored paths into
 * full https urls, and the OSS processing parameters that resize, round, convert or cut frames from media.
 */
public class CDNSwitchUtils {

    public static String aliChatImgDomain = "chat-img.cdn.example";
    public static String aliChatVideoDomain = "chat-video.cdn.example";
    public static String aliVideoDomain = "video.cdn.example";
    public static String qiniuChatImgDomain = "chat-img-q.cdn.example";

    private static String imgDomain = "img.cdn.example";
    private static String aliImgDomain = "img.cdn.example";
    private static String qiniuImgDomain = "img-q.cdn.example";
    /**
     * Set only by parseImgDomain; false until a config with imgCutTest "a" is parsed.
     */
    private static boolean cutTestA;

    private static final String PROCESS = "x-oss-process=";

    /** Reads the image domains and the cut test from the remote config, keeping the current ones when absent. */
    public static void parseImgDomain(JsonObject config) {
        if (config == null) {
            return;
        }
        imgDomain = string(config, "imgDomain", imgDomain);
        aliImgDomain = string(config, "aliImgDomain", aliImgDomain);
        qiniuImgDomain = string(config, "qiniuImgDomain", qiniuImgDomain);
        // Unlike the domains, the test flag is not kept: a config without imgCutTest, or with any
        // value other than "a", turns it off.
        cutTestA = "a".equals(string(config, "imgCutTest", ""));
    }

    private static String string(JsonObject config, String key, String fallback) {
        JsonElement value = config.get(key);
        // A missing key, JSON null, an object, an array or an empty string all give the fallback;
        // a number such as 5 is read as the string "5".
        return value != null && value.isJsonPrimitive() && !TextUtils.isEmpty(value.getAsString()) ? value.getAsString() : fallback;
    }

    public static boolean isCutTestA() {
        return cutTestA;
    }

    public static String getHttpUrl(String domain) {
        return "http://" + domain + "/";
    }

    public static String getHttpsUrl(String domain) {
        return "https://" + domain + "/";
    }

    public static String getImgDomainHttp() {
        return getHttpUrl(imgDomain);
    }

    public static String getImgDomainHttps() {
        return getHttpsUrl(imgDomain);
    }

    public static String getAliImgDomainHttp() {
        return getHttpUrl(aliImgDomain);
    }

    public static String getAliImgDomainHttps() {
        return getHttpsUrl(aliImgDomain);
    }

    public static String getQiniuImgDomainHttp() {
        return getHttpUrl(qiniuImgDomain);
    }

    public static String getQiniuImgDomainHttps() {
        return getHttpsUrl(qiniuImgDomain);
    }

    /** A stored path becomes a full https url on the image domain; http becomes https; local paths stay. */
    public static String preHandleUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("/") || url.startsWith("file:") || url.startsWith("content:")) {
            return url;
        }
        if (url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return getImgDomainHttps() + url;
    }

    public static String preHandlePendantUrl(String url) {
        return preHandleUrl(url);
    }

    public static String preHandlePendantUrl(String url, int size) {
        return getImgParamUrlByWidth(preHandleUrl(url), size);
    }

    /** The pendant url sized to size's width; a null size leaves it unsized. */
    public static String preHandlePendantUrl(String url, android.util.Size size) {
        return size == null ? preHandlePendantUrl(url) : preHandlePendantUrl(url, size.getWidth());
    }

    private static String process(String url, String action) {
        // Urls that are empty, not http(s) or already carrying x-oss-process are returned
        // unchanged, so a second processing call on the same url has no effect and only the first
        // action applies.
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains(PROCESS)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + PROCESS + action;
    }

    public static String getImgParamUrl(String url, String format) {
        return process(url, "image/format," + format);
    }

    public static String getImgParamUrl(String url, int width, int height) {
        return process(url, "image/resize,m_fill,w_" + width + ",h_" + height);
    }

    public static String getImgParamUrlNoAction(String url, String format) {
        return process(url, "image/format," + format);
    }

    public static String getImgParamUrlNoAction(String url, String format, int radius) {
        return process(url, "image/rounded-corners,r_" + radius + "/format," + format);
    }

    public static String getImgParamUrlByWidth(String url, int width) {
        return process(url, "image/resize,w_" + width);
    }

    public static String getImgParamUrlByWidthAndRadius(String url, int width, int radius) {
        return process(url, "image/resize,w_" + width + "/rounded-corners,r_" + radius);
    }

    public static String getImgParamUrlByWidthFormat(String url, int width) {
        return process(url, "image/resize,w_" + width + "/format,webp");
    }

    public static String getImgSlimUrl(String url) {
        return process(url, "image/quality,q_70");
    }

    public static String processAvatarUrlByWidth(String url, int width) {
        // The path is completed first because process ignores urls that do not start with http.
        return getImgParamUrlByWidth(preHandleUrl(url), width);
    }

    /** The frame at {@code timeMs} of a video on the CDN, as an image url. */
    public static String getVideoFrameUrl(String url, int timeMs) {
        // No domain is added here, so a stored relative path comes back unchanged rather than as a
        // frame url.
        return process(url, "video/snapshot,t_" + timeMs + ",f_jpg,m_fast");
    }
}
