/*
 * Checked exception declared by the Cache and Source operations; each constructor adds a fixed
 * version suffix, and the cause-only form uses a generic message.
 */
package cn.talvafen.android.player.proxy;

public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message + ". Version: 1.0");
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message + ". Version: 1.0", cause);
    }

    public ProxyCacheException(Throwable cause) {
        super("No explanation error. Version: 1.0", cause);
    }
}
