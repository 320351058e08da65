/*
 * Mutable, serializable box holding one value of type T in the public field element. toString
 * returns String.valueOf(element), so an empty holder prints "null". Serializing fails if element
 * itself is not serializable.
 */
package com.app.styleable;

import java.io.Serializable;

public final class Holder<T> implements Serializable {

  public T element;

  @Override
  public String toString() {
    return String.valueOf(element);
  }

}
