/*
 * Marks a field, method or parameter for injection, with optional name, description and a required
 * flag off by default; kept in class files only.
 */
package cn.cynevel.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.CLASS)
public @interface Inject {
    String name() default "";

    /**
     * 描述
     */
    String desc() default "";

    /**
     * mark the filed is required
     */
    boolean require() default false;
}
