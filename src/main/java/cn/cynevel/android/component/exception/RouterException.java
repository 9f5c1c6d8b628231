/*
 * Unchecked routing error that interceptors pass to InterceptorCallback.onInterrupt.
 */
package cn.cynevel.android.component.exception;

/**
 * <pre>
 *      desc   : 自定义路由Exception
 * </pre>
 */

public class RouterException extends RuntimeException {

    public RouterException(String message) {
        super(message);
    }

}
