/*
 * Checked exception for connection timeouts that passes only a message to IMJsonException.
 */
package cn.syvefen.imlib.exception;

public class ConnectTimeoutException extends IMJsonException {

    private static final long serialVersionUID = 1L;

    public ConnectTimeoutException(String message) {
        super(message);
    }
}
