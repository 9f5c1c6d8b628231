/*
 * Names and describes a field, method or parameter; both elements default to empty, and the
 * annotation is kept in class files only.
 */
package cn.cynevel.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.CLASS)
public @interface DocParameter {
    /**
     * 参数名称
     */
    String name() default "";

    /**
     * 参数描述
     */
    String desc() default "";
}
