/*
 * Runs delayed runnables on one dedicated Looper thread, which start launches on ThreadHelper's
 * fixed pool. Until loop creates the handler, sendDelayed and removeMessages work on a pending
 * list under the class lock. loop then flushes that list into the handler under the same lock, so
 * no message slips between the two states.
 */
package app.im3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LooperDispatcher {
    private static volatile LooperHandler handler;

    /**
     * CopyOnWriteArrayList lets removeMessages remove entries while it iterates the same list.
     */
    private static final List<PendingMessage> pendingMessages = new CopyOnWriteArrayList<>();
    private static int sequence;
    private static boolean started;

    /**
     * Before the looper exists, matching messages are dropped from the pending list; after that,
     * the handler's own queue is cleared for that what code.
     */
    public static void removeMessages(int what) {
        synchronized (LooperDispatcher.class) {
            if (handler == null) {
                for (PendingMessage p : pendingMessages) {
                    if (p.message.what == what) {
                        pendingMessages.remove(p);
                    }
                }
                return;
            }
        }
        handler.removeMessages(what);
    }

    /**
     * Returns the value before incrementing, so the first call gives 0.
     */
    public synchronized static int nextSequence() {
        return sequence++;
    }

    /**
     * Only the first call launches the loop; started is never reset.
     */
    public synchronized static void start() {
        if (!started) {
            started = true;
            ThreadHelper.submitFixed(() -> loop());
        }
    }

    /**
     * Looper.loop blocks until the looper quits, so this ties up one fixed-pool thread.
     */
    private static void loop() {
        Looper.prepare();
        synchronized (LooperDispatcher.class) {
            handler = new LooperHandler(Looper.myLooper());
            for (PendingMessage p : pendingMessages) {
                // Each pending message is sent with its original delay, counted from this flush
                // rather than from when it was queued.
                handler.sendMessageDelayed(p.message, p.delay);
            }
            pendingMessages.clear();
        }
        Looper.loop();
    }

    public static void sendDelayed(Runnable r, long delay, int what) {
        Message msg = Message.obtain(handler, r);
        msg.what = what;
        synchronized (LooperDispatcher.class) {
            if (handler == null) {
                pendingMessages.add(new PendingMessage(msg, delay));
            } else {
                handler.sendMessageDelayed(msg, delay);
            }
        }
    }

    private static class LooperHandler extends Handler {
        LooperHandler(Looper looper) {
            super(looper);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            msg.getCallback().run();
        }
    }

    private static class PendingMessage {
        public Message message;
        public long delay;

        public PendingMessage(Message message, long delay) {
            this.message = message;
            this.delay = delay;
        }
    }
}
