package formatter;

import cn.syvefen.imlib.digest.DigestHandler;
import cn.syvefen.imlib.msg.ImMessage;

/**
 * Text digest of a message (last-message line, notification body), made by the digest handler
 * that IMManager.setDigestHandler installs. Without a handler the digest is empty.
 */
public class GroupMessageFormatter {
    public static DigestHandler digestHandler;

    public static String format(ImMessage message) {
        if (message == null || digestHandler == null) {
            return "";
        }
        return digestHandler.getMessageDigest(message);
    }

    public static String formatDigest(ImMessage message) {
        return format(message);
    }
}
