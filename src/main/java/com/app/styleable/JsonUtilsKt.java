/*
 * Helpers for turning a value into a JSON tree and for telling primitive descriptors apart from
 * structured ones.
 */
package com.app.styleable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JsonUtilsKt {

    /**
     * The encoder hands its finished element to the callback, which stores it in the holder. The
     * method returns whatever the holder contains once encodeSerializableValue returns, so it
     * relies on that callback running during the call.
     */
    public static final <T> JsonElement encodeToElement(Json json, T value, SerializationStrategy<? super T> serializer) {
        final Holder<JsonElement> result = new Holder<>();
        // Stores the element produced by the tree encoder
        final class ResultSetter extends Lambda implements Function1 {
            public final Holder<JsonElement> result;

            @Override
            public Object invoke(Object arg) {
                // Throws ClassCastException when the argument is not a JsonElement.
                this.invoke((JsonElement) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(JsonElement it) {
                result.element = it;
            }

            public ResultSetter(Holder<JsonElement> result) {
                super(1);
                this.result = result;
            }
        }
        JsonTreeEncoder valueEncoder = new JsonTreeEncoder(json, new ResultSetter(result));
        valueEncoder.encodeSerializableValue(serializer, value);
        return result.element;
    }

    public static final boolean isPrimitive(SerialDescriptor descriptor) {
        return isPrimitiveDescriptor(descriptor);
    }

    public static final boolean isPrimitiveDescriptor(SerialDescriptor desc) {
        // Enums count as primitive along with every PrimitiveKind; any other kind gives false.
        return desc.getKind() instanceof PrimitiveKind || desc.getKind() == SerialKind.ENUM.INSTANCE;
    }
}
