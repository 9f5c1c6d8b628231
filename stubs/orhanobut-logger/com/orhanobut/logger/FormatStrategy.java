// Stand-in for the orhanobut Logger library's FormatStrategy (com.orhanobut:logger, no registry here serves it):
// how one log line is formatted and written.
package com.orhanobut.logger;

public interface FormatStrategy {

    void log(int priority, String tag, String message);
}
