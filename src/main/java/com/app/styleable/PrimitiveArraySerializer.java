package com.app.styleable;

/**
 * Base of the serializers of primitive arrays: writes o0o0000o000o00o (size) elements through
 * o00o00oo and reads them one index at a time through ooo00o0 into a builder (o0000o of an array).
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

    public abstract void o00o00oo(CompositeEncoder encoder, Object content, int size);

    public abstract int o0o0000o000o00o(Object collection);

    public abstract Object oo0oo();

    public abstract Object o0000o(Object collection);

    public abstract void ooo00o0(CompositeDecoder decoder, int index, Object builder, boolean checkIndex);
}
