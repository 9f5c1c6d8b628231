/*
 * Checked exception, extended by ConnectTimeoutException, whose constructors pass an optional
 * message and cause unchanged to Exception.
 */
package cn.syvefen.imlib.exception;

public class IMJsonException extends Exception {

    private static final long serialVersionUID = -7033821921389774449L;

    public IMJsonException() {
        super();
    }

    public IMJsonException(String message) {
        super(message);
    }

    public IMJsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
