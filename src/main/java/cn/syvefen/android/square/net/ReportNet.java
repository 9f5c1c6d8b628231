/*
 * Static report entry point; the method body is empty, so calls have no effect.
 */
package cn.syvefen.android.square.net;

public class ReportNet {

    /**
     * 举报：暂时不做具体的实现
     */
    public static void report(String reportContent, long objectId) {
    }
}
