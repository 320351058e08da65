package com.app.styleable;

/** The result a ResultListener receives. */
public class ResultInfo {
}
