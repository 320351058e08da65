/*
 * Wraps a byte[] as an unsigned byte array. The static helpers index, size, allocate and box a raw
 * array exactly as plain Java array code would.
 */
package com.app.styleable;

/** Kotlin's unsigned byte array: a byte[] (unbox) with its static helpers. */
public final class UByteArray {
    public final byte[] storage;

    public UByteArray(byte[] storage) {
        this.storage = storage;
    }

    public byte[] unbox() {
        return storage;
    }

    // The element at index.
    public static byte get(byte[] storage, int index) {
        // Values above 127 come back negative. Mask with 0xFF to get 0..255.
        return storage[index];
    }

    // The size.
    public static int getSize(byte[] storage) {
        return storage.length;
    }

    // A new array of the given size.
    public static byte[] ofSize(int size) {
        return new byte[size];
    }

    // Boxes the storage.
    public static Object box(byte[] storage) {
        return new UByteArray(storage);
    }
}
