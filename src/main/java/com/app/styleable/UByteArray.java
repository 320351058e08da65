package com.app.styleable;

/** Kotlin's unsigned byte array: a byte[] (oo0oo) with its static helpers. */
public final class UByteArray {
    public final byte[] storage;

    public UByteArray(byte[] storage) {
        this.storage = storage;
    }

    public byte[] oo0oo() {
        return storage;
    }

    // The element at index.
    public static byte o0ooo00000000000(byte[] storage, int index) {
        return storage[index];
    }

    // The size.
    public static int o0000o(byte[] storage) {
        return storage.length;
    }

    // A new array of the given size.
    public static byte[] ooooooo(int size) {
        return new byte[size];
    }

    // Boxes the storage.
    public static Object oo00oo(byte[] storage) {
        return new UByteArray(storage);
    }
}
