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

    private static String process(String url, String ops) {
        if (url == null || url.contains(PROCESS)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + PROCESS + ops;
    }
}
