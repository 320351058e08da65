package com.app.styleable;

/** What a ConnectionFactory supplies for a holder. */
public interface Connection {
}
