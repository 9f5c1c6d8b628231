/*
 * Unchecked exception built from bundle, field and type names; bundle Home, field id and type Foo
 * give a message containing "got [Home.id] type is:Foo."
 */
package cn.cynevel.android.component.exception;

/**
 * <pre>
 * desc   : 注解类型不支持时RouterException
 * </pre>
 */

public class InjectTypeException extends RuntimeException {

    public InjectTypeException(String bundleName, String filedName, String typeName) {
        super("@Inject annotation type Error: got [" + bundleName + "." + filedName + "] type is:" + typeName + "." +
                " @Inject must annotate the field which type is support by bundle.");
    }


}
