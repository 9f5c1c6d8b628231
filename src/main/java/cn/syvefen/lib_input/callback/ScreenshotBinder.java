/*
 * Callback interface through which a Screenshotable implementation is handed to an implementer.
 */
package cn.syvefen.lib_input.callback;

import cn.syvefen.lib_input.bean.Screenshotable;

public interface ScreenshotBinder {
    void setScreenshotableImp(Screenshotable screenshotable);
}
