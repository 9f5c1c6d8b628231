package cn.syvefen.android.client.component.middle.platform.cons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 透传, 推送, 离线消息 类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HxConst$MessageType {
}
