/*
 * Element-free annotation with source retention, so it is absent at run time.
 */
package cn.talvafen.android.single.rtc.zego;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SingleRtcRoomChatEngineManager$StreamType {
}
