package cn.syvefen.android.user.api.bean;

import android.util.Pair;

/**
 * Window actions the server can suggest. SUGGEST_ACTION is the (domain, scenario) pair queried
 * for the suggestion shown on another user's home page.
 */
public final class WindowAction {
    public static final Pair<String, String> SUGGEST_ACTION = new Pair<>("USER_HOME", "SUGGEST_ACTION");

    public enum ActionCode {
        SET_CONCERN,
        SET_INVISIBLE
    }

    private WindowAction() {
    }
}
