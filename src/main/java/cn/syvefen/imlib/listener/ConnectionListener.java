/*
 * Callbacks for connection state: success, a disconnect with reason and code, and onDoing.
 */
package cn.syvefen.imlib.listener;

public interface ConnectionListener {
    void onConnectSuccess();

    void onDisConnect(String reason, int code);

    void onDoing();
}
