package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC init callback; code 0 is success.
 */
public interface InitListener {
    void onInit(int code);
}
