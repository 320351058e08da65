package com.app.styleable;

import java.io.IOException;

/** Thrown by a Codec that cannot read its stored value. */
public class DecodeException extends IOException {
}
