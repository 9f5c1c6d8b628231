package imageutils;

/**
 * Rewrites CDN image URLs so the server sends the image at the width it is shown.
 */
public class ImageUrlUtils {

    private static final String PROCESS = "x-oss-process=image";

    public static String toCdnUrl(String url, int width) {
        return process(url, "/resize,w_" + width);
    }

    /** format: 0 keeps the image's own format, any other value asks for webp. */
    public static String toCdnUrlWithFormat(String url, int width, int format) {
        return process(url, "/resize,w_" + width + (format == 0 ? "" : "/format,webp"));
    }

    /** format: 0 keeps the image's own format, any other value asks for webp; the size is left as it is. */
    public static String format(String url, int format) {
        return format == 0 ? url : process(url, "/format,webp");
    }

    /** option: the quality asked for, 1..100; other values keep the server's default. */
    public static String toCdnUrlWithOption(String url, int width, int option) {
        return process(url, "/resize,w_" + width + (option > 0 && option <= 100 ? "/quality,q_" + option : ""));
    }

    /** The size of a CDN image asked for as width x height (a non-positive side is left to the server). */
    public static String getResizedUrl(String url, int width, int height) {
        if (width <= 0 && height <= 0) {
            return url;
        }
        return process(url, "/resize" + (width > 0 ? ",w_" + width : "") + (height > 0 ? ",h_" + height : ""));
    }

    /** The first frame of a CDN video as a JPEG image, width wide when width is positive. */
    public static String getVideoFrameUrl(String url, int width) {
        if (url == null || url.contains("x-oss-process=")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=video/snapshot,t_0,f_jpg" + (width > 0 ? ",w_" + width : "");
    }

    private static String process(String url, String ops) {
        if (url == null || url.contains(PROCESS)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + PROCESS + ops;
    }
}
