package com.aliyun.aliyunface.api;

/** Stand-in for the Aliyun face-verification SDK's result callback (true: the SDK may close). */
public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
