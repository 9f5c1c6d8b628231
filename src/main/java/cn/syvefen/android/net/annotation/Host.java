package cn.syvefen.android.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Api的 Host 配置.需在interface类上标记
 * <pre>
 * eg: {@code @Host(url="https://www.baidu.com")}
 * </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Host {
    /**
     * 请求的 Host
     */
    String url() default "";

    /**
     * 所属域名的 Key
     */
    String domainKey() default "";
}
