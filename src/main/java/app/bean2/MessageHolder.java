/*
 * Wraps one ImMessage in a public field; it does not extend BaseBean.
 */
package app.bean2;

import cn.syvefen.imlib.msg.ImMessage;

public class MessageHolder {
    public ImMessage message;

    public MessageHolder(ImMessage message) {
        this.message = message;
    }
}
