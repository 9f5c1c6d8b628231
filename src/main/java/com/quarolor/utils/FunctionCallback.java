/*
 * Two-method callback that reports whether an asynchronous step succeeded or failed.
 */
package com.quarolor.utils;

/**
 * 方法库回调
 */
interface FunctionCallback {
    void success();

    void fail();
}
