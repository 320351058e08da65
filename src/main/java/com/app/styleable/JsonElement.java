/*
 * Wraps a Gson tree as given, without changing it.
 */
package com.app.styleable;

/** A JSON tree. */
public final class JsonElement {
    public final com.google.gson.JsonElement tree;

    public JsonElement(com.google.gson.JsonElement tree) {
        this.tree = tree;
    }
}
