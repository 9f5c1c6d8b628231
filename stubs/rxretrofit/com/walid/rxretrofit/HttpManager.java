// Stand-in for com.walid.rxretrofit.HttpManager (rxretrofit library, not served by any registry).
package com.walid.rxretrofit;

public class HttpManager {
    /** When true, HttpSubscriber prints failures to the log. */
    public static boolean debug = false;
}
