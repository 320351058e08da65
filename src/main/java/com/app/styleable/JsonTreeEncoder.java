/*
 * Gson builds the tree by reflection on the value's runtime class, and a null value becomes a JSON
 * null. The tree is wrapped and passed to nodeConsumer once per call, and whatever nodeConsumer
 * returns is dropped.
 */
package com.app.styleable;

import kotlin.jvm.functions.Function1;

/** Encodes a value into a JSON tree (with the format's Gson) and hands the tree to nodeConsumer. */
public class JsonTreeEncoder {
    public final Json json;
    public final Function1 nodeConsumer;

    public JsonTreeEncoder(Json json, Function1 nodeConsumer) {
        this.json = json;
        this.nodeConsumer = nodeConsumer;
    }

    public <T> void encodeSerializableValue(SerializationStrategy<? super T> serializer, T value) {
        nodeConsumer.invoke(new JsonElement(json.gson.toJsonTree(value)));
    }
}
