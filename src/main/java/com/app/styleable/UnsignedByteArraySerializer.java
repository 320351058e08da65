package com.app.styleable;

public final class UnsignedByteArraySerializer extends PrimitiveArraySerializer {
    /**
     * Shared instance; the constructor is still public, so other instances can be created.
     */
    public static final UnsignedByteArraySerializer instance = new UnsignedByteArraySerializer();

    public UnsignedByteArraySerializer() {
        super(BuiltinSerializersKt.oo0o0000o0(UByte.o0ooo00000000000));
    }

    @Override
    public void o00o00oo(CompositeEncoder encoder, Object content, int size) {
        writeContent(encoder, ((UByteArray) content).oo0oo(), size);
    }

    /**
     * The null checks run first, so a null argument throws before anything is written. Only
     * indexes 0 to size-1 are written, one element each, and size 0 writes nothing.
     */
    public void writeContent(CompositeEncoder encoder, byte[] content, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        for (int i = 0; i < size; i++) {
            encoder.ooo00o0(getDescriptor(), i).oo00oo0ooo0ooo0o(UByteArray.o0ooo00000000000(content, i));
        }
    }

    @Override
    public int o0o0000o000o00o(Object collection) {
        return sizeOf(((UByteArray) collection).oo0oo());
    }

    /**
     * Throws on a null array before the size is read.
     */
    public int sizeOf(byte[] $this$collectionSize) {
        Intrinsics.checkNotNullParameter($this$collectionSize, "$this$collectionSize");
        return UByteArray.o0000o($this$collectionSize);
    }

    public byte[] emptyArray() {
        return UByteArray.ooooooo(0);
    }

    @Override
    public Object oo0oo() {
        return UByteArray.oo00oo(emptyArray());
    }

    @Override
    public Object o0000o(Object collection) {
        return builderOf(((UByteArray) collection).oo0oo());
    }

    public UByteArrayBuilder builderOf(byte[] $this$toBuilder) {
        Intrinsics.checkNotNullParameter($this$toBuilder, "$this$toBuilder");
        return new UByteArrayBuilder($this$toBuilder, null);
    }

    @Override
    public void ooo00o0(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        readElement(decoder, index, (UByteArrayBuilder) builder, checkIndex);
    }

    /**
     * Each call reads only the element at index and passes it to the builder. The caller must loop
     * over the indexes.
     */
    public void readElement(CompositeDecoder decoder, int index, UByteArrayBuilder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.o0o0000o000o00o(UByte.ooooooo(decoder.o00o0o(getDescriptor(), index).ooo00000()));
    }
}
