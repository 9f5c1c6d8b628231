/*
 * Callback with one argumentless method, done, that signals completion.
 */
package cn.talvafen.android.single.rtc.volcengine;

public interface SingleRtcVolcSoUtils$ISoCallBack {
    void done();
}
