/*
 * Contract pairing an install step, given an int format, with an uninstall step.
 */
package cn.syvefen.android.avatar.plugin;

public interface IPlugin {
    void install(int format);

    void uninstall();
}
