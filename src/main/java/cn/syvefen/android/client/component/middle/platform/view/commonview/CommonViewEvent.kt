package cn.syvefen.android.client.component.middle.platform.view.commonview

import android.view.View

/**
 * 事件传递处理接口
 */
fun interface CommonViewEvent {
    /**
     * 事件传递处理，子view中可以在特定的时候通过此接口方法
     * 分发事件，通知给外部
     *
     * @param block event的处理方法，入参为<view、事件类型、事件value>。
     *  view 为事件触发的view
     *  事件类型可查看[EventType]的文档描述
     *  value 事件传递的目标元素
     */
    fun handleEvent(block: (view: View, eventType: EventType, value: Any?) -> Unit)
}
