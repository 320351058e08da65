package com.app.styleable;

import com.google.gson.JsonElement;

/** A JSON tree. */
public final class o0oooo0o0ooooo0o {
    public final JsonElement tree;

    public o0oooo0o0ooooo0o(JsonElement tree) {
        this.tree = tree;
    }
}
