// Stand-in for com.walid.rxretrofit.exception.ServerResultException (rxretrofit library):
// a result the server answered with a failure code.
package com.walid.rxretrofit.exception;

public class ServerResultException extends RuntimeException {
    private final int code;

    public ServerResultException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
