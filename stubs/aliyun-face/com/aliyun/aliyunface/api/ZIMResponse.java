package com.aliyun.aliyunface.api;

/**
 * Stand-in for the Aliyun face-verification SDK's result (com.aliyun.aliyunface.api), which no
 * registry serves: a code (1000 passed; others failed) and the reason.
 */
public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
        this.msg = reason;
    }
}
