/*
 * Documentation metadata for fields, methods and parameters, kept in class files only; version has
 * no default, so each use must set it.
 */
package cn.cynevel.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.CLASS)
public @interface DocMethod {
    /**
     * 方法的版本号 (必填)
     */
    String version();

    /**
     * 方法作用
     */
    String name() default "";

    /**
     * 描述
     */
    String desc() default "";
}
