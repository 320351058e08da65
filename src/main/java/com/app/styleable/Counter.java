/*
 * Holds a mutable map from string keys to integer counts, starting empty.
 */
package com.app.styleable;

import java.util.HashMap;
import java.util.Map;

public class Counter {
    public final Map<String, Integer> counts;

    public Counter() {
        this.counts = new HashMap<>();
    }
}
