package com.app.styleable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus: greenrobot's EventBus, finding handlers marked Subscribe or ke0.
 */
public class EventBusManager {
    private static final EventBusManager instance = new EventBusManager();
    private final EventBus bus = EventBus.builder().addIndex(EventBusManager::handlers).build();

    public static EventBusManager getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    // Handlers of a class that marks any with ke0 (its Subscribe ones too); for other classes
    // null leaves the Subscribe scan to the bus.
    private static SubscriberInfo handlers(Class<?> type) {
        List<SubscriberMethodInfo> methods = new ArrayList<>();
        boolean marked = false;
        for (Method m : type.getDeclaredMethods()) {
            ke0 k = m.getAnnotation(ke0.class);
            Subscribe s = m.getAnnotation(Subscribe.class);
            if (k != null) {
                marked = true;
                methods.add(new SubscriberMethodInfo(m.getName(), m.getParameterTypes()[0], k.threadMode()));
            } else if (s != null) {
                methods.add(new SubscriberMethodInfo(m.getName(), m.getParameterTypes()[0], s.threadMode(), s.priority(), s.sticky()));
            }
        }
        return marked ? new SimpleSubscriberInfo(type, false, methods.toArray(new SubscriberMethodInfo[0])) : null;
    }
}
