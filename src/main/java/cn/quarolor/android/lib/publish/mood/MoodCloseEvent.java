/*
 * Plain holder of two boolean flags, enabled and dirty, both starting false.
 */
package cn.quarolor.android.lib.publish.mood;

public class MoodCloseEvent {
    public boolean enabled = false;
    public boolean dirty = false;
}
