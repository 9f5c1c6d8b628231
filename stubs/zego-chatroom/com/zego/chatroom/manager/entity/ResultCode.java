package com.zego.chatroom.manager.entity;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public class ResultCode {
    public static final ResultCode SUCCESS = new ResultCode(0, "");

    private final int code;
    private final String msg;

    public ResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
