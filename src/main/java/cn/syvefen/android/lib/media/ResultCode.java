package cn.syvefen.android.lib.media;

/**
 * Outcome of an engine event handed to the room callbacks: code 0 is success, anything else an
 * engine error code with its message.
 */
public class ResultCode {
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

    @Override
    public String toString() {
        return "ResultCode{code=" + code + ", msg='" + msg + "'}";
    }
}
