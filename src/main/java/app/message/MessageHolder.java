/*
 * Wrapper holding one ImMessage in a public, replaceable field.
 */
package app.message;

import cn.syvefen.imlib.msg.ImMessage;

public class MessageHolder {
    public ImMessage message;

    public MessageHolder(ImMessage importMessage) {
        this.message = importMessage;
    }
}
