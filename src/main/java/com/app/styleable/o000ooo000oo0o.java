package com.app.styleable;

import com.google.gson.Gson;

/** A JSON format: the Gson that turns values into JSON trees. */
public class o000ooo000oo0o {
    public final Gson gson = new Gson();
}
