package cn.cynevel.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 *     desc   : Task类的注解
 * </pre>
 */

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface TaskIgnore {
}
