package cn.syvefen.android.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求的 protobuf 配置,需在方法上标记
 * <pre>
 * requestConvert() 是否转换请求体为 protobuf
 * responseConvert() 是否转换返回数据
 * </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Protobuf {
    // Both flags default to false, so a bare @Protobuf converts neither the request body nor the
    // response.
    boolean requestConvert() default false;

    boolean responseConvert() default false;
}
