/*
 * Broadcast receiver that passes each intent's non-empty action string to its registered
 * listeners, in the order they were added, skipping null entries.
 */
package cn.syvefen.android.client.component.middle.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

public class BootCompletedReceiver extends BroadcastReceiver {

    /**
     * Duplicates are allowed: a listener added twice is called twice, and each removeListener
     * drops one occurrence. A listener must not add or remove listeners inside onReceive, or the
     * for-each iterator throws ConcurrentModificationException.
     */
    private ArrayList<BroadListener> listeners = new ArrayList<>();

    public void addListener(BroadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BroadListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;
        for (BroadListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onReceive(action);
        }
    }

    public interface BroadListener {
        void onReceive(String action);
    }
}
