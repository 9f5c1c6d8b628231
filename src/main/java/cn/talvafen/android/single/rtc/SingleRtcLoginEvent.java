package cn.talvafen.android.single.rtc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 基础事件
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SingleRtcLoginEvent {
}
