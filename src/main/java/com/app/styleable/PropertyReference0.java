/*
 * Reads a property reflectively. Getter.call takes the method name from the JVM signature and
 * finds that zero-parameter method declared on owner itself. It makes the method accessible and
 * invokes it on receiver, or on null when the receiver is CallableReference.NO_RECEIVER.
 */
package com.app.styleable;

import java.lang.reflect.Method;

/**
 * A reference to a property read with no arguments: its getter is the owner's method that the
 * JVM signature names, called on the bound receiver or, without one, statically.
 */
public abstract class PropertyReference0 {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public PropertyReference0(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public abstract Object get();

    public Getter getGetter() {
        return new Getter();
    }

    public class Getter {
        public Object call(Object... args) {
            try {
                // For example, getTitle()Ljava/lang/String; yields getTitle. getDeclaredMethod
                // does not see inherited methods.
                Method method = owner.getDeclaredMethod(signature.substring(0, signature.indexOf('(')));
                method.setAccessible(true);
                return method.invoke(receiver == CallableReference.NO_RECEIVER ? null : receiver, args);
            } catch (ReflectiveOperationException e) {
                // Exceptions thrown by the getter come wrapped in InvocationTargetException, so
                // they also end up here.
                throw new IllegalStateException(e);
            }
        }
    }
}
