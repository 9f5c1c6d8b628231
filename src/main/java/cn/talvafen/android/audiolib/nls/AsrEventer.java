/*
 * Receives events from AsrReporter as a fixed first string, an event name and a parameter map.
 */
package cn.talvafen.android.audiolib.nls;

import java.util.Map;

public interface AsrEventer {
     void event(String file, String event, Map<String, Object> params);
}
