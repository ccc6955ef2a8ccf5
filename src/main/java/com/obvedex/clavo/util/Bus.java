package com.obvedex.clavo.util;

import de.greenrobot.event.EventBus;

/**
 * App-wide event bus (greenrobot EventBus default instance).
 * Subscribers receive events in onEvent(X) (posting thread) or onEventMainThread(X).
 */
public final class Bus {

    private Bus() { }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // EventBus throws on a second register of the same object
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEvent(Object event) {
        // VolleyRequest posts null when its event class could not be built
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
