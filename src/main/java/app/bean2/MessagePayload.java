/*
 * Carries one ImMessage as a BaseBean, with a consumed flag that starts false.
 */
package app.bean2;

import cn.syvefen.imlib.msg.ImMessage;

import app.model3.BaseBean;

public class MessagePayload extends BaseBean {
    public ImMessage message;
    public boolean consumed = false;

    public MessagePayload(ImMessage message) {
        this.message = message;
    }
}
