package cn.syvefen.android.renderbridge;

/**
 * Native消息处理回调
 */
public interface HandlerCallback {
    /**
     * 处理Native分发的消息
     * @param function 注册的处理函数名
     * @param message 消息内容
     */
    void handleMessage(String function, Message message);
}
