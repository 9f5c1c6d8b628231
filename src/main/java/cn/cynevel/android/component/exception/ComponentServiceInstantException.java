/*
 * Unchecked exception that carries only a caller-supplied message.
 */
package cn.cynevel.android.component.exception;

public class ComponentServiceInstantException extends RuntimeException{

    public ComponentServiceInstantException(String message) {
        super(message);
    }

}
