package com.app.styleable;

/** A clicked row as an ItemCallback receives it. */
public class ListItem<T> {
}
