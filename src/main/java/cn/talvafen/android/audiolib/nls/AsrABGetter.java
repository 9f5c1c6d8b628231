/*
 * Callback that returns a string for an id; AsrManager.init uses it to choose its recognizer.
 */
package cn.talvafen.android.audiolib.nls;

public interface AsrABGetter {
    String getAB(String abId);
}
