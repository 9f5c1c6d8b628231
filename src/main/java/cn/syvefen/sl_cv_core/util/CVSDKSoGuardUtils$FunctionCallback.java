/*
 * Callback that reports an outcome through success or fail, neither taking arguments.
 */
package cn.syvefen.sl_cv_core.util;

public interface CVSDKSoGuardUtils$FunctionCallback {
    void success();

    void fail();
}
