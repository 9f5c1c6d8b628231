/*
 * A Handler that holds its target only through a WeakReference, so pending messages do not keep
 * the target alive, and messages are dropped once it is collected. msg.what picks the callback:
 * the code sent by sendStartMessage goes to onFirstMessage, the next code to onSecondMessage, and
 * anything else to onDefaultMessage.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
    private WeakReference<T> ref;

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, which
     * must have one.
     */
    public WeakHandler(T t) {
        ref = new WeakReference<>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        T t = ref.get();
        if (t == null)
            return;
        switch (msg.what) {
            case 268435457:
                onFirstMessage(t, msg);
                break;
            case 268435458:
                onSecondMessage(t, msg);
                break;
            default:
                onDefaultMessage(t, msg);
                break;
        }
    }

    public void onDefaultMessage(T t, Message msg) {
    }

    public void onFirstMessage(T t, Message msg) {
    }

    public void onSecondMessage(T t, Message msg) {
    }

    public void sendStartMessage() {
        sendEmptyMessage(268435457);
    }
}
