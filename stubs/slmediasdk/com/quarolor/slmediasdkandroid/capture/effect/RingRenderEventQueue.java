package com.quarolor.slmediasdkandroid.capture.effect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Work queued for the render thread: added from any thread, run in order on the next
 * frame; cancel drops the queue for good.
 */
public class RingRenderEventQueue {
    private final List<Runnable> eventQueue = new ArrayList<>();
    private boolean cancelled;

    public synchronized void add(Runnable event) {
        if (!cancelled && event != null) {
            eventQueue.add(event);
        }
    }

    public synchronized Runnable remove(int index) {
        return eventQueue.remove(index);
    }

    /** The queued work (live list; callers hold this queue's lock when they change it). */
    public List<Runnable> getEventQueue() {
        return eventQueue;
    }

    /** Runs all queued work in order and empties the queue. */
    public void executeAndClear() {
        List<Runnable> events;
        synchronized (this) {
            events = new ArrayList<>(eventQueue);
            eventQueue.clear();
        }
        for (Runnable r : events) {
            r.run();
        }
    }

    public synchronized void clear() {
        eventQueue.clear();
    }

    public synchronized void cancel() {
        cancelled = true;
        eventQueue.clear();
    }
}
