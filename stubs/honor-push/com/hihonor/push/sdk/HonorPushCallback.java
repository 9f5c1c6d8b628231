// Stand-in for the Honor push SDK callback (com.hihonor.push.sdk, no registry serves it).
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
