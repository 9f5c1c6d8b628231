/*
 * A generic callback whose handleEvent is marked as an EventBus subscriber method.
 */
package cn.syvefen.android.square.utils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 事件处理接口
 */
public interface EventHandler<T> {

    @Subscribe
    void handleEvent(T event);

}
