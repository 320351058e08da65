/*
 * One shared instance forwards register, unregister and post to greenrobot's default bus. It
 * therefore shares subscribers and events with any code that uses EventBus.getDefault().
 */
package com.app.styleable;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: greenrobot's default EventBus.
 */
public class EventBusManager {
    private static final EventBusManager instance = new EventBusManager();
    private final EventBus bus = EventBus.getDefault();

    public static EventBusManager getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        // greenrobot's EventBus throws when the subscriber's class has no @Subscribe methods.
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
