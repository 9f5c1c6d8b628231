/*
 * Click callback carrying a checked flag and the related ImMessage.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.imlib.msg.ImMessage;

public interface RowShareBackground$IShareBgClick {
    void onClick(boolean checked, ImMessage imMessage);
}
