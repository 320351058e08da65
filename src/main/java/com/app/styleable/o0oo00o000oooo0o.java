package com.app.styleable;

/** Encodes a value into a JSON tree (with the format's Gson) and hands the tree to nodeConsumer. */
public class o0oo00o000oooo0o {
    public final o000ooo000oo0o json;
    public final ooo0ooo0 nodeConsumer;

    public o0oo00o000oooo0o(o000ooo000oo0o json, ooo0ooo0 nodeConsumer) {
        this.json = json;
        this.nodeConsumer = nodeConsumer;
    }

    public <T> void oooo0o0(p30<? super T> serializer, T value) {
        nodeConsumer.invoke(new o0oooo0o0ooooo0o(json.gson.toJsonTree(value)));
    }
}
