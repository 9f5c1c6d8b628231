/*
 * Writes debug lines under the "LoginAnalysis" tag, each prefixed with the current enabled value,
 * optionally as a full stack trace.
 */
package app.profile;

import cn.cynevel.insight.log.core.SLogHolder;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class LoginLogger {

    public static boolean enabled = true;

    public static void log(String msg, boolean withStackTrace) {
        msg = enabled + " " + msg;
        if (withStackTrace) {
            // The Throwable is never thrown; it only captures the calling stack.
            msg = ExceptionUtils.getStackTrace(new Throwable(msg));
            SLogHolder.logger.d("LoginAnalysis", msg);
        } else {
            SLogHolder.logger.d("LoginAnalysis", msg);
        }
    }
}
