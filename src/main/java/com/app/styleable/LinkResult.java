package com.app.styleable;

/**
 * Result model of a URL source PlayUrlFetcher no longer requests; only its subscriber type names it.
 */
public class LinkResult {
}
