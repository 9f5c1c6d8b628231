package cn.syvefen.lib.executors.continues;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @内容说明 需要使用风控功能的方法 请使用{@link RiskCheckPolicy} 进行注解
 */

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface RiskCheckPolicy {

}
