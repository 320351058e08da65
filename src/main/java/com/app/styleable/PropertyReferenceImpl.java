/*
 * Wraps a zero-argument property reference whose value is read by calling its getter. The
 * constructors only pass the owner, name, signature and flags up to the superclass.
 */
package com.app.styleable;

public class PropertyReferenceImpl extends PropertyReference0 {
    public PropertyReferenceImpl(KDeclarationContainer descriptor, String methodName, String methodSig) {
        // The last argument is 1 unless the owner is a class.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) descriptor).getJClass(), methodName, methodSig, !(descriptor instanceof KClass) ? 1 : 0);
    }

    public PropertyReferenceImpl(Class aClass, String methodName, String methodSig, int mask) {
        super(CallableReference.NO_RECEIVER, aClass, methodName, methodSig, mask);
    }

    public PropertyReferenceImpl(Object instance, Class aClass, String methodName, String methodSig, int mask) {
        super(instance, aClass, methodName, methodSig, mask);
    }

    @Override
    public Object get() {
        // Each call runs the getter again and does not cache its result.
        return getGetter().call();
    }
}
