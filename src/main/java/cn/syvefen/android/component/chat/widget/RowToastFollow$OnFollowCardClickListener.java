/*
 * Callback pair for following and for closing, each given the message.
 */
package cn.syvefen.android.component.chat.widget;

import cn.syvefen.imlib.msg.ImMessage;

public interface RowToastFollow$OnFollowCardClickListener{

    void onFollowClick(ImMessage message);

    void onCloseClick(ImMessage message);

}
