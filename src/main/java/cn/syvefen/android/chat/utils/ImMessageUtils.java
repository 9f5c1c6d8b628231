/*
 * Tells whether a message came from someone other than the current user; a null message gives
 * false.
 */
package cn.syvefen.android.chat.utils;

import app.profile.UserSession;

import cn.syvefen.imlib.msg.ImMessage;

public class ImMessageUtils {
    public static boolean isSentByOther(ImMessage message) {
        if (message != null) {
            return !UserSession.getCurrentUserId().equals(message.from);
        }
        return false;
    }
}
