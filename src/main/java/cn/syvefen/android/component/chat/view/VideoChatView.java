/*
 * An MVP view contract whose only added operation asks the view to end the chat.
 */
package cn.syvefen.android.component.chat.view;

import cn.syvefen.lib.basic.mvp.IView;

public interface VideoChatView extends IView {

    void endChat();

}
