/*
 * Routes posting and subscription through the default greenrobot EventBus; register and unregister
 * first check registration, so repeating either call does nothing instead of hitting the bus
 * again.
 */
package app.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus helper
 */
public class EventBusHelper {
    private static EventBus getBus() {
        return EventBus.getDefault();
    }

    public static void post(Object event) {
        getBus().post(event);
    }

    public static void register(Object subscriber) {
        if (!getBus().isRegistered(subscriber)) {
            getBus().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (getBus().isRegistered(subscriber)) {
            getBus().unregister(subscriber);
        }
    }
}
