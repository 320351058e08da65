/*
 * serializer returns whatever companion it is given, unchanged, so the companion object itself
 * acts as the serializer.
 */
package com.app.styleable;

/** Serializers of Kotlin's built-in types, found by the type's companion. */
public final class BuiltinSerializersKt {
    // The companion itself serves as the element serializer the array descriptor names.
    public static Object serializer(Object companion) {
        return companion;
    }
}
