package cn.cynevel.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 *      desc   : 路由递归拦截
 * </pre>
 */

@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Interceptor {
    /**
     * 拦截器名称
     */
    String name() default "Default";

    /**
     * 拦截器优先级
     */
    @Deprecated
    int priority();
}
