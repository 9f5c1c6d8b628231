/*
 * Message that holds a type code, a byte array, and a size for that array, sent to and from native
 * code.
 */
package cn.syvefen.android.renderbridge;

/**
 * 用于与native通信的消息
 */
public class Message {
    public int type;
    public byte[] data;
    public int size;

    public Message(int type, byte[] data, int size) {
        this.type = type;
        this.data = data;
        this.size = size;
    }
}
