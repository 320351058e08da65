/*
 * Returns the body unchanged, so a null body stays null.
 */
package com.app.styleable;

/**
 * Turns a raw app-server body into JSON text. The server sends plain JSON, so it is handed on.
 */
public class ResponseDecoder {
    public static String decode(String body) {
        return body;
    }
}
