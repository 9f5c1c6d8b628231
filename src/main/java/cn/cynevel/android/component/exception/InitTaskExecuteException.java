/*
 * Unchecked exception wrapping a caller-supplied message; being unchecked, callers need not
 * declare it.
 */
package cn.cynevel.android.component.exception;

/**
 * <pre>
 *     desc   : 程序启动，InitTask执行异常
 * </pre>
 */

public class InitTaskExecuteException extends RuntimeException{

    public InitTaskExecuteException(String message) {
        super(message);
    }

}
