/*
 * Kinds of event that views report through the CommonViewEvent callback.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

enum class EventType {
    CLICK,    //点击事件
    LONG_CLICK,// 长摁事件
    EXPOSE    //元素曝光事件
}
