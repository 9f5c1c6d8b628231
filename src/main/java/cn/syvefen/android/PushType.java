package cn.syvefen.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推送类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PushType {
}
