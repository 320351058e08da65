/*
 * Serializes arrays of unsigned bytes element by element. Each overridden method receives an
 * untyped object, casts it to UByteArray, unboxes it to the raw byte array and hands it to a typed
 * overload. Writing encodes each of the first size bytes as an inline element of the element
 * descriptor. Reading decodes one byte per call and appends it to the UByteArrayBuilder made by
 * toBuilder.
 */
package com.app.styleable;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedByteArraySerializer extends PrimitiveArraySerializer {
    public static final UnsignedByteArraySerializer instance = new UnsignedByteArraySerializer();

    public UnsignedByteArraySerializer() {
        super(BuiltinSerializersKt.serializer(UByte.Companion));
    }

    @Override
    public void writeContent(CompositeEncoder encoder, Object content, int size) {
        // A value that is not a UByteArray throws ClassCastException here.
        writeContent(encoder, ((UByteArray) content).unbox(), size);
    }

    public void writeContent(CompositeEncoder encoder, byte[] content, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first size elements are written, so a size of 0 writes nothing even for a
        // non-empty array.
        for (int i = 0; i < size; i++) {
            encoder.encodeInlineElement(getDescriptor(), i).encodeByte(UByteArray.get(content, i));
        }
    }

    @Override
    public int collectionSize(Object collection) {
        return sizeOf(((UByteArray) collection).unbox());
    }

    public int sizeOf(byte[] array) {
        Intrinsics.checkNotNullParameter(array, "$this$collectionSize");
        return UByteArray.getSize(array);
    }

    public byte[] emptyArray() {
        return UByteArray.ofSize(0);
    }

    @Override
    public Object empty() {
        return UByteArray.box(emptyArray());
    }

    @Override
    public Object toBuilder(Object collection) {
        return builderOf(((UByteArray) collection).unbox());
    }

    public UByteArrayBuilder builderOf(byte[] array) {
        Intrinsics.checkNotNullParameter(array, "$this$toBuilder");
        return new UByteArrayBuilder(array, null);
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        readElement(decoder, index, (UByteArrayBuilder) builder, checkIndex);
    }

    public void readElement(CompositeDecoder decoder, int index, UByteArrayBuilder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // One element per call: the builder grows by one byte for each index decoded.
        builder.append(UByte.fromByte(decoder.decodeInlineElement(getDescriptor(), index).decodeByte()));
    }
}
