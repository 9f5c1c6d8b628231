package cn.cynevel.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.router2.DefaultRouterInterceptor;
import app.router2.RouterInterceptor;

/**
 * <pre>
 *      desc   : 路由转发注解
 * </pre>
 */

@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Router {
    /**
     * 用于标识当前节点对应的协议
     */
    String path();

    /**
     * alias 路由别名
     */
    String[] alias() default {""};

    /**
     * 拦截器
     */
    Class<? extends RouterInterceptor>[] interceptors() default {DefaultRouterInterceptor.class};


    /**
     * 作用同intent.flags
     */
    int flags() default -1;
}
