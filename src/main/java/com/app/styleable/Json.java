/*
 * Holds a single default Gson, shared by every encoder given this format.
 */
package com.app.styleable;

import com.google.gson.Gson;

/** A JSON format: the Gson that turns values into JSON trees. */
public class Json {
    public final Gson gson = new Gson();
}
