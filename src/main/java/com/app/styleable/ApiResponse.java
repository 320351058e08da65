/*
 * Generic envelope whose data takes each endpoint's type, e.g. Integer for getAdState.
 */
package com.app.styleable;

/**
 * Envelope of every app-server answer: code 200 on success, else an error code with msg.
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;
}
