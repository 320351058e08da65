package com.app.styleable;

/**
 * EventBusManager's bus under obfuscated names: o000o() the bus, ooo0oooo0o register,
 * ooooo00oooo0o00o unregister.
 */
public class o0o0oo00oo000 {
    private static final o0o0oo00oo000 instance = new o0o0oo00oo000();

    public static o0o0oo00oo000 o000o() {
        return instance;
    }

    public void ooo0oooo0o(Object subscriber) {
        EventBusManager.getInstance().register(subscriber);
    }

    public void ooooo00oooo0o00o(Object subscriber) {
        EventBusManager.getInstance().unregister(subscriber);
    }
}
