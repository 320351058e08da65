/*
 * Subclasses supply the array-specific writing and reading steps; this base holds only the
 * descriptor. getDescriptor returns the object given to the constructor unchanged, so the
 * descriptor and the element serializer are the same object.
 */
package com.app.styleable;

/**
 * Base of the serializers of primitive arrays: writes collectionSize elements through
 * writeContent and reads them one index at a time through readElement into a builder (toBuilder of
 * an array).
 */
public abstract class PrimitiveArraySerializer {
    // Describes the array to the encoder and decoder; made from the element serializer.
    public final Object descriptor;

    public PrimitiveArraySerializer(Object elementSerializer) {
        this.descriptor = elementSerializer;
    }

    public Object getDescriptor() {
        return descriptor;
    }

    public abstract void writeContent(CompositeEncoder encoder, Object content, int size);

    public abstract int collectionSize(Object collection);

    public abstract Object empty();

    public abstract Object toBuilder(Object collection);

    public abstract void readElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex);
}
