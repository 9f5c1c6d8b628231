/*
 * Subclass of ProxyCacheException that adds no behavior; its three constructors forward to the
 * parent, so its messages carry the same version suffix.
 */
package cn.talvafen.android.player.proxy;

public class InterruptedProxyCacheException extends ProxyCacheException {

    public InterruptedProxyCacheException(String message) {
        super(message);
    }

    public InterruptedProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public InterruptedProxyCacheException(Throwable cause) {
        super(cause);
    }

}
