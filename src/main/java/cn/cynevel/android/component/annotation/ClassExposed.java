package cn.cynevel.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 *     desc   : 注解在IServiceMATE 注解的接口表示它适用于外部依赖的接口
 * </pre>
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ClassExposed {
}
