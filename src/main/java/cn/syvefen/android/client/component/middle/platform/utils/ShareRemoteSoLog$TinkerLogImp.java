/*
 * Declares a logging contract with one method for each level v, i, w, d and e, each taking a tag,
 * a message and varargs values, plus printErrStackTrace for logging a Throwable with a formatted
 * message.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

/**
 * 打印日志
 */
public interface ShareRemoteSoLog$TinkerLogImp {
    void v(final String tag, final String msg, final Object... obj);

    void i(final String tag, final String msg, final Object... obj);

    void w(final String tag, final String msg, final Object... obj);

    void d(final String tag, final String msg, final Object... obj);

    void e(final String tag, final String msg, final Object... obj);

    void printErrStackTrace(final String tag, final Throwable e, final String format, final Object... obj);
}
