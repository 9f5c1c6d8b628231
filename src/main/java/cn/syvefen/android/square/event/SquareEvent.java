/*
 * Event carrying an int type and a payload in public fields. eventData is declared as Object, so
 * any value, including null, is accepted.
 */
package cn.syvefen.android.square.event;

import cn.cynevel.android.component.annotation.ClassExposed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广场模块消息
 *
 */
@ClassExposed
public class SquareEvent {

    /**
     * SOURCE retention drops this annotation at compile time, so it only serves source-level
     * checks.
     */
    @ClassExposed
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventName {
    }

    public int eventType;
    public Object eventData;

    public SquareEvent(int type, Object object) {
        eventType = type;
        eventData = object;
    }
}
