/*
 * Turns raw image links into CDN links that are resized, cropped or rounded and usually converted
 * to webp. Every public builder except asIs returns an empty string, never null, for a null or
 * empty link. The avatar and width-only builders first check CDNSwitchUtils.isCutTestA() and, when
 * it is true, hand the whole job to ImageUrlUtils.toCdnUrl. Otherwise they chain CDNSwitchUtils
 * calls: a sizing step, then a webp step that is skipped for GIFs. Most width-based builders clamp
 * widths above 750, and getImgUrlByWidthHeightRadius also caps heights through getMaxImageSide.
 */
package cdn.url;

import android.text.TextUtils;

import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;

import app.profile.UserSession;
import imageutils.ImageUrlUtils;

public class CdnImageUrls {

    /**
     * Returns the link unchanged, including null and empty values, with no CDN processing.
     */
    public static String asIs(String url){
        return url;
    }

    /**
     * 获取头像图片处理
     * @param url 图片链接
     * @param format 图片格式（SlimUrl的用法）
     * @return 处理后的头像图片url
     */
    public static String getAvatarUrl(String url, String format, int width) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The format parameter is never read in this method, and the width is not clamped to 750
        // here, unlike the other width-based builders.
        if (CDNSwitchUtils.isCutTestA()) {
            return ImageUrlUtils.toCdnUrl(url, width);
        } else {
            // The webp step takes the already resized link as input. isGifUrl is not consulted, so
            // an avatar link always gets the webp step.
            url = CDNSwitchUtils.processAvatarUrlByWidth(url, width);
            return CDNSwitchUtils.getImgParamUrlNoAction(url, "webp");
        }
    }

    /**
     * 获取智能图片处理
     * @param url 图片链接
     * @param format 图片格式（SlimUrl的用法）
     * @return 处理后的图片url
     */
    public static String getSmartUrl(String url, String format) {
        String newUrl = url;

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // A link counts as a GIF when it contains ".gif" or when format is "gif". A GIF link goes
        // through the slim-url call; any other link gets the webp conversion.
        if (isGifUrl(url, format)) {
            newUrl = CDNSwitchUtils.getImgSlimUrl(url);
        } else {
            newUrl = CDNSwitchUtils.getImgParamUrl(url, "webp");
        }
        return newUrl;
    }


    /**
     * 获取处理过的指定宽高图片链接
     * @param url 图片链接
     * @param format 图片格式（SlimUrl的用法）
     * @param targetWidth 目标宽度，像素值
     * @param targetHeight 目标高度，像素值
     * @return 处理后的图片url
     */
    public static String getImgUrlByWidthHeight(String url, String format, int targetWidth, int targetHeight) {
        return getImgUrlByWidthHeightRadius(url, format, targetWidth, targetHeight, 0);
    }


    /**
     * 获取处理过的指定宽高，圆角半径的图片链接
     * @param url 图片链接
     * @param format 图片格式（SlimUrl的用法）
     * @param targetWidth 目标宽度，像素值
     * @param targetHeight 目标高度，像素值
     * @param radius 圆角半径像素值
     * @return 处理后的图片url
     */
    public static String getImgUrlByWidthHeightRadius(String url, String format, int targetWidth, int targetHeight, int radius) {
        String newUrl = url;
        int safeWidth = targetWidth;
        int safeHeight = targetHeight;

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // Example: 1500x1000 becomes 750x500, since 1000*750/1500 = 500. Integer division
        // truncates any remainder. Because this branch needs targetWidth above 750, the divisor is
        // never zero.
        if (targetWidth > 750) {
            // 按比例裁切
            safeHeight = (safeHeight * 750) / safeWidth;
            safeWidth = 750;
        }

        // Only the height is capped, and the width is not scaled down to match. With the default
        // cap of 3000, a 600x10000 request becomes 600x3000.
        safeHeight = safeHeight > getMaxImageSide() ? getMaxImageSide() : safeHeight;
        newUrl = CDNSwitchUtils.getImgParamUrl(url, safeWidth, safeHeight);
        // A radius of zero or less means no rounding. In both branches a GIF keeps the sized link
        // unchanged.
        if (radius <= 0) {
            if (isGifUrl(url, format)) {
                // gif保持原格式
            } else {
                // 静图
                newUrl = CDNSwitchUtils.getImgParamUrlNoAction(newUrl, "webp");
            }
        } else {
            if (isGifUrl(url, format)) {
                // gif保持原格式
            } else {
                // 静图
                newUrl = CDNSwitchUtils.getImgParamUrlNoAction(newUrl, "webp", radius);
            }
        }

        return newUrl;
    }

    /**
     * 获取到可接受的最大图片的边长
     * @return 图片的边长
     */
    private static int getMaxImageSide() {
        // Memory levels other than 2 to 5, such as 0 or 1, keep this 3000 default.
        int maxSide = 3000;

        // With no session callback set, the largest side, 8000, is returned without reading any
        // memory level.
        if (UserSession.callback == null) return 8000;
        switch (UserSession.callback.getMemoryLevel()) {
            case 2:
                maxSide = 5000;
                break;
            case 3:
                maxSide = 6000;
                break;
            case 4:
                maxSide = 7000;
                break;
            case 5:
                maxSide = 8000;
                break;
        }
        return maxSide;
    }


    /**
     * 预处理图片链接（支持动态图，静图）
     * @param url 图片链接
     * @param format 图片格式（SlimUrl的用法）
     * @param width 图片宽度，像素值
     * @return 处理后的缩放、裁剪图片链接
     */
    @Deprecated
    public static String getImgUrlByWidth(String url, String format, int width) {
        String newUrl = url;
        int preDealWidth = width;
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // Example: a width of 1080 is sent as 750, while 400 is sent unchanged.
        if (width > 750) {
            preDealWidth = 750;
        }

        // On this branch the link is returned straight from ImageUrlUtils with the clamped width,
        // so format and the GIF check play no part.
        if (CDNSwitchUtils.isCutTestA()) {
            return ImageUrlUtils.toCdnUrl(url, preDealWidth);
        } else {
            newUrl = CDNSwitchUtils.getImgParamUrlByWidth(url, preDealWidth);
            if (isGifUrl(url, format)) {
                // gif保持原格式
            } else {
                // 静图
                newUrl = CDNSwitchUtils.getImgParamUrlNoAction(newUrl, "webp");
            }
        }

        return newUrl;
    }

    /**
     * 预处理图片链接（支持动态图，静图）
     * @param url 图片链接
     * @param format 图片格式（SlimUrl的用法）
     * @param width 图片宽度，像素值
     * @param borderRadius 圆角角度
     * @return 处理后的缩放、裁剪图片链接
     */
    @Deprecated
    public static String getImgUrlByWidthRadius(String url, String format, int width, int borderRadius) {
        String newUrl = url;
        int preDealWidth = width;

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (width > 750) {
            preDealWidth = 750;
        }

        if (CDNSwitchUtils.isCutTestA()) {
            return ImageUrlUtils.toCdnUrl(url, preDealWidth);
        } else {
            // Width and corner radius are applied in one call, and the radius is passed on without
            // a sign check. Non-GIF links then get the webp step.
            newUrl = CDNSwitchUtils.getImgParamUrlByWidthAndRadius(url, preDealWidth, borderRadius);
            if (isGifUrl(url, format)) {
                // gif保持原格式
            } else {
                // 静图
                newUrl = CDNSwitchUtils.getImgParamUrlNoAction(newUrl, "webp");
            }
        }

        return newUrl;
    }

    /**
     * 根据图片宽度获取对应的适配链接
     * @param url 图片链接
     * @param targetWidth 目标宽度，像素值
     * @return 处理后的图片链接
     */
    public static String getFormatUrlByWidth(String url, int targetWidth) {
        String newUrl = url;
        int preDealWidth = targetWidth;
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (targetWidth > 750) {
            preDealWidth = 750;
        }

        // This builder makes a single CDNSwitchUtils call after clamping. It runs no isCutTestA
        // check, no GIF check and no separate webp step.
        newUrl = CDNSwitchUtils.getImgParamUrlByWidthFormat(url, preDealWidth);

        return newUrl;
    }

    /**
     * 判断是否为gif图
     * @param url 图片链接
     * @param format 图片格式
     * @return 是否为gif图
     */
    public static boolean isGifUrl(String url, String format) {
        // The ".gif" test is case-sensitive and matches anywhere in the link, so an ".GIF" link
        // counts as a GIF only when format is exactly "gif".
        return !TextUtils.isEmpty(url) && (url.contains(".gif") || "gif".equals(format));
    }
}
