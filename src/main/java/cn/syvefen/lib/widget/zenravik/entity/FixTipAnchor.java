/*
 * Memberless marker for methods, parameters and fields, recorded in class files but not visible to
 * runtime reflection.
 */
package cn.syvefen.lib.widget.zenravik.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface FixTipAnchor {
}
